// Stand-in for the report engine's parameter builder, which is not in the repository.
package com.torvevia.reports.sdk.builder;

import com.dranetor.sdk.occa.report.data.IValue;

public class ParameterBuilder {
    public Object buildParameterFields() { return null; }
    public static Object convertType(Object a0) { return null; }
    public static IValue convertValue(Object a0, String a1) { return null; }
    public static ParameterBuilder create(Object a0, boolean a1) { return null; }
}
