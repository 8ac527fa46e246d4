package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.RequestBase;
import com.dranetor.sdk.occa.report.data.IFilter;
import com.dranetor.sdk.occa.report.data.IFilterItem;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

class GroupFilterTask extends FilterRequestBase
{
    /**
     * scope here is whatever value the base constructor left. assignFilter recomputes both request
     * IDs and the request type when the scope changes.
     */
    GroupFilterTask()
    {
        usePrimary = true;

        requestType = FilterRequestBase.requestTypeFor(scope);
        primaryFilter = FilterRequestBase.requestIdFor(scope);
    }

    /**
     * Used for execute the task
     *
     * @return the filter request built from the primary text
     */
    public RequestBase createRequest()
    {
        // Execute always sends primaryText and the modified request always sends secondaryText.
        // usePrimary only chooses which request ID goes with each.
        return FilterRequestBase.buildFilterRequest(usePrimary ? primaryFilter : secondaryFilter, primaryText, false);
    }

    /**
     * Used for generating the modified request
     *
     * @return the filter request built from the secondary text
     */
    public RequestBase createModifiedRequest()
    {
        return FilterRequestBase.buildFilterRequest(usePrimary ? secondaryFilter : primaryFilter, secondaryText, false);
    }

    /**
     * Access the group filter controller implementation so we can read the object
     */
    Object getGroupFilter(int index) throws ReportSDKException
    {
        if (controller == null || !(controller instanceof DataDefController))
        {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }
        return ((DataDefController)controller).getGroupFilterController().getFilterItem(scope, index);
    }

    /**
     * Access the record filter controller implementation so we can modify the object
     */
    int addRecordFilterItem(int filterBound, Object item) throws ReportSDKException
    {
        // The item type is checked before the controller, so a wrong type fails with
        // IllegalArgumentException even with no controller.
        if (!(item instanceof IFilterItem))
        {
            throw new IllegalArgumentException();
        }

        if (controller == null || !(controller instanceof DataDefController))
        {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }

        return ((DataDefController)controller).getRecordFilterController().addFilterItem(scope, filterBound, (IFilterItem)item);
    }

    /**
     * We override this so we can update the text after the filter has been undone
     */
    public void undo() throws ReportSDKException
    {
        super.undo();
        // Refreshes primaryText from the restored filter so a later createRequest sends it. filter
        // must be non-null here.
        primaryText = filter.computeText();
    }

    /**
     * Access the record filter controller implementation so we can remove an item.
     */
    void removeRecordFilterItem(int filterBound) throws ReportSDKException
    {
        if (controller == null || !(controller instanceof DataDefController))
        {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }

        ((DataDefController)controller).getRecordFilterController().removeFilterItem(scope, filterBound);
    }

    /**
     * Sets the filter and its scope, and updates the request type
     */
    void assignFilter(FilterScope newScope, IFilter newFilter)
    {
        super.assignFilter(newScope, newFilter);
        // Both request IDs are set to the single ID for the new scope.
        primaryFilter = secondaryFilter = FilterRequestBase.requestIdFor(scope);
        requestType = FilterRequestBase.requestTypeFor(scope);
    }
}
