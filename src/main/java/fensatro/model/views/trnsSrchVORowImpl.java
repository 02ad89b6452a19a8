package fensatro.model.views;

import java.sql.CallableStatement;
import java.sql.SQLException;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;

import fensatro.model.module.OpBalCoasAMImpl;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Several getters here read the page flow scope first and use the stored attribute only as a
 * fallback, so a value set through a setter can be hidden by the scope. Getters that resolve EL
 * need a current FacesContext.
 */
public class trnsSrchVORowImpl extends ViewRowImpl {
    public static final int DUMMY = AttributesEnum.Dummy.index();
    public static final int CLDID = AttributesEnum.cldId.index();
    public static final int SLOCID = AttributesEnum.slocId.index();
    public static final int ORGID = AttributesEnum.orgId.index();
    public static final int FYID = AttributesEnum.fyId.index();
    public static final int COAID = AttributesEnum.coaId.index();
    public static final int ORGTEMP = AttributesEnum.orgtemp.index();
    public static final int FYTEMP = AttributesEnum.fytemp.index();
    public static final int COANMTRANS = AttributesEnum.CoaNmTrans.index();
    public static final int ALLOWEDIT = AttributesEnum.AllowEdit.index();
    public static final int CURRTRANS = AttributesEnum.currTrans.index();
    public static final int XURRTRANSTEMP = AttributesEnum.xurrtranstemp.index();
    public static final int HOORGID = AttributesEnum.HoOrgId.index();
    public static final int LOVORGIDVO1 = AttributesEnum.LovOrgIdVO1.index();
    public static final int LOVORGFYIDVO1 = AttributesEnum.LovOrgFyIdVO1.index();
    public static final int LOVCOAIDVO1 = AttributesEnum.LovCoaIdVO1.index();

    /**This is the default constructor.
     */
    public trnsSrchVORowImpl() {
    }

    /**Gets the attribute value for the calculated attribute Dummy.
     * @return the Dummy
     */
    public String getDummy() {
        return (String)getAttributeInternal(DUMMY);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Dummy.
     * @param value value to set the Dummy
     */
    public void setDummy(String value) {
        setAttributeInternal(DUMMY, value);
    }

    /**Gets the Cld Id from the page flow scope, falling back to the attribute value.
     * @return the cldId
     */
    public String getcldId() {
        Object cldParam = resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        return cldParam != null ? cldParam.toString() : (String)getAttributeInternal(CLDID);
    }

    /**Sets <code>value</code> as the attribute value for Cld Id using the alias cldId.
     * @param value value to set the  Cld Id
     */
    public void setcldId(String value) {
        setAttributeInternal(CLDID, value);
    }

    /**Gets the Serv Loc Id from the page flow scope, falling back to the attribute value.
     * @return the slocId
     */
    public Integer getslocId() {
        Object slocParam = resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}");
        // The scope value is parsed from its string form, so any type is accepted, but non-numeric
        // text throws NumberFormatException.
        Integer slocId = slocParam != null ? Integer.parseInt(slocParam.toString()) : null;

        // A scope value always wins. The stored attribute is used only when the scope has none.
        if (slocId == null) {
            slocId = (Integer)getAttributeInternal(SLOCID);
        }
        return slocId;

    }


    /**Sets <code>value</code> as the attribute value for Serv Loc Id using the alias slocId.
     * @param value value to set the  Serv Loc Id
     */
    public void setslocId(Integer value) {
        setAttributeInternal(SLOCID, value);
    }

    /**Gets the Org. Id from the page flow scope, falling back to the attribute value.
     * @return the orgId
     */
    public String getorgId() {
        // This is a direct cast rather than toString(), so a non-String scope value throws
        // ClassCastException.
        String orgId = (String)resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        if (orgId == null) { orgId = (String)getAttributeInternal(ORGID); }
        return orgId;
    }

    /**Sets <code>value</code> as the attribute value for Org. Id using the alias orgId.
     * @param value value to set the  Org. Id
     */
    public void setorgId(String value) {
        setAttributeInternal(ORGID, value);
    }

    /**Gets the Fy Id from the page flow scope, falling back to the attribute value.
     * @return the fyId
     */
    public Integer getfyId() {
        if (resolvEl("#{pageFlowScope.PARAM_FY_ID}") != null) {
            // The expression is resolved again here and parsed from its string form. Non-numeric
            // text throws NumberFormatException.
            return Integer.parseInt(resolvEl("#{pageFlowScope.PARAM_FY_ID}").toString());
        } else {
            return (Integer)getAttributeInternal(FYID);
        }
    }

