/*
 * Stand-in for Oracle's ADF Business Components runtime, which no registry serves: only the
 * members that this project calls.
 */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

import org.w3c.dom.Element;

/**
 * A view object instance: its definition's query run through JDBC, its bind variables and its
 * rows. A definition without a query holds only the rows inserted into it.
 */
public class ViewObjectImpl implements RowSet {
    private String name;
    /** The query with each :Name bind variable replaced by a JDBC parameter. */
    private String query;
    /** The bind variable of each JDBC parameter, in order. */
    private final List<String> parameters = new ArrayList<>();
    final List<AttributeDefImpl> attributeDefs = new ArrayList<>();
    private String rowClass;
    ApplicationModuleImpl applicationModule;
    private final VariableValueManager variables = new VariableValueManager();
    private final List<ViewRowImpl> rows = new ArrayList<>();
    private ViewRowImpl currentRow;

    static ViewObjectImpl create(String definitionName, String name, ApplicationModuleImpl am) {
        Element definition = ApplicationModuleImpl.definition(definitionName, ".xml");
        String componentClass = definition.getAttribute("ComponentClass");
        ViewObjectImpl vo = componentClass.isEmpty() ? new ViewObjectImpl() :
            (ViewObjectImpl)ApplicationModuleImpl.newInstance(componentClass);
        vo.name = name;
        vo.applicationModule = am;
        vo.rowClass = definition.getAttribute("RowClass");
        for (Element attribute : ApplicationModuleImpl.elements(definition, "ViewAttribute")) {
            vo.attributeDefs.add(new AttributeDefImpl(attribute));
        }
        for (Element sql : ApplicationModuleImpl.elements(definition, "SQLQuery")) {
            Matcher variable = Pattern.compile(":(\\w+)").matcher(sql.getTextContent());
            while (variable.find()) {
                vo.parameters.add(variable.group(1));
            }
            vo.query = variable.replaceAll("?");
        }
        return vo;
    }

    public String getName() {
        return name;
    }

    protected VariableValueManager ensureVariableManager() {
        return variables;
    }

    public Object getNamedWhereClauseParam(String name) {
        return variables.getVariableValue(name);
    }

    public void setNamedWhereClauseParam(String name, Object value) {
        variables.setVariableValue(name, value);
    }

    /**
     * Runs the query with the current bind variable values and replaces the rows with its result.
     */
    public void executeQuery() {
        rows.clear();
        currentRow = null;
        try (PreparedStatement statement = applicationModule.getDBTransaction().connection.prepareStatement(query)) {
            for (int i = 0; i < parameters.size(); i++) {
                statement.setObject(i + 1, variables.getVariableValue(parameters.get(i)));
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    rows.add(createRowFromResultSet(null, resultSet));
                }
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /**
     * Builds a row from the result set's current row: the attributes take its columns in order.
     */
    protected ViewRowImpl createRowFromResultSet(Object queryCollection, ResultSet resultSet) {
        ViewRowImpl row = createRow();
        try {
            for (int i = 0; i < row.values.length; i++) {
                row.values[i] = resultSet.getObject(i + 1);
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
        return row;
    }

    public ViewRowImpl createRow() {
        ViewRowImpl row = rowClass.isEmpty() ? new ViewRowImpl() : (ViewRowImpl)ApplicationModuleImpl.newInstance(rowClass);
        row.viewObject = this;
        row.values = new Object[attributeDefs.size()];
        return row;
    }

    /**
     * Adds a row and makes it the current row.
     */
    public void insertRow(Row row) {
        rows.add((ViewRowImpl)row);
        currentRow = (ViewRowImpl)row;
    }

    public Row getCurrentRow() {
        return currentRow;
    }

    public Row[] getAllRowsInRange() {
        return rows.toArray(new Row[0]);
    }

    public int getRowCount() {
        return rows.size();
    }

    int getAttributeIndexOf(String name) {
        for (int i = 0; i < attributeDefs.size(); i++) {
            if (attributeDefs.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
