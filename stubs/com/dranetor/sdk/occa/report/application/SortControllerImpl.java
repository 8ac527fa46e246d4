// Stand-in for the reporting SDK's internal sort controller (what DataDefController.getSortController() returns; the repository's SortController has none of the members called on it), which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IField;

public class SortControllerImpl
{
    public int findSort(int start, IField field) { return -1; }
    public void removeSortAt(int index) {}
}
