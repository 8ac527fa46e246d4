package com.sybase.jdbc4.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Compile-only stand-in for jConnect's connection (jConnect is on no registry): a Connection that
 * also gives the server's stored metadata queries. Left out of the jar (see pom.xml).
 */
public abstract class BcpConnection implements Connection {
    public abstract MetaDataAccess getMDA(StatementContext context) throws SQLException;
}
