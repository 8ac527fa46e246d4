// Stand-in for the reporting SDK's base exception, which is not in the repository: an error code and a message. Unchecked here, so stand-in methods need no throws clauses.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKExceptionBase extends RuntimeException
{
    private final int code;

    public ReportSDKExceptionBase(int code, String message, Throwable cause)
    {
        super(message, cause);
        this.code = code;
    }

    public int errorCode()
    {
        return code;
    }
}
