// Stand-in for the reporting SDK's sort, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class Sort implements ISort {
    public SortDirection getDirection() { return null; }
    public IField getSortField() { return null; }
    public void setDirection(SortDirection a0) {}
    public void setSortField(IField a0) {}
}
