// Stand-in for the report engine's report definition builder, which is not in the repository.
package com.torvevia.reports.sdk.builder;

public class ReportDefinitionBuilder {
    public Object buildReportDefinition() { return null; }
    public static ReportDefinitionBuilder create(Object a0) { return null; }
}
