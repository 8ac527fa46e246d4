// Stand-in for the reporting SDK's report SDK parameter field exception, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKParameterFieldException extends ReportSDKException
{
    public ReportSDKParameterFieldException(int code, String message)
    {
        super(code, message);
    }

    public static void throwReportSDKParameterFieldException(int code, String message)
    {
        throw new ReportSDKParameterFieldException(code, message);
    }
}
