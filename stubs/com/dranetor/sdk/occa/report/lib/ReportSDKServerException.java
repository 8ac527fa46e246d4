// Stand-in for the reporting SDK's report SDK server exception, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKServerException extends ReportSDKException
{
    public ReportSDKServerException(int code, String message)
    {
        super(code, message);
    }

    public static void throwReportSDKServerException(int code, String message)
    {
        throw new ReportSDKServerException(code, message);
    }
}
