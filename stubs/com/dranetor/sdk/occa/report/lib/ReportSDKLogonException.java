// Stand-in for the reporting SDK's report SDK logon exception, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKLogonException extends ReportSDKException
{
    public ReportSDKLogonException(int code, String message, Throwable cause)
    {
        super(code, message, cause);
    }
}
