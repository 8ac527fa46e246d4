// Stand-in for the report engine's hidden class queryengine.bf, which is not in the repository.
package com.dranetor.reports.queryengine;

public class bf {
    public static final int char_ = 0;
    public static final int goto__2 = 0;
}
