// Stand-in for the reporting SDK's sort interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface ISort {
    SortDirection getDirection();
    IField getSortField();
    void setDirection(SortDirection a0);
    void setSortField(IField a0);
}
