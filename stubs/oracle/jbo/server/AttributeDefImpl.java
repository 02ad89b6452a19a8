/*
 * Stand-in for Oracle's ADF Business Components runtime, which no registry serves: only the
 * members that this project calls.
 */
package oracle.jbo.server;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.JboException;

import org.w3c.dom.Element;

/**
 * An attribute of a view object definition. A view accessor is an attribute too: it reads as
 * the rows of its view object, run with bind variables taken from the row's attributes.
 */
public class AttributeDefImpl {
    final String name;
    /** The type that a text value is converted to when it is set, or null to keep the value as given. */
    final Class<?> type;
    final boolean primaryKey;
    /** The view object definition of a view accessor, or "". */
    final String viewAccessor;
    /** Bind variable name to the attribute that gives its value. */
    final Map<String, String> binds = new LinkedHashMap<>();

    AttributeDefImpl(Element definition) {
        name = definition.getAttribute("Name");
        try {
            type = definition.hasAttribute("Type") ? Class.forName(definition.getAttribute("Type")) : null;
        } catch (ClassNotFoundException e) {
            throw new JboException(e);
        }
        primaryKey = Boolean.parseBoolean(definition.getAttribute("PrimaryKey"));
        viewAccessor = definition.getAttribute("ViewAccessor");
        for (Element bind : ApplicationModuleImpl.elements(definition, "Bind")) {
            binds.put(bind.getAttribute("Name"), bind.getAttribute("Attribute"));
        }
    }
}
