// Stand-in for the report engine's hidden type that fa.by(int) returns, which the code does not name.
package com.dranetor.reports.reportdefinition;

public class fa_by {
    public gl eR() { return null; }
}
