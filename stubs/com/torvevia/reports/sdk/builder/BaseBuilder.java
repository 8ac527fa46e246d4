// Stand-in for the report engine's base of the document builders, which is not in the repository: holds the engine's report definition.
package com.torvevia.reports.sdk.builder;

import com.dranetor.reports.reportdefinition.bg;

public class BaseBuilder
{
    protected bg report;

    public BaseBuilder(bg report)
    {
        this.report = report;
    }
}
