// Stand-in for the reporting SDK's report SDK result field exception, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKResultFieldException extends ReportSDKException
{
    public ReportSDKResultFieldException(int code, String message)
    {
        super(code, message);
    }

    public static void throwReportSDKResultFieldException(int code, String message)
    {
        throw new ReportSDKResultFieldException(code, message);
    }
}
