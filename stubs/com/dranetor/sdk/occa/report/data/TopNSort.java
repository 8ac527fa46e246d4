// Stand-in for the reporting SDK's top n sort, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class TopNSort implements ISort {
    public void setDirection(SortDirection a0) {}
    public void setNotInTopBottomName(Object a0) {}
    public void setSortField(IField a0) {}
    public SortDirection getDirection() { return null; }
    public IField getSortField() { return null; }
}
