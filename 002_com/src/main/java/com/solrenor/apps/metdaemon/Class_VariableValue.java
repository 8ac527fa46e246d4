package com.solrenor.apps.metdaemon;

/**
 * A variable substituted as $variableName$ in a report template.
 */
class Class_VariableValue {
    public String variableName;
    public String variableValue;

    public Class_VariableValue( String variableName, String variableValue )
    {
        this.variableName = variableName;
        this.variableValue = variableValue;
    }
}
