/*
 * Drives the opening balances page the way a page would: through the client proxy, which forwards
 * calls by method name to the server application module, with a PageRequest that lets the search
 * form resolve page flow scope names from a map. Each test gets a new root module, a scope map
 * filled with one cloud, location, organisation and year, and inserted rows. It then reads the
 * search form's current row and the balance rows by attribute name. The scope map stays shared
 * with the request, so a test can change it mid-test and the form's next read follows.
 */
package fensatro.model.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fensatro.model.module.OpBalCoasAMImpl;
import fensatro.model.module.client.OpBalCoasAMClient;

import fensatro.view.PageRequest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import java.sql.SQLException;
import java.sql.Types;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.client.Configuration;

import org.junit.Before;
import org.junit.Test;

/**
 * The page's jobs through the client proxy, the application module and the page request, on a
 * fresh database with the rows inserted here.
 */
public class OpBalCoasPageTest {
    /**
     * JUnit builds a new test instance per test, so each test starts from an empty map before
     * openPage fills it.
     */
    private final Map<String, Object> pageFlowScope = new HashMap<>();
    private OpBalCoasAMClient client;
    private OpBalCoasAMImpl am;

    @Before
    public void openPage() throws SQLException {
        // The proxy runs calls reflectively, and am reaches the same server module directly for
        // its view objects and transaction.
        client = (OpBalCoasAMClient)Configuration.createRootApplicationModule("fensatro.model.module.OpBalCoasAM",
                                                                               "OpBalCoasAMLocal");
        am = (OpBalCoasAMImpl)client.getServer();
        // Values are text; number-typed form fields read them converted, as "1" comes back as 1.
        pageFlowScope.putAll(Map.of("GLBL_APP_CLD_ID", "0000", "GLBL_APP_SERV_LOC", "1", "GLBL_APP_USR_ORG", "01",
                                    "GLBL_HO_ORG_ID", "01", "PARAM_FY_ID", "1"));
        // The request becomes this thread's current context; it must exist before any form read
        // that resolves the scope.
        new PageRequest(pageFlowScope, am);
        // Organisation 01, year 1 holds accounts 101 and 102. Each other balance differs from it
        // in one column, so each search below picks out exactly one row. Organisation 02's
        // currency is NULL.
        am.getDBTransaction().createCallableStatement("INSERT INTO CURR VALUES (1, 'Rupee');" +
            "INSERT INTO ORG VALUES ('0000', 1, '01', '01', 'Head Office', 1), ('0000', 1, '01', '02', 'Branch', NULL);" +
            "INSERT INTO ORG_FY VALUES ('0000', 1, '01', 1, 'FY1'), ('0000', 1, '01', 2, 'FY2'), ('0000', 1, '02', 1, 'FY1');" +
            "INSERT INTO COA VALUES ('0000', 1, '01', 101, 'Cash'), ('0000', 1, '01', 102, 'Bank');" +
            "INSERT INTO ORG_COA_FY VALUES ('0000', 1, '01', '01', 1, 101, 10), ('0000', 1, '01', '01', 1, 102, 20)," +
            " ('0000', 1, '01', '02', 1, 101, 30), ('0000', 1, '01', '01', 2, 101, 40), ('0000', 2, '01', '01', 1, 101, 50)",
                                                      0).execute();
    }

    /**
     * Null until on_load_page or initViewExecution inserts a row, which is why every test loads
     * the page first.
     */
    private Row form() {
        return am.getTrnsSrchVO1().getCurrentRow();
    }

    /** Each balance row as OrgId/FyId/CoaId. */
    private String balances() {
        // Prints "[]" when the query found nothing.
        return Arrays.toString(Arrays.stream(am.getOrgCoaFyVO1().getAllRowsInRange())
                               .map(row -> row.getAttribute("OrgId") + "/" + row.getAttribute("FyId") + "/" +
                                    row.getAttribute("CoaId")).toArray());
    }

    @Test
    public void onLoadPageGivesTheFormItsRowOnceAndCountsTheBalances() {
        // No current row yet, so a row is inserted and the search binds organisation 01, year 1
        // and no account: two rows.
        assertEquals(Integer.valueOf(2), client.on_load_page());
        Row form = form();
        assertEquals("[01/1/101, 01/1/102]", balances());
        // The row now exists, so it is kept and not replaced.
        client.on_load_page();
        assertSame(form, form());
    }

    @Test
    public void initViewExecutionMakesANewCurrentRowFromTheScope() {
        client.on_load_page();
        Row old = form();
        old.setAttribute("orgtemp", "02");
        // The new row becomes current, and its untyped orgtemp falls back to the scope's "01".
        client.initViewExecution();
        assertNotSame(old, form());
        assertEquals("01", form().getAttribute("orgtemp"));
    }

    @Test
    public void searchActionUsesTheTypedOrgAndYearAndTheCoaWhenGiven() {
        client.on_load_page();
        // Each step clears the previous field, so only one criterion departs from the scope at a
        // time.
        form().setAttribute("orgtemp", "02");
        client.searchAction();
        assertEquals("[02/1/101]", balances());
        form().setAttribute("orgtemp", null);
        // "2" is converted to the attribute's number type before it is bound.
        form().setAttribute("fytemp", "2");
        client.searchAction();
        assertEquals("[01/2/101]", balances());
        form().setAttribute("fytemp", null);
        form().setAttribute("coaId", "102");
        client.searchAction();
        assertEquals("[01/1/102]", balances());
    }

