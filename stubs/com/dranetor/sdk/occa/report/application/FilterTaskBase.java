// Stand-in for the reporting SDK's base of filter edits, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IFilter;

public class FilterTaskBase extends DataDefEdit
{
    FilterScope scope = FilterScope.recordInstance;
    String originalText = null;
    String modifiedText = null;

    void applyFilterScope(FilterScope scope, IFilter filter) { this.scope = scope; }
    void setFilterValues(int filterBound, IFilter filter) {}
}
