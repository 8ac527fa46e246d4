package com.sybase.jdbc4.jdbc;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Compile-only stand-in for jConnect's TDS protocol (jConnect is on no registry): the bulk copy
 * calls SybBCP makes. Left out of the jar (see pom.xml).
 */
public interface BcpProtocol {
    void initBCP(SybBCP bcp, String bulkInsert, int mode) throws SQLException;

    /** Sends the rows held; returns the number of rows copied. */
    int flushBCP(boolean done) throws SQLException, IOException;

    /** Sends one row, or with null ends the stream. */
    int prepareBCP(int lockScheme, ArrayList row) throws SQLException, IOException;
}
