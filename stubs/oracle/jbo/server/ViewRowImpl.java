/*
 * Stand-in for Oracle's ADF Business Components runtime, which no registry serves: only the
 * members that this project calls.
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.JboException;
import oracle.jbo.Row;

/**
 * A row of a view object. Reads and writes by attribute name go through getAttrInvokeAccessor
 * and setAttrInvokeAccessor, which a row class overrides to route them to its own accessors.
 */
public class ViewRowImpl implements Row {
    ViewObjectImpl viewObject;
    Object[] values;

    public Object getAttribute(String name) {
        int index = viewObject.getAttributeIndexOf(name);
        try {
            return getAttrInvokeAccessor(index, viewObject.attributeDefs.get(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    /**
     * Sets an attribute by name. A text value is converted to the attribute's type first, as a
     * page hands in what was typed.
     */
    public void setAttribute(String name, Object value) {
        int index = viewObject.getAttributeIndexOf(name);
        AttributeDefImpl attrDef = viewObject.attributeDefs.get(index);
        try {
            if (value instanceof String && attrDef.type != null) {
                value = attrDef.type.getMethod("valueOf", String.class).invoke(null, value);
            }
            setAttrInvokeAccessor(index, value, attrDef);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    public String[] getAttributeNames() {
        return viewObject.attributeDefs.stream().map(attrDef -> attrDef.name).toArray(String[]::new);
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    /**
     * The stored value of an attribute. A view accessor gives its view object, executed with the
     * bind variables that the definition maps to this row's attributes.
     */
    protected Object getAttributeInternal(int index) {
        AttributeDefImpl attrDef = viewObject.attributeDefs.get(index);
        if (attrDef.viewAccessor.isEmpty()) {
            return values[index];
        }
        if (values[index] == null) {
            values[index] = ViewObjectImpl.create(attrDef.viewAccessor, attrDef.name, viewObject.applicationModule);
        }
        ViewObjectImpl rowSet = (ViewObjectImpl)values[index];
        attrDef.binds.forEach((variable, attribute) -> rowSet.setNamedWhereClauseParam(variable, getAttribute(attribute)));
        rowSet.executeQuery();
        return rowSet;
    }

    protected void setAttributeInternal(int index, Object value) {
        values[index] = value;
    }

    /**
     * The values of the definition's primary key attributes.
     */
    public List<Object> getKey() {
        List<Object> key = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            if (viewObject.attributeDefs.get(i).primaryKey) {
                key.add(values[i]);
            }
        }
        return key;
    }

    public DBTransaction getDBTransaction() {
        return viewObject.applicationModule.getDBTransaction();
    }
}
