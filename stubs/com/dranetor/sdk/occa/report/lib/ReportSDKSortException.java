// Stand-in for the reporting SDK's report SDK sort exception, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKSortException extends ReportSDKException
{
    public ReportSDKSortException(int code, String message)
    {
        super(code, message);
    }

    public static void throwReportSDKSortException(int code, String message)
    {
        throw new ReportSDKSortException(code, message);
    }
}
