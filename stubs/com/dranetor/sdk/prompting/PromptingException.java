// Stand-in for the reporting SDK's prompting exception, which is not in the repository.
package com.dranetor.sdk.prompting;

import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;

public class PromptingException extends ReportSDKExceptionBase
{
    public PromptingException(int code, String message, Throwable cause)
    {
        super(code, message, cause);
    }

    public static void throwPromptingException(int code, String message)
    {
        throw new PromptingException(code, message, null);
    }

    public static void throwPromptingException(int code, String message, Throwable cause)
    {
        throw new PromptingException(code, message, cause);
    }
}
