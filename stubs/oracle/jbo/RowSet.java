/*
 * Stand-in for Oracle's ADF Business Components runtime, which no registry serves: only the
 * members that this project calls.
 */
package oracle.jbo;

/**
 * The rows of an executed query.
 */
public interface RowSet {
    Row[] getAllRowsInRange();
}
