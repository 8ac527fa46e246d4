/*
 * Ties a column of a table in a datasource, given by its int ID, to a URL string.
 */
package com.solrenor.apps.metdaemon;

public class Class_DocLink
{
    public String table;
    public String column;
    public String url;
    public int datasource;

    public Class_DocLink( int datasource, String table, String column, String url ) {
        this.table = table;
        this.column = column;
        this.url = url;
        this.datasource = datasource;
    }
}
