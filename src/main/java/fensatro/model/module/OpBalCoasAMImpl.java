package fensatro.model.module;

import fensatro.model.module.common.OpBalCoasAM;
import fensatro.model.views.OrgCoaFyVOImpl;
import fensatro.model.views.trnsSrchVORowImpl;

import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * The application module of the opening balances page: the search form, the opening balances of
 * an organisation's chart of accounts for a financial year, and the lists that the form looks up.
 */
public class OpBalCoasAMImpl extends ApplicationModuleImpl implements OpBalCoasAM {
    /**This is the default constructor.
     */
    public OpBalCoasAMImpl() {
    }

    /**
     * Container's getter for trnsSrchVO1.
     * @return trnsSrchVO1
     */
    public ViewObjectImpl getTrnsSrchVO1() {
        return findViewObject("trnsSrchVO1");
    }

    /**
     * Container's getter for OrgCoaFyVO1.
     * @return OrgCoaFyVO1
     */
    public OrgCoaFyVOImpl getOrgCoaFyVO1() {
        return (OrgCoaFyVOImpl)findViewObject("OrgCoaFyVO1");
    }

    /**
     * Container's getter for LovCoaId1.
     * @return LovCoaId1
     */
    public ViewObjectImpl getLovCoaId1() {
        return findViewObject("LovCoaId1");
    }

    /**
     * Container's getter for LovCurrId.
     * @return LovCurrId
     */
    public ViewObjectImpl getLovCurrId() {
        return findViewObject("LovCurrId");
    }

    /**
     * Gives the search form a new current row, whose fields start from the page flow scope.
     */
    public void initViewExecution() {
        ViewObjectImpl srchVO = getTrnsSrchVO1();
        srchVO.insertRow(srchVO.createRow());
    }

    /**
     * Gives the search form its row when it has none and searches the balances.
     * @return the number of balance rows found
     */
    public Integer on_load_page() {
        if (getTrnsSrchVO1().getCurrentRow() == null) {
            initViewExecution();
        }
        searchAction();
        return getOrgCoaFyVO1().getRowCount();
    }

    /**
     * Clears what was typed into the search form, so its fields fall back to the page flow
     * scope, and searches again.
     */
    public void resetAction() {
        trnsSrchVORowImpl srchRow = (trnsSrchVORowImpl)getTrnsSrchVO1().getCurrentRow();
        srchRow.setorgtemp(null);
        srchRow.setfytemp(null);
        srchRow.setcoaId(null);
        srchRow.setCoaNmTrans(null);
        srchRow.setcurrTrans(null);
        searchAction();
    }

    /**
     * Searches the balances of the search form's organisation, financial year and, when one is
     * given, chart of accounts.
     */
    public void searchAction() {
        trnsSrchVORowImpl srchRow = (trnsSrchVORowImpl)getTrnsSrchVO1().getCurrentRow();
        OrgCoaFyVOImpl balVO = getOrgCoaFyVO1();
        balVO.setBindCldId(srchRow.getcldId());
        balVO.setBindSlocId(srchRow.getslocId());
        balVO.setBindHoOrgId(srchRow.getHoOrgId());
        balVO.setBindOrgId(srchRow.getorgtemp());
        balVO.setBindFyId(srchRow.getfytemp());
        balVO.setBindCoaId(srchRow.getcoaId());
        balVO.executeQuery();
    }
}
