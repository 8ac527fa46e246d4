// Stand-in for the report engine's hidden class common.ao, which is not in the repository.
package com.dranetor.reports.common;

public class ao {
    public int do_() { return 0; }
    public int if_() { return 0; }
}
