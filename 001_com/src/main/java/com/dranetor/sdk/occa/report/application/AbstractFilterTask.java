/*
 * Holds a filter task's scope, filter and filter text; setFilter replaces scope and filter
 * together and recomputes the request type from the new scope.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IFilter;

abstract class AbstractFilterTask extends MoveFieldEdit
{
    // Scope of the filter
    FilterScope filterScope = FilterScope.recordInstance;

    // The current Filter String
    String filterText = "";
    String displayText = "";

    // The current Filter
    IFilter filter = null;

    boolean active = false;

    void setFilter(FilterScope newScope, IFilter newFilter)
    {
        filterScope = newScope;
        filter = newFilter;
        if (filter != null)
        {
            filterText = filter.computeText();
        }
        else
        {
            // A null filter makes filterText null, not the initial empty string.
            filterText = null;
        }
        requestType = RequestFactory.getRequestType(filterScope);
    }
}
