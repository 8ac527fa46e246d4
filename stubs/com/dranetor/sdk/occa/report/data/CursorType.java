// Stand-in for the reporting SDK's cursor type, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class CursorType {
    private CursorType() {}
    public static final CursorType readOnly = new CursorType();
}
