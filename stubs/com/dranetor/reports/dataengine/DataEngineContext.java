// Stand-in for the report engine's data engine context, which is not in the repository.
package com.dranetor.reports.dataengine;

public class DataEngineContext {
    public static Object getDefault() { return null; }
}
