package welredex.ml.jdbcodbc;

/**
 * Stand-in for the JDBC-ODBC bridge's statement class (not in the tree), holding only what
 * IConnection calls: whether an SQL text is a query.
 */
public class IStatement {
    public static boolean isSelectStatement(String sql) {
        return sql.trim().regionMatches(true, 0, "select", 0, 6);
    }
}
