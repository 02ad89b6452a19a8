/*
 * Stand-in for Oracle's ADF Business Components runtime, which no registry serves: only the
 * members that this project calls.
 */
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * The database transaction of an application module, on its JDBC connection.
 */
public class DBTransaction {
    final Connection connection;

    DBTransaction(Connection connection) {
        this.connection = connection;
    }

    public CallableStatement createCallableStatement(String sql, int noRowsPrefetch) throws SQLException {
        return connection.prepareCall(sql);
    }
}
