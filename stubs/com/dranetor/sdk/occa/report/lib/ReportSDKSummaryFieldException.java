// Stand-in for the reporting SDK's report SDK summary field exception, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKSummaryFieldException extends ReportSDKException
{
    public ReportSDKSummaryFieldException(int code, String message)
    {
        super(code, message);
    }

    public static void throwReportSDKSummaryFieldException(int code, String message)
    {
        throw new ReportSDKSummaryFieldException(code, message);
    }
}
