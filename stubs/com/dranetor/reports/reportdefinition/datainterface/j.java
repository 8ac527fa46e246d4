// Stand-in for the report engine's hidden class reportdefinition.datainterface.j, which is not in the repository.
package com.dranetor.reports.reportdefinition.datainterface;

import com.dranetor.reports.queryengine.cf;
import java.util.List;

public class j {
    public void a(int a0, StringBuffer a1, StringBuffer a2, StringBuffer a3, StringBuffer a4, StringBuffer a5, StringBuffer a6) {}
    public boolean byte_() { return false; }
    public void char_() {}
    public List do_(boolean a0) { return null; }
    public cf for_(String a0) { return null; }
    public int int_(cf a0) { return 0; }
}
