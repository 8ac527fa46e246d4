package com.solrenor.apps.metdaemon;

import java.util.Vector;

/**
 * A result set held in memory: the column names, and one Vector of String cells per row.
 */
class Class_GenericResultSet {
    public Vector<String> columnNames = new Vector<String>();
    public Vector<Vector<?>> rowData = new Vector<Vector<?>>();
    public String dataDestination;

    /**
     * The column's index, matched case-insensitively, or -1 when no column has the name.
     */
    public int getColumnIDByColumnName( String columnName )
    {
        for (int i = 0; i < columnNames.size(); i++) {
            if (columnNames.get(i) != null && columnNames.get(i).equalsIgnoreCase(columnName)) return i;
        }
        return -1;
    }
}
