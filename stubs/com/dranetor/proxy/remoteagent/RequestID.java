// Stand-in for the reporting SDK's request ID, which is not in the repository: a number, with the names the code uses numbered in order (the SDK's own numbers are not known).
package com.dranetor.proxy.remoteagent;

public class RequestID
{
    private static final String[] names = { "createChartObject", "fetchConnectionTablesRequest", "fetchDirectoryItemChildrenRequest",
        "modifyParameterFieldCurrentValuesRequest", "modifyReportDocumentOptions", "modifyResultFieldRequest", "modifyTableLinkRequest",
        "nullServerAction", "searchReportRecordRequest", "lastID" };
    public static final RequestID createChartObject = new RequestID(0);
    public static final RequestID fetchConnectionTablesRequest = new RequestID(1);
    public static final RequestID fetchDirectoryItemChildrenRequest = new RequestID(2);
    public static final RequestID modifyParameterFieldCurrentValuesRequest = new RequestID(3);
    public static final RequestID modifyReportDocumentOptions = new RequestID(4);
    public static final RequestID modifyResultFieldRequest = new RequestID(5);
    public static final RequestID modifyTableLinkRequest = new RequestID(6);
    public static final RequestID nullServerAction = new RequestID(7);
    public static final RequestID searchReportRecordRequest = new RequestID(8);
    public static final RequestID lastID = new RequestID(9);

    private final int value;

    private RequestID(int value)
    {
        this.value = value;
    }

    public static RequestID from_int(int value)
    {
        return new RequestID(value);
    }

    public int value()
    {
        return value;
    }

    public String toString()
    {
        return value >= 0 && value < names.length ? names[value] : Integer.toString(value);
    }
}