    /**Sets <code>value</code> as the attribute value for Fy Id using the alias fyId.
     * @param value value to set the  Fy Id
     */
    public void setfyId(Integer value) {
        setAttributeInternal(FYID, value);
    }

    /**Gets the Coa Id from the page flow scope, falling back to the attribute value.
     * @return the coaId
     */
    public Integer getcoaId() {
        if (resolvEl("#{pageFlowScope.PARAM_COA_ID}") != null) {
            return Integer.parseInt(resolvEl("#{pageFlowScope.PARAM_COA_ID}").toString());
        } else {
            return (Integer)getAttributeInternal(COAID);
        }
    }

    /**Sets <code>value</code> as the attribute value for Coa Id using the alias coaId.
     * @param value value to set the  Coa Id
     */
    public void setcoaId(Integer value) {
        setAttributeInternal(COAID, value);
    }

    /**Gets the attribute value for the calculated attribute orgtemp.
     * @return the orgtemp
     */
    public String getorgtemp() {
        // With nothing stored, this follows the effective orgId. Once set, the stored value wins
        // even if the scope changes. Setting null restores the fallback.
        if (getAttributeInternal(ORGTEMP) == null) { return getorgId(); }
        else {
            return (String)getAttributeInternal(ORGTEMP);
        }
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute orgtemp.
     * @param value value to set the orgtemp
     */
    public void setorgtemp(String value) {
        setAttributeInternal(ORGTEMP, value);
    }

    /**Gets the attribute value for the calculated attribute fytemp.
     * @return the fytemp
     */
    public Integer getfytemp() {
        // With nothing stored, this follows the effective fyId. Once set, the stored value wins.
        // Setting null restores the fallback.
        if (getAttributeInternal(FYTEMP) == null) { return getfyId(); } else {
            return (Integer)getAttributeInternal(FYTEMP);
        }
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute fytemp.
     * @param value value to set the fytemp
     */
    public void setfytemp(Integer value) {
        setAttributeInternal(FYTEMP, value);
    }

    /**Gets the COA name looked up for the page flow scope Coa Id, falling back to the attribute value.
     * @return the CoaNmTrans
     */
    public String getCoaNmTrans() {
        // The COA name is looked up on every read by re-running LovCoaId1 with the current cld,
        // sloc, head-office org and scope COA id. The stored attribute is returned when the scope
        // has no COA id, the data control or view object is null, no row matches, or CoaNm is
        // null.
        if (resolvEl("#{pageFlowScope.PARAM_COA_ID}") != null) {
            Integer coaId = Integer.parseInt(resolvEl("#{pageFlowScope.PARAM_COA_ID}").toString());
            System.out.println("coaId = " + coaId);
            if (coaId != null) {
                OpBalCoasAMImpl am = (OpBalCoasAMImpl)resolvElDC("OpBalCoasAMDataControl");
                if (am != null) {
                    ViewObjectImpl coaVO = am.getLovCoaId1();
                    if (coaVO != null) {
                        coaVO.setNamedWhereClauseParam("BindCldId", getcldId());
                        coaVO.setNamedWhereClauseParam("BindSlocId", getslocId());
                        coaVO.setNamedWhereClauseParam("BindHoOrgId", getHoOrgId());
                        coaVO.setNamedWhereClauseParam("BindCoaId", coaId);
                        // Executing the view object from the data control replaces its current
                        // rows, so other readers of LovCoaId1 see this query's result afterwards.
                        coaVO.executeQuery();
                        System.out.println("getcldId = " + getcldId() + " getslocId = " + getslocId() +
                                           " getHoOrgId = " + getHoOrgId() + " coaId = " + coaId);
                        Row[] allRowsInRange = coaVO.getAllRowsInRange();
                        System.out.println("allRowsInRange = " +
                                           allRowsInRange.length);
                        // Only the first row in range is used. Further matches are ignored.
                        if (allRowsInRange.length > 0) {
                            Object attribute =
                                allRowsInRange[0].getAttribute("CoaNm");
                            System.out.println("coanm = " + attribute);
                            if (attribute != null) {
                                return attribute.toString();
                            }
                        }
                    }
                }
            }
        }
        return (String)getAttributeInternal(COANMTRANS);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute CoaNmTrans.
     * @param value value to set the CoaNmTrans
     */
    public void setCoaNmTrans(String value) {
        setAttributeInternal(COANMTRANS, value);
    }

    /**Gets the attribute value for the calculated attribute AllowEdit.
     * @return the AllowEdit
     */
    public String getAllowEdit() {
        return (String)getAttributeInternal(ALLOWEDIT);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute AllowEdit.
     * @param value value to set the AllowEdit
     */
    public void setAllowEdit(String value) {
        setAttributeInternal(ALLOWEDIT, value);
    }

    /**Gets the attribute value for the calculated attribute currTrans.
     * @return the currTrans
     */
    public String getcurrTrans() {
        return (String)getAttributeInternal(CURRTRANS);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute currTrans.
     * @param value value to set the currTrans
     */
    public void setcurrTrans(String value) {
        setAttributeInternal(CURRTRANS, value);
    }

    /**Gets the currency description of the organisation in orgtemp, or an empty string.
     * @return the xurrtranstemp
     */
    public String getxurrtranstemp() {
        // Returns "" rather than null when orgtemp is null or no currency row matches. The stored
        // xurrtranstemp attribute is never returned.
        String currname = "";
        System.out.println("getorgtemp " + getorgtemp());
        if (getorgtemp() != null) {
            String orgId = getorgtemp();
            String cldId = getcldId();
            Integer slocId = getslocId();

            OpBalCoasAMImpl am =
                (OpBalCoasAMImpl)resolvElDC("OpBalCoasAMDataControl");
            // There is no null check on the data control or the view object here, and a null
            // CurrDesc on the first row throws NullPointerException.
            ViewObjectImpl currvo = am.getLovCurrId();
            currvo.setNamedWhereClauseParam("BindCldId", cldId);
            currvo.setNamedWhereClauseParam("BindSlocId", slocId);
            currvo.setNamedWhereClauseParam("BindOrgId", orgId);
            // This re-queries LovCurrId on every read and replaces its current rows.
            currvo.executeQuery();
            Row[] filtered = currvo.getAllRowsInRange();
            if (filtered.length > 0)
                currname =
                        filtered[0].getAttribute("CurrDesc").toString();
        }
        return currname;
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute xurrtranstemp.
     * @param value value to set the xurrtranstemp
     */

    public void setxurrtranstemp(String value) {
        setAttributeInternal(XURRTRANSTEMP, value);
    }

    /**Gets the Ho Org. Id from the page flow scope, falling back to the attribute value.
     * @return the HoOrgId
     */
    public String getHoOrgId() {
        if (resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}") != null) {
            // Any scope value is accepted and converted through toString().
            return resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}").toString();
        } else {
            return (String)getAttributeInternal(HOORGID);
        }
    }

    /**Sets <code>value</code> as the attribute value for Ho Org. Id using the alias HoOrgId.
     * @param value value to set the  Ho Org. Id
     */
    public void setHoOrgId(String value) {
        setAttributeInternal(HOORGID, value);
    }

    /**
     * Returns the data provider of a named data control. For example, "OpBalCoasAMDataControl"
     * evaluates #{data.OpBalCoasAMDataControl.dataProvider}. It needs a current FacesContext.
     */
    public Object resolvElDC(String data) {
        FacesContext fc = FacesContext.getCurrentInstance();
        Application app = fc.getApplication();
        ExpressionFactory elFactory = app.getExpressionFactory();
        ELContext elContext = fc.getELContext();
        ValueExpression valueExp =
            elFactory.createValueExpression(elContext, "#{data." + data +
                                            ".dataProvider}", Object.class);
        return valueExp.getValue(elContext);
    }

    /**Gets the row set for the attribute LovOrgIdVO1.
     * @return the LovOrgIdVO1
     */
    public RowSet getLovOrgIdVO1() {
        return (RowSet)getAttributeInternal(LOVORGIDVO1);
    }

    /**Gets the row set for the attribute LovOrgFyIdVO1.
     * @return the LovOrgFyIdVO1
     */
    public RowSet getLovOrgFyIdVO1() {
        return (RowSet)getAttributeInternal(LOVORGFYIDVO1);
    }

    /**Gets the row set for the attribute LovCoaIdVO1.
     * @return the LovCoaIdVO1
     */
    public RowSet getLovCoaIdVO1() {
        return (RowSet)getAttributeInternal(LOVCOAIDVO1);
    }

    /**
     * Framework attribute reads are routed by index to the enum's get, so the scope-first getters
     * apply. Indexes outside [firstIndex, count) go to the superclass. With firstIndex 0 and 16
     * constants, indexes 0 to 15 are handled here.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex() &&
             index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index -
                                                 AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Writes use the same index range, go through the typed setters, and return without calling
     * the superclass.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex() &&
             index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index -
                                          AttributesEnum.firstIndex()].put(this,
                                                                           value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**
     * Constant order defines attribute indexes (firstIndex + ordinal), so it must match the
     * attribute order of the view object. Inserting or reordering constants shifts every index
     * constant declared on the row class.
     */
    public enum AttributesEnum {
        Dummy {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getDummy();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setDummy((String)value);
            }

        }
        ,
        cldId {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getcldId();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setcldId((String)value);
            }

        }
        ,
        slocId {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getslocId();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setslocId((Integer)value);
            }

        }
        ,
        orgId {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getorgId();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setorgId((String)value);
            }

        }
        ,
        fyId {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getfyId();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setfyId((Integer)value);
            }

        }
        ,
        coaId {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getcoaId();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setcoaId((Integer)value);
            }

        }
        ,
        orgtemp {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getorgtemp();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setorgtemp((String)value);
            }

        }
        ,
        fytemp {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getfytemp();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setfytemp((Integer)value);
            }

        }
        ,
        CoaNmTrans {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getCoaNmTrans();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setCoaNmTrans((String)value);
            }

        }
        ,
        AllowEdit {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getAllowEdit();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setAllowEdit((String)value);
            }

        }
        ,
        currTrans {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getcurrTrans();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setcurrTrans((String)value);
            }

        }
        ,
        xurrtranstemp {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getxurrtranstemp();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setxurrtranstemp((String)value);
            }

        }
        ,
        HoOrgId {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getHoOrgId();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setHoOrgId((String)value);
            }

        }
        ,
        LovOrgIdVO1 {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getLovOrgIdVO1();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                // List-of-values accessors have no typed setter, so the value is stored directly
                // at this constant's index.
                obj.setAttributeInternal(index(), value);
            }

        }
        ,
        LovOrgFyIdVO1 {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getLovOrgFyIdVO1();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }

        }
        ,
        LovCoaIdVO1 {
            public Object get(trnsSrchVORowImpl obj) {
                return obj.getLovCoaIdVO1();
            }

            public void put(trnsSrchVORowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }

        }
        ;
        /**
         * values() returns a new array on each call. Caching it avoids an allocation on every
         * attribute access.
         */
        private static AttributesEnum[] vals = null;
        private static int firstIndex = 0;

        public abstract Object get(trnsSrchVORowImpl object);

        public abstract void put(trnsSrchVORowImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // With firstIndex 0 and 16 constants, this is 16, one past the last handled index.
            return AttributesEnum.firstIndex() +
                AttributesEnum.staticValues().length;
        }

        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * Evaluates an arbitrary EL expression in the current FacesContext and returns its raw value,
     * which may be null.
     */
    public Object resolvEl(String data) {
        FacesContext fc = FacesContext.getCurrentInstance();
        Application app = fc.getApplication();
        ExpressionFactory elFactory = app.getExpressionFactory();
        ELContext elContext = fc.getELContext();
        ValueExpression valueExp =
            elFactory.createValueExpression(elContext, data, Object.class);
        return valueExp.getValue(elContext);
    }

    /**
     * Runs a database function and returns its value.
     */
    protected Object callStoredFunction(int sqlReturnType,
                                        String stmt, Object[] bindVars) {
        CallableStatement st = null;
        try {
            st = getDBTransaction().createCallableStatement("begin ? := " + stmt + ";end;",
                                                            0);
            st.registerOutParameter(1, sqlReturnType);

            if (bindVars != null)
                for (int z = 0; z < bindVars.length; z++)
                    st.setObject(z + 2, bindVars[z]);
            st.executeUpdate();
            return st.getObject(1);
        } catch (SQLException e) {
            // SQL failures surface as JboException. A failure while closing is only printed and
            // does not replace the result.
            throw new JboException(e);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
