// Stand-in for the report engine's load mode, which is not in the repository.
package com.dranetor.reports.common;

public class LoadMode {
    private LoadMode() {}
    public static final LoadMode STANDARD = new LoadMode();
}
