/*
 * Stand-in for Oracle's ADF Business Components runtime, which no registry serves: only the
 * members that this project calls.
 */
package oracle.jbo.server;

import java.util.HashMap;

/**
 * The bind variables of a view object, by name.
 */
public class VariableValueManager extends HashMap<String, Object> {
    public Object getVariableValue(String name) {
        return get(name);
    }

    public void setVariableValue(String name, Object value) {
        put(name, value);
    }
}
