package com.sybase.jdbc4.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Compile-only stand-in for jConnect's access to the server's stored metadata queries (jConnect is
 * on no registry): the statement of the named query. Left out of the jar (see pom.xml).
 */
public interface MetaDataAccess {
    PreparedStatement getMetaDataAccessor(String query, StatementContext context)
            throws SQLException;
}
