/*
 * Holds one named recordset of a session: its table, parent recordset name, query and request
 * field vectors and a dataCurrent flag; the constructor sets only name and session.
 */
package com.solrenor.apps.metdaemon;

import java.util.Vector;

/**
 * A named recordset of a session.
 */
class Class_Recordset {
    public String recordsetName;
    public String sessionID;
    public String parentRecordset;
    public String tableName;
    public Vector queryFields = new Vector();
    public Vector requestFields = new Vector();
    public boolean dataCurrent;

    public Class_Recordset( String recordsetName, String sessionID )
    {
        this.recordsetName = recordsetName;
        this.sessionID = sessionID;
    }
}
