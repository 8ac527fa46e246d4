// Stand-in for the reporting SDK's report def controller exception, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportDefControllerException extends ReportSDKException
{
    public ReportDefControllerException(int code, String message)
    {
        super(code, message);
    }

    public static void throwReportDefControllerException(int code, String message)
    {
        throw new ReportDefControllerException(code, message);
    }
}
