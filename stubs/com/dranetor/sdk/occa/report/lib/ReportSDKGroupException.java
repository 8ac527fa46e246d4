// Stand-in for the reporting SDK's report SDK group exception, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKGroupException extends ReportSDKException
{
    public ReportSDKGroupException(int code, String message)
    {
        super(code, message);
    }

    public static void throwReportSDKGroupException(int code, String message)
    {
        throw new ReportSDKGroupException(code, message);
    }
}
