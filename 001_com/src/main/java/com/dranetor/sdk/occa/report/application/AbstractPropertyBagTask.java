package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.GenericRequest;
import com.dranetor.proxy.remoteagent.RequestBase;
import com.dranetor.proxy.remoteagent.RequestID;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * Undo/redo task whose two states are property bags. createRequest sends originalBag and
 * createModifiedRequest sends modifiedBag.
 */
abstract class AbstractPropertyBagTask extends RequestTask
{
    /**
     * PropertyBag structure that is applied when undoing this operation.
     */
    PropertyBag originalBag = null;

    /**
     * PropertyBag structure that is applied when redoing this operation.
     */
    PropertyBag modifiedBag = null;

    /**
     * The ID of the Remote Agent request sent for this command.
     */
    RequestID requestId = RequestID.lastID;

    /**
     * If "true", this Task sends a null server action instead of the RequestId.
     */
    private boolean useNullAction = false;

    /**
     * Created only in setController, wrapping that controller.
     */
    ControllerNotifier notifier = null;

    /**
     * Used for execute.
     *
     * @return GenericRequest with the request ID and this.originalBag as its object.
     */
    public RequestBase createRequest()
    {
        return buildRequest(false);
    }

    /**
     * Helper function that creates a Remote Agent request out of the original or modified property Bag
     *
     * @param useModifiedBag
     *            True if we want to use the Modified Bag instead of the Original Bag
     * @return The newly created Request Object
     */
    RequestBase buildRequest(boolean useModifiedBag)
    {
        GenericRequest request = new GenericRequest();

        // With the null-action flag set, both requests carry the null server action ID but still
        // carry their bag.
        request.setID(useNullAction ? RequestID.nullServerAction : this.requestId);
        PropertyBag bag = useModifiedBag ? this.modifiedBag : this.originalBag;
        request.setObject(bag);

        return request;
    }

    /**
     * @return GenericRequest with the request ID (or a null server action) and this.modifiedBag as its object.
     */
    public RequestBase createModifiedRequest()
    {
        return buildRequest(true);
    }

    boolean isNullAction()
    {
        return useNullAction;
    }

    /**
     * Applies the given bag to the document.
     *
     * @param dataBag
     *            The PropertyBag that the task is executing
     * @throws ReportSDKException
     */
    abstract void applyBag(PropertyBag dataBag) throws ReportSDKException;

    /**
     * Undoes the current state, applying the original bag.
     *
     * @throws ReportSDKException
     */
    public void undo() throws ReportSDKException
    {
        runWithNotify(false);
    }

    /**
     * Applies either the modified property bag or the original property bag, notifying the controller
     * before and after with the other bag.
     *
     * @param uno
     *            if true, the modified bag is applied; if false, the original bag is applied
     *
     * @throws ReportSDKException
     */
    void runWithNotify(boolean uno) throws ReportSDKException
    {
        // The notifier receives the bag that is not applied. For example, redo applies modifiedBag
        // and reports originalBag.
        PropertyBag bag = uno ? this.modifiedBag : this.originalBag;
        PropertyBag bagToSend = uno ? this.originalBag : this.modifiedBag;

        // notifier is null until setController runs, so undo or redo before that throws
        // NullPointerException. If applyBag throws, fireChanged is not raised.
        this.notifier.fireChanging(this.requestType, -1, bagToSend);

        applyBag(bag);

        this.notifier.fireChanged(this.requestType, -1, bagToSend);
    }

    /**
     * If true, then a NULL_SERVER_ACTION is used as the execution request for this one shot task
     */
    void setNullAction(boolean useNullRedo)
    {
        this.useNullAction = useNullRedo;
    }

    /**
     * {@inheritDoc}
     */
    public void setController(BaseController newController)
    {
        this.controller = newController;
        this.notifier = new ControllerNotifier(this.controller);
    }

    /**
     * @param undoBag
     *            PropertyBag that, if applied as a one-shot command, transforms the document into an older state
     * @param redoBag
     *            PropertyBag that, if applied as a one-shot command, transforms the document into a newer state
     *
     * @throws ReportSDKException
     */
    void setBags(PropertyBag undoBag, PropertyBag redoBag) throws ReportSDKException
    {
        // Both bags are required. They are stored as deep clones, so later changes by the caller
        // do not alter either state.
        if (undoBag == null || redoBag == null)
        {
            throw new IllegalArgumentException();
        }
        this.modifiedBag = (PropertyBag)redoBag.clone(true);
        this.originalBag = (PropertyBag)undoBag.clone(true);
    }

    /**
     * Redoes the current state, applying the modified bag.
     *
     * @throws ReportSDKException
     */
    public void redo() throws ReportSDKException
    {
        runWithNotify(true);
    }
}
