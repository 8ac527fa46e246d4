// Stand-in for the reporting SDK's move field edit, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class MoveFieldEdit extends DataDefEdit
{
    public void setMove(int from, int to) {}
}
