package com.solrenor.apps.metdaemon;

/**
 * A column name and the value to write to it.
 */
class Class_SimpleParameter {
    public String name;
    public String value;

    public Class_SimpleParameter( String name, String value )
    {
        this.name = name;
        this.value = value;
    }
}
