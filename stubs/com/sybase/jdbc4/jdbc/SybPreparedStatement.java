package com.sybase.jdbc4.jdbc;

import java.sql.SQLException;

/**
 * Compile-only stand-in for jConnect's prepared statement (jConnect is on no registry): the
 * members SybBCP uses. Left out of the jar (see pom.xml), so the real jConnect is not shadowed.
 */
public abstract class SybPreparedStatement {
    /** The table of an insert statement, null until processEscapes has found it. */
    public String _table;
    /** The statement's SQL text. */
    public String _query;
    public StatementContext _context;

    public abstract String getDbName() throws SQLException;

    /** Reads the SQL text, setting _table for an insert statement. */
    public abstract void processEscapes(String query) throws SQLException;

    public abstract BcpProtocol getProtocol();
}
