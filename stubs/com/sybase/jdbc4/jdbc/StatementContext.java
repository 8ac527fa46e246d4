package com.sybase.jdbc4.jdbc;

/**
 * Compile-only stand-in for the jConnect object that ties a statement to its connection
 * (jConnect is on no registry). Left out of the jar (see pom.xml).
 */
public class StatementContext {
    public BcpConnection _conn;
}
