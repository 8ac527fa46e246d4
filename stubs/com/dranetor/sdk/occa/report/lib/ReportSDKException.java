// Stand-in for the reporting SDK's exception, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKException extends ReportSDKExceptionBase
{
    public ReportSDKException(int code, String message)
    {
        super(code, message, null);
    }

    public ReportSDKException(int code, String message, Throwable cause)
    {
        super(code, message, cause);
    }

    public static void throwReportSDKException(int code, String message)
    {
        throw new ReportSDKException(code, message);
    }
}
