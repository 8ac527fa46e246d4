/*
 * Holds a column name, comparison code and comparison value as public, mutable fields that the
 * constructor stores unchanged.
 */
package com.solrenor.apps.metdaemon;

/**
 * One WHERE condition: comparisonType is a Constants.DATABASE_RESTRICTION_* code.
 */
class Class_DatabaseRestriction {
    public String columnName;
    public int comparisonType;
    public String value;

    public Class_DatabaseRestriction( String columnName, int comparisonType, String value )
    {
        this.columnName = columnName;
        this.comparisonType = comparisonType;
        this.value = value;
    }
}
