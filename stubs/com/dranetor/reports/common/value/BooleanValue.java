// Stand-in for the report engine's boolean value, which is not in the repository.
package com.dranetor.reports.common.value;

public class BooleanValue extends c {
    public boolean getBoolean() { return false; }
}
