package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.RequestBase;
import com.dranetor.sdk.occa.report.data.Filter;
import com.dranetor.sdk.occa.report.data.IFilter;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

class ReportFilterTask extends FilterTaskBase
{
    ReportFilterTask()
    {
        // The scope read below is the value the base constructor left.
        super();
        requestType = RequestFactory.getRequestType(scope);
        requestIdentifier = RequestFactory.getRequestId(scope);
    }

    /**
     * Used for execute the task
     *
     * @return the filter request built from the original text
     */
    public RequestBase createRequest()
    {
        // Both requests use the same request identifier. Only the text differs: the original text
        // for execute and the modified text for the modified request.
        return RequestFactory.createFilterRequest(requestIdentifier, originalText, false);
    }

    /**
     * Used for the modified request
     *
     * @return the filter request built from the modified text
     */
    public RequestBase createModifiedRequest()
    {
        return RequestFactory.createFilterRequest(requestIdentifier, modifiedText, false);
    }

    /**
     * Access the data definition controller so we can read the filter
     */
    Object getValue(int dummy)
    {
        // A missing controller raises NullPointerException, not ReportSDKException. The controller
        // must be a DataDefController.
        if (controller == null)
        {
            throw new NullPointerException();
        }
        return ((DataDefController)controller).getFilter(scope);

    }

    /**
     * Access the filter controller implementation so we can modify the object
     */
    void setValue(int dummy, Object filter)
    {
        if (controller == null)
        {
            throw new NullPointerException();
        }
        // A value that is not an IFilter raises ClassCastException.
        if (filter instanceof IFilter)
        {
            ((DataDefController)controller).getFilterController(scope).modifyFilter(scope, (IFilter)filter);
        }
        else
        {
            throw new ClassCastException();
        }
    }

    void applyFilterScope(FilterScope scope, IFilter filter)
    {
        super.applyFilterScope(scope, filter);
        // Reads the field this.scope as set by the base call; the parameter shadows it.
        requestType = RequestFactory.getRequestType(this.scope);
        requestIdentifier = RequestFactory.getRequestId(this.scope);
    }

    void updateFilter(int filterBound, IFilter filter) throws ReportSDKException
    {
        super.setFilterValues(filterBound, filter);
        // Texts are recomputed only for non-null values, so a null value leaves its previous text.
        if (originalValue != null)
        {
            originalText = ((Filter)originalValue).computeText();
        }
        if (modifiedValue != null)
        {
            modifiedText = ((Filter)modifiedValue).computeText();
        }
    }

}
