// Stand-in for the reporting SDK's report SDK invalid parameter field current value exception, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKInvalidParameterFieldCurrentValueException extends ReportSDKException
{
    public ReportSDKInvalidParameterFieldCurrentValueException(int code, String message)
    {
        super(code, message);
    }

    public static void throwInvalidParameterFieldCurrentValueException(int code, String message)
    {
        throw new ReportSDKInvalidParameterFieldCurrentValueException(code, message);
    }
}
