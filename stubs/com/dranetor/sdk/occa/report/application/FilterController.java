// Stand-in for the reporting SDK's filter controller, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IField;
import com.dranetor.sdk.occa.report.data.IFilter;
import com.dranetor.sdk.occa.report.data.IFilterItem;

public class FilterController {
    public void modify(IFilter a0) {}
    public void modifyFilter(FilterScope a0, IFilter a1) {}
    public int findFilter(FilterScope a0, int a1, IField a2) { return 0; }
    public Object getFilterItem(Object a0, int a1) { return null; }
    public int removeFilter(FilterScope a0, int a1, boolean a2) { return 0; }
    public int addFilterItem(Object a0, int a1, IFilterItem a2) { return 0; }
    public void removeFilterItem(Object a0, int a1) {}
}
