// Stand-in for the report engine's temp file, which is not in the repository.
package com.dranetor.reports.common.io;

public class TempFile {
    public TempFile(String a0, String a1) {}
    public void delete() {}
    public String getPath() { return null; }
}
