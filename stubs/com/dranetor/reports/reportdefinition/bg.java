// Stand-in for the report engine's hidden class reportdefinition.bg, which is not in the repository.
package com.dranetor.reports.reportdefinition;

import com.dranetor.reports.common.a_2;
import com.dranetor.reports.common.ao;
import java.util.Locale;

public class bg {
    public Locale I() { return null; }
    public Object N() { return null; }
    public ao V() { return null; }
    public Object ag() { return null; }
    public fa ah() { return null; }
    public Object ar() { return null; }
    public void i() {}
    public a_2 void_() { return null; }
    public int al() { return 0; }
    public String am() { return null; }
    public boolean int_() { return false; }
}
