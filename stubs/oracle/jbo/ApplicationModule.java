/*
 * Stand-in for Oracle's ADF Business Components runtime, which no registry serves: only the
 * members that this project calls.
 */
package oracle.jbo;

/**
 * An application module, the unit that holds a page's view objects and its transaction.
 */
public interface ApplicationModule {
}
