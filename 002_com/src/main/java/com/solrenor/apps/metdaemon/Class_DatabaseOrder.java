/*
 * Pairs a column name with an int ordering value, both stored as passed.
 */
package com.solrenor.apps.metdaemon;

public class Class_DatabaseOrder {
    public String orderColumn;
    public int orderBy;
    public Class_DatabaseOrder( String orderColumn, int orderBy ) {
        this.orderColumn = orderColumn;
        this.orderBy = orderBy;
    }
}
