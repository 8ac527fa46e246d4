// Stand-in for the report engine's string value, which is not in the repository.
package com.dranetor.reports.common.value;

public class StringValue extends c {
    public static final StringValue empty = new StringValue();
    public String getString() { return null; }
}
