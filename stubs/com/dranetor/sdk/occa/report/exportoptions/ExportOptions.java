// Stand-in for the reporting SDK's export options, which is not in the repository.
package com.dranetor.sdk.occa.report.exportoptions;

public class ExportOptions {
    public boolean getUseDefault() { return false; }
    public void setUseDefault(boolean a0) {}
}
