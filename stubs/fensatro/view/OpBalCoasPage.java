/*
 * The start: a stand-in for the opening balances page, which plays what the page does with its
 * application module. Arguments are NAME=VALUE: names in upper case go into the page flow scope,
 * the others are typed into the search form's attribute of that name before the search.
 */
package fensatro.view;

import fensatro.model.module.OpBalCoasAMImpl;
import fensatro.model.module.client.OpBalCoasAMClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.client.Configuration;

public class OpBalCoasPage {
    public static void main(String[] args) {
        Map<String, Object> pageFlowScope = new HashMap<>();
        Map<String, Object> typed = new LinkedHashMap<>();
        for (String arg : args) {
            String[] nameValue = arg.split("=", 2);
            (nameValue[0].equals(nameValue[0].toUpperCase()) ? pageFlowScope : typed).put(nameValue[0], nameValue[1]);
        }
        OpBalCoasAMClient client =
            (OpBalCoasAMClient)Configuration.createRootApplicationModule("fensatro.model.module.OpBalCoasAM",
                                                                          "OpBalCoasAMLocal");
        OpBalCoasAMImpl am = (OpBalCoasAMImpl)client.getServer();
        new PageRequest(pageFlowScope, am);

        System.out.println("on_load_page: " + client.on_load_page() + " rows");
        System.out.println("balances: " + text(am.getOrgCoaFyVO1()));
        Row form = am.getTrnsSrchVO1().getCurrentRow();
        System.out.println("search form: " + text(form));
        typed.forEach(form::setAttribute);
        client.searchAction();
        System.out.println("balances after searchAction with " + typed + ": " + text(am.getOrgCoaFyVO1()));
        client.resetAction();
        System.out.println("balances after resetAction: " + text(am.getOrgCoaFyVO1()));
    }

    /**
     * A row as {name=value, ...}, read by attribute name; a row set as the list of its rows.
     */
    static String text(Object value) {
        if (value instanceof RowSet) {
            return Arrays.stream(((RowSet)value).getAllRowsInRange()).map(OpBalCoasPage::text)
                .collect(Collectors.joining(", ", "[", "]"));
        }
        if (!(value instanceof Row)) {
            return String.valueOf(value);
        }
        Row row = (Row)value;
        return Arrays.stream(row.getAttributeNames()).map(name -> name + "=" + text(row.getAttribute(name)))
            .collect(Collectors.joining(", ", "{", "}"));
    }
}
