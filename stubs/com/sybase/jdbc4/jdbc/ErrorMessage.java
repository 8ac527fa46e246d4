package com.sybase.jdbc4.jdbc;

import java.sql.SQLException;

/**
 * Compile-only stand-in for jConnect's error messages (jConnect is on no registry): the error is
 * raised with its code as message and SQLState. Left out of the jar (see pom.xml).
 */
public class ErrorMessage {
    public static void raiseError(String code) throws SQLException {
        throw new SQLException(code, code);
    }
}
