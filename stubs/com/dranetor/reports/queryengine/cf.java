// Stand-in for the report engine's hidden class queryengine.cf, which is not in the repository.
package com.dranetor.reports.queryengine;

import com.dranetor.reports.common.f.b;

public class cf {
    public b aJ() { return null; }
    public String aK() { return null; }
    public Object aL() { return null; }
    public Object aO() { return null; }
    public int aR() { return 0; }
    public Object aS() { return null; }
    public b aT() { return null; }
    public cf_aV aV() { return null; }
    public Object aW() { return null; }
}
