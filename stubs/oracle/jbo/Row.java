/*
 * Stand-in for Oracle's ADF Business Components runtime, which no registry serves: only the
 * members that this project calls.
 */
package oracle.jbo;

/**
 * A row of a view object, read and written by attribute name.
 */
public interface Row {
    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    String[] getAttributeNames();
}
