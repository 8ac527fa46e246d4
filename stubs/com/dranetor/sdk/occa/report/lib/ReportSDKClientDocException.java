// Stand-in for the reporting SDK's report SDK client doc exception, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKClientDocException extends ReportSDKException
{
    public ReportSDKClientDocException(int code, String message)
    {
        super(code, message);
    }

    public static void throwReportSDKClientDocException(int code, String message)
    {
        throw new ReportSDKClientDocException(code, message);
    }
}