    @Test
    public void resetActionClearsWhatWasTypedAndSearchesAgain() {
        client.on_load_page();
        for (String name : new String[] { "orgtemp", "fytemp", "coaId", "CoaNmTrans", "currTrans" }) {
            // Org "2" matches neither "01" nor "02", so the search finds nothing.
            form().setAttribute(name, name.endsWith("Trans") ? "typed" : "2");
        }
        client.searchAction();
        assertEquals("[]", balances());
        client.resetAction();
        assertEquals("[01/1/101, 01/1/102]", balances());
        // After the reset, orgtemp and fytemp read the scope again. coaId reads null because
        // PARAM_COA_ID is not in the scope.
        assertEquals(Arrays.asList("01", 1, null, null, null),
                     Arrays.asList(form().getAttribute("orgtemp"), form().getAttribute("fytemp"),
                                   form().getAttribute("coaId"), form().getAttribute("CoaNmTrans"),
                                   form().getAttribute("currTrans")));
    }

    @Test
    public void searchFormFieldsTakeTheScopeFirstAndTheStoredValueWhenItHasNone() {
        client.on_load_page();
        String[] names = { "slocId", "orgId", "fyId", "coaId", "HoOrgId", "cldId" };
        for (String name : names) {
            form().setAttribute(name, "9");
        }
        // Added after the fields were set, and it still wins, showing the scope is read on every
        // get.
        pageFlowScope.put("PARAM_COA_ID", "7");
        assertEquals(Arrays.asList(1, "01", 1, 7, "01", "0000"), Arrays.stream(names).map(form()::getAttribute).toList());
        // Cleared rather than replaced, since the request holds this same map.
        pageFlowScope.clear();
        assertEquals(Arrays.asList(9, "9", 9, 9, "9", "9"), Arrays.stream(names).map(form()::getAttribute).toList());
    }

    @Test
    public void orgtempAndFytempFollowOrgIdAndFyIdUntilSetAndAgainOnceNull() {
        client.on_load_page();
        form().setAttribute("orgtemp", "02");
        form().setAttribute("fytemp", "2");
        // A typed value hides any scope change until it is set back to null.
        pageFlowScope.putAll(Map.of("GLBL_APP_USR_ORG", "03", "PARAM_FY_ID", "3"));
        assertEquals(Arrays.asList("02", 2), Arrays.asList(form().getAttribute("orgtemp"), form().getAttribute("fytemp")));
        form().setAttribute("orgtemp", null);
        form().setAttribute("fytemp", null);
        assertEquals(Arrays.asList("03", 3), Arrays.asList(form().getAttribute("orgtemp"), form().getAttribute("fytemp")));
    }

    @Test
    public void coaNameIsThatOfTheScopeCoaOrTheStoredOneWhenNoneMatches() {
        client.on_load_page();
        form().setAttribute("CoaNmTrans", "stored");
        pageFlowScope.put("PARAM_COA_ID", "102");
        assertEquals("Bank", form().getAttribute("CoaNmTrans"));
        // No account 999 exists, so the stored name shows through.
        pageFlowScope.put("PARAM_COA_ID", "999");
        assertEquals("stored", form().getAttribute("CoaNmTrans"));
    }

    @Test
    public void currencyIsThatOfOrgtempsOrgOrEmpty() {
        client.on_load_page();
        assertEquals("Rupee", ((trnsSrchVORowImpl)form()).getxurrtranstemp());
        form().setAttribute("orgtemp", "02");
        // Branch 02 has no currency, giving "" rather than null.
        assertEquals("", ((trnsSrchVORowImpl)form()).getxurrtranstemp());
    }

    @Test
    public void choiceListsRunWithTheRowsValues() {
        client.on_load_page();
        trnsSrchVORowImpl form = (trnsSrchVORowImpl)form();
        // Each accessor read runs its query again with bind values taken from this row, so setting
        // orgtemp changes what the lists return.
        form.setorgtemp("02");
        assertEquals(2, form.getLovOrgIdVO1().getAllRowsInRange().length);
        assertEquals(1, form.getLovOrgFyIdVO1().getAllRowsInRange().length);
        assertEquals("Bank", form.getLovCoaIdVO1().getAllRowsInRange()[1].getAttribute("CoaNm"));
    }

    @Test
    public void eachFetchedRowIsLoggedWithTheCountOfEveryRowBuilt() {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Restored in finally so that a failing call cannot leave the output redirected.
        System.setOut(new PrintStream(log, true));
        try {
            client.on_load_page();
            client.searchAction();
        } finally {
            System.setOut(out);
        }
        // The count 4 covers the rows built by both queries, two each, not the two the view object
        // holds afterwards.
        assertTrue(log.toString().contains("Row fetched with key: [0000, 1, 01, 1, 102], for VO: OrgCoaFyVO1 row count: 4"));
    }

    @Test(expected = JboException.class)
    public void storedFunctionFailureComesBackAsJboException() {
        // The call fails in the database, and the proxy rethrows that failure unchanged as a
        // JboException.
        client.on_load_page();
        ((trnsSrchVORowImpl)form()).callStoredFunction(Types.NUMERIC, "f(?)", new Object[] { 1 });
    }
}
