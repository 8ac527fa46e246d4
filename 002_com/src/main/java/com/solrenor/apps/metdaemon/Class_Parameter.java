package com.solrenor.apps.metdaemon;

/**
 * A name / value pair: system parameters, task parameters, report format sections, SMTP server
 * parameters and debug parameters.
 */
class Class_Parameter {
    public String name;
    public String value;
    public String defaultValue = "";
    public String mclAlias = "";

    public Class_Parameter( String name, String value )
    {
        this.name = name;
        this.value = value;
    }
}
