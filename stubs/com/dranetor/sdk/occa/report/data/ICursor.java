// Stand-in for the reporting SDK's record cursor interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface ICursor
{
    Record getCurrentRecord();
    boolean moveTo(int index);
    void addNew();
    void delete();
    boolean getIsTotalRecordKnown();
}
