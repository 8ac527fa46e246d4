// Stand-in for the report engine's hidden class queryengine.cl, which is not in the repository.
package com.dranetor.reports.queryengine;

import com.dranetor.reports.common.value.c;

public class cl {
    public String bk() { return null; }
    public c bn() { return null; }
}
