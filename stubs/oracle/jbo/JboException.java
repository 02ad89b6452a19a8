/*
 * Stand-in for Oracle's ADF Business Components runtime, which no registry serves: only the
 * members that this project calls.
 */
package oracle.jbo;

/**
 * An unchecked exception that carries a failure of the database or of a definition.
 */
public class JboException extends RuntimeException {
    public JboException(Throwable cause) {
        super(cause);
    }
}
