// Stand-in for the report engine's hidden class reportdefinition.datainterface.b, which is not in the repository.
package com.dranetor.reports.reportdefinition.datainterface;

import java.util.List;

public class b {
    public b(j a0, Object a1) {}
    public List try_() { return null; }
}
