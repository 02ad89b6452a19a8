package fensatro.model.views;

import java.sql.ResultSet;

import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

public class OrgCoaFyVOImpl extends ViewObjectImpl {
    /**This is the default constructor.
     */
    public OrgCoaFyVOImpl() {
    }

    /**
     * Instance field that is never reset, so it counts every row built over every execution of
     * this view object, not rows per query.
     */
    int counter = 0;

    protected ViewRowImpl createRowFromResultSet(Object object,
                                                 ResultSet resultSet) {
        // This is incremented before the superclass call, so a row creation that throws still adds
        // to the count.
        counter++;
        // Row creation is wrapped only for logging; the row from the superclass is returned
        // unchanged.
        ViewRowImpl row = super.createRowFromResultSet(object, resultSet);
        System.out.println("Row fetched with key: " + row.getKey() +
                           ", for VO: " + this.getName() + " row count: " +
                           counter);
        return row;
    }

    /**
     * getBindSlocId
     * @return the bind variable value
     */
    public Integer getBindSlocId() {
        // Values held under this name must be Integer; any other type throws ClassCastException on
        // read.
        return (Integer)ensureVariableManager().getVariableValue("BindSlocId");
    }

    /**
     * setBindSlocId
     * @param value value to bind as BindSlocId
     */
    public void setBindSlocId(Integer value) {
        ensureVariableManager().setVariableValue("BindSlocId", value);
    }

    /**
     * getBindCldId
     * @return the bind variable value
     */
    public String getBindCldId() {
        return (String)ensureVariableManager().getVariableValue("BindCldId");
    }

    /**
     * setBindCldId
     * @param value value to bind as BindCldId
     */
    public void setBindCldId(String value) {
        ensureVariableManager().setVariableValue("BindCldId", value);
    }

    /**
     * getBindOrgId
     * @return the bind variable value
     */
    public String getBindOrgId() {
        return (String)ensureVariableManager().getVariableValue("BindOrgId");
    }

    /**
     * setBindOrgId
     * @param value value to bind as BindOrgId
     */
    public void setBindOrgId(String value) {
        ensureVariableManager().setVariableValue("BindOrgId", value);
    }

    /**
     * getBindFyId
     * @return the bind variable value
     */
    public Integer getBindFyId() {
        return (Integer)ensureVariableManager().getVariableValue("BindFyId");
    }

    /**
     * setBindFyId
     * @param value value to bind as BindFyId
     */
    public void setBindFyId(Integer value) {
        ensureVariableManager().setVariableValue("BindFyId", value);
    }

    /**
     * getBindCoaId
     * @return the bind variable value
     */
    public Integer getBindCoaId() {
        return (Integer)ensureVariableManager().getVariableValue("BindCoaId");
    }

    /**
     * setBindCoaId
     * @param value value to bind as BindCoaId
     */
    public void setBindCoaId(Integer value) {
        ensureVariableManager().setVariableValue("BindCoaId", value);
    }

    /**
     * getBindHoOrgId
     * @return the where clause parameter value
     */
    public String getBindHoOrgId() {
        // Unlike the other binds, this one goes through the named where-clause parameter API. Its
        // value is cast to String.
        return (String)getNamedWhereClauseParam("BindHoOrgId");
    }

    /**
     * setBindHoOrgId
     * @param value value to bind as the WHERE clause parameter named BindHoOrgId
     */
    public void setBindHoOrgId(String value) {
        setNamedWhereClauseParam("BindHoOrgId", value);
    }
}
