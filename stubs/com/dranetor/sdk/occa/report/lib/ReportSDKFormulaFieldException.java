// Stand-in for the reporting SDK's report SDK formula field exception, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKFormulaFieldException extends ReportSDKException
{
    public ReportSDKFormulaFieldException(int code, String message)
    {
        super(code, message);
    }

    public static void throwReportSDKFormulaFieldException(int code, String message)
    {
        throw new ReportSDKFormulaFieldException(code, message);
    }
}
