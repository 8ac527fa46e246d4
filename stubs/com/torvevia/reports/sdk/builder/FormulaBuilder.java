// Stand-in for the report engine's formula builder, which is not in the repository.
package com.torvevia.reports.sdk.builder;

public class FormulaBuilder {
    public Object buildFilter(boolean a0) { return null; }
    public Object buildFormulaFields() { return null; }
    public static FormulaBuilder create(Object a0) { return null; }
}
