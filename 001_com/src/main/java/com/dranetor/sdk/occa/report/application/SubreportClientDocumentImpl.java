/*
 * Client-side document for one subreport: it owns database, data definition, report definition,
 * rowset and search controllers and wires them to the model objects of a report document and to a
 * request handler named after that document. The constructor links the controllers to a shared
 * context and event listener. setClientDocument has to come before setDocument, because
 * setDocument does nothing while the owning client document is null. Requests leave through
 * sendRequest with the subreport request kind, and the session operations are passed on to the
 * owning client document.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.client.helper.SDKResourceManager;
import com.dranetor.proxy.remoteagent.ModifyObjectRequest;
import com.dranetor.proxy.remoteagent.RequestBase;
import com.dranetor.proxy.remoteagent.RequestHandler;
import com.dranetor.proxy.remoteagent.RequestID;
import com.dranetor.proxy.remoteagent.RequestKind;
import com.dranetor.proxy.remoteagent.ResultInfo;
import com.dranetor.sdk.occa.report.data.IDataDefinition;
import com.dranetor.sdk.occa.report.data.IDatabase;
import com.dranetor.sdk.occa.report.data.IGroupPath;
import com.dranetor.sdk.occa.report.definition.IReportDefinition;
import com.dranetor.sdk.occa.report.definition.SubreportObject;
import com.dranetor.sdk.occa.report.document.IReportDocument;
import com.dranetor.sdk.occa.report.document.IReportOptions;
import com.dranetor.sdk.occa.report.document.ReportDocument;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.xml.serialization.IXMLSerializable;

/**
 * Each controller field is created once with the instance and never reassigned by this code; only
 * the model objects, handler and listener they hold change.
 */
class SubreportClientDocumentImpl implements ISubreportClientDocument
{
    private IReportDocument reportDocument = null;

    private ReportClientDocument clientDocument = null;

    private RequestHandler requestHandler = null;

    private DatabaseController databaseController = new DatabaseController();

    /**
     * Receives this before the constructor body has run, so the data definition controller holds a
     * reference to a partly built document.
     */
    private DataDefController dataDefController = new DataDefController(this);

    private ReportDefController reportDefController = new ReportDefController();

    /**
     * Java runs field initialisers in textual order, so the database controller above already
     * exists when the rowset controller is built on it.
     */
    private RowsetController rowsetController = new RowsetController(databaseController);

    private SearchController searchController = new SearchController();

    private com.dranetor.events.IEventListener eventListener = new com.dranetor.events.DefaultEventListener();

    // Context handed to the controllers; it refers back to this document.
    private ControllerContext controllerHub = new ControllerContext();

    /**
     * Sets the context back-reference, gives the default listener to the three controllers that
     * take one, and gives the plugin to the database controller and the rowset controller to
     * search. attachControllers runs while clientDocument is still null, so the controllers are
     * attached with a null document here.
     */
    public SubreportClientDocumentImpl(IEnterprisePlugin plugin)
    {
        controllerHub.subreportDocument = this;
        databaseController.setEventListener(eventListener);
        databaseController.setEnterprisePlugin(plugin);
        dataDefController.setEventListener(eventListener);
        reportDefController.setEventListener(eventListener);
        searchController.setRowsetController(rowsetController);
        attachControllers(true);
    }

    // Attach or detach the controllers for this document.
    private void attachControllers(boolean attach)
    {
        // Attaching sets the context back-reference first, so the controllers see this document as
        // they attach. Detaching clears it only after every controller has let go. The search
        // controller is neither attached nor detached here.
        if (attach)
        {
            // Reset internal field.
            controllerHub.subreportDocument = this;

            if (dataDefController!=null)
            {

                dataDefController.attachContext(controllerHub);
                dataDefController.attachDocument(clientDocument);
            }
            if (databaseController!=null)
            {
                databaseController.attachContext(controllerHub);
                databaseController.attachDocument(clientDocument);
            }
            if (rowsetController!=null)
            {

                rowsetController.attachContext(controllerHub);
                rowsetController.attachDocument(clientDocument);
            }

            if (reportDefController!=null)
            {

                reportDefController.attachContext(controllerHub);
                reportDefController.attachDocument(clientDocument);
            }

        }
        else
            // Detach controllers.
        {
            if (dataDefController!=null)
            {
                dataDefController.detachContext(controllerHub);
                dataDefController.detachDocument(clientDocument);
            }

            if (databaseController!=null)
            {
                databaseController.detachContext(controllerHub);
                databaseController.detachDocument(clientDocument);
            }
            if (rowsetController!=null)
            {
                rowsetController.detachContext(controllerHub);
                rowsetController.detachDocument(clientDocument);
            }
            if (reportDefController!=null)
            {
                reportDefController.detachContext(controllerHub);
                reportDefController.detachDocument(clientDocument);
            }

            // Clear out internal field.
            controllerHub.subreportDocument = null;
        }
    }

    /**
     * Swaps the report document the controllers work on. While clientDocument is null, nothing
     * changes at all. Otherwise the old document's model objects are cleared from every
     * controller. With attach true, the new document's database, data definition and report
     * definition are plugged in. A new RequestHandler is built whenever the new document is
     * non-null, even when attach is false.
     */
    void setDocument(IReportDocument document, boolean attach)
    {

        if (clientDocument != null)
        {
            // Clear out old doc's stuff.
            if (reportDocument != null)
            {
                reportDocument = null;

                requestHandler = null;
                databaseController.setDatabase((IDatabase)null);

                databaseController.setReportDocument(null);
                dataDefController.setDatabase(null);
                dataDefController.setDataDefinition(null);

                dataDefController.setReportDocument(null);
                dataDefController.setReportDefController((ReportDefController)null);

                reportDefController.setReportDefinition((IReportDefinition)null);
                reportDefController.setDataDefController(null);

                rowsetController.setDataDefinition((IDataDefinition)null);
            }

            // Load new doc.
            reportDocument = document;

            // Passing null clears the old document and leaves requestHandler null, so sendRequest
            // then returns null without sending.
            if (document != null)
            {
                if (attach == true)
                {
                    // Get out and plug in new model objects.
                    IDatabase database = reportDocument.getDatabase();
                    IDataDefinition dataDef = reportDocument.getDataDefinition();
                    IReportDefinition reportDef = reportDocument.getReportDefinition();

                    databaseController.setDatabase(database);

                    databaseController.setReportDocument(reportDocument);
                    dataDefController.setDataDefinition(dataDef);
                    dataDefController.setDatabase(database);

                    dataDefController.setReportDocument(reportDocument);

                    // The data definition and report definition controllers are linked to each
                    // other here and unlinked together when a document is cleared.
                    dataDefController.setReportDefController(reportDefController);

                    reportDefController.setReportDefinition(reportDef);
                    reportDefController.setDataDefController(dataDefController);

                    rowsetController.setDataDefinition(dataDef);

                }

                // Retrieve the document name.
                String docName = reportDocument.getName();

                // Create a new request handler to make our requests with.
                requestHandler = new RequestHandler();
                requestHandler.setDocumentName(docName);

                // The request context comes from the owning client document, which is non-null on
                // this path.
                requestHandler.setRequestContext(clientDocument.getRequestContext());

                // Pass the handler to each controller.
                dataDefController.setRequestHandler(requestHandler);
                databaseController.setRequestHandler(requestHandler);
                reportDefController.setRequestHandler(requestHandler);
                rowsetController.setRequestHandler(requestHandler);
                searchController.setRequestHandler(requestHandler);
            }
        }
    }

    void setClientDocument(ReportClientDocument clientDoc)
    {
        clientDocument = clientDoc;
    }

    public DatabaseController getDatabaseController()
    {
        return databaseController;
    }


    public DataDefController getDataDefController()
    {
        return dataDefController;
    }


    public ReportDefController getReportDefController()
    {
        return reportDefController;
    }


    public RowsetController getRowsetController()
    {
        return rowsetController;
    }

    public SearchController getSearchController()
    {
        return searchController;
    }


    public com.dranetor.events.IEventListener getEventListener()
    {
        return eventListener;
    }


    /**
     * The database, data definition and report definition controllers receive the new listener.
     */
    public void setEventListener(com.dranetor.events.IEventListener listener)
    {
        // The rowset and search controllers are not given the new listener.
        eventListener = listener;
        databaseController.setEventListener(eventListener);
        dataDefController.setEventListener(eventListener);
        reportDefController.setEventListener(eventListener);
    }

    /**
     * Null until setDocument has stored a document.
     */
    public String getName()
    {
        if (reportDocument != null)
        {
            return reportDocument.getName();
        }

        return null;
    }

    public IReportOptions getReportOptions()
    {
        if (reportDocument != null)
        {
            return reportDocument.getReportOptions();
        }

        return null;
    }

    /**
     * Returns null without sending when no handler exists, for example before any document was
     * set, so callers have to allow a null result. prepareRequest runs before each send on the
     * same handler.
     */
    ResultInfo sendRequest(int requestId, int clientDataId, IXMLSerializable object)
    throws ReportSDKException
    {
        ResultInfo result = null;
        if (requestHandler != null)
        {
            requestHandler.prepareRequest();
            result = requestHandler.sendRequest(requestId, clientDataId, object, RequestKind.SUBREPORT);
        }

        return result;
    }

    /**
     * Options equal to the current ones send nothing. For non-null options, a deep clone is stored
     * locally before the request goes out, so later changes to the caller's object do not reach
     * the stored copy. For null options, the server's options are requested and the returned
     * object is stored. On an exception the previous options are put back before
     * ReportSDKException or a runtime exception is rethrown.
     */
    public void modifyReportOptions(IReportOptions reportOptions) throws ReportSDKException
    {
        // A document has to be set already; without one this throws NullPointerException before
        // the try block, so nothing is restored.
        IReportOptions oldOptions = reportDocument.getReportOptions();
        try
        {
            if (reportOptions != null)
            {
                if (oldOptions != null && oldOptions.equals(reportOptions) == true)
                {
                    return;
                }
                reportDocument.setReportOptions((IReportOptions)((IClone)reportOptions).clone(true));
                ModifyObjectRequest request = new ModifyObjectRequest();
                request.setID(RequestID.modifyReportDocumentOptions);
                request.setReqObject((IXMLSerializable)reportOptions);
                sendRequest(156, 0, request);
            }
            else
            {
                RequestBase request = new ModifyObjectRequest();
                request.setID(RequestID.modifyReportDocumentOptions);
                ResultInfo result = sendRequest(156, 0, request);
                // With no request handler, result is null and this line throws
                // NullPointerException, which the catch block answers by restoring the old options
                // and rethrowing.
                IReportOptions newOptions = (IReportOptions)result.getResultObj();
                reportDocument.setReportOptions(newOptions);
            }
            if (clientDocument != null)
            {
                // Reached only on success, so a failed change never marks the owner modified.
                clientDocument.setModified(true);
            }
        }
        catch (Exception e)
        {
            // Any exception, including one from the request, restores the previous options and is
            // rethrown.
            reportDocument.setReportOptions(oldOptions);
            if (e instanceof ReportSDKException)
            {
                throw (ReportSDKException)e;
            }
            if (e instanceof RuntimeException)
            {
                throw (RuntimeException)e;
            }
        }
    }


    // This copies all of the data, and not just the collection references, from the specified document into the current report document, then notifies the database, data definition and rowset controllers.
    void copyDocumentFrom(IReportDocument sourceDocument, boolean copyDocObjects)
    {
        // Does nothing unless both documents and the three notified controllers are present. A
        // non-null source database is copied into the existing database object, so the controllers
        // keep the same object. Options, version numbers, data definition and report definition
        // are copied only when copyDocObjects is true.
        if (sourceDocument != null && reportDocument != null && rowsetController != null && databaseController != null && dataDefController != null)
        {

            IDatabase sourceDatabase = sourceDocument.getDatabase();
            IDataDefinition sourceDataDefinition = sourceDocument.getDataDefinition();
            IReportDefinition sourceReportDefinition = sourceDocument.getReportDefinition();

            if (sourceDatabase != null)
            {
                // Update the existing database object.
                ((IClone)sourceDatabase).copyTo(reportDocument.getDatabase(), false );

            }

            if (copyDocObjects == true)
            {

                reportDocument.setOptions(sourceDocument.getOptions());
                reportDocument.setMajorVersion(sourceDocument.getMajorVersion());
                reportDocument.setMinorVersion(sourceDocument.getMinorVersion());


                if (sourceDataDefinition != null)
                {
                    // Update the existing data definition object.
                    ((IClone)sourceDataDefinition).copyTo(reportDocument.getDataDefinition(), false);

                }
                if (sourceReportDefinition != null)
                {
                    // Update the existing report definition object.
                    ((IClone)sourceReportDefinition).copyTo(reportDocument.getReportDefinition(), false);

                }
            }

            // The notifications run after all copying, and also when nothing was copied, so
            // listeners see the finished state; the rowset is reset last.
            databaseController.notifyDatabaseUpdated();
            // Notify that the database object has been updated.

            dataDefController.notifyDataDefinitionUpdated();
            // Notify that the data definition has been updated.

            rowsetController.resetRowset();
        }
    }

    /**
     * Wraps the database in a fresh ReportDocument and copies with copyDocObjects false. Only the
     * database is copied over, while the data definition and report definition stay as they are,
     * and the controllers are still notified.
     */
    void setDatabase(IDatabase database)
    {
        ReportDocument report = new ReportDocument();
        report.setDatabase(database);
        copyDocumentFrom(report, false);
    }

    /**
     * Reloads this subreport's state from the owner's document properties, using the "Document"
     * entry for this subreport's name. A missing entry raises code -2147215357 with a localised
     * message. The listener's source is cleared before the copy, and the owner is marked modified
     * afterwards. Nothing happens without both an owner and a current document.
     */
    void refreshDocument() throws ReportSDKException
    {
        if (clientDocument != null && reportDocument != null)
        {


            String docName = reportDocument.getName();
            String resourceId = "Error_NoDoucment";

            IReportDocument reportDoc = (IReportDocument)clientDocument.getDocumentProperties(docName, false).get("Document");
            if (null == reportDoc)
            {
                ReportSDKException.throwReportSDKException(-2147215357, SDKResourceManager.getString(resourceId, clientDocument.getLocale()));
            }

            if( eventListener != null )
                eventListener.setSource((com.dranetor.events.EventSource)null);

            copyDocumentFrom(reportDoc, true);

            clientDocument.setModified(true);
        }
    }

    /**
     * This and the session methods that follow act on the owning client document as a whole and do
     * nothing when no owner is set.
     */
    void verifyDatabase() throws ReportSDKException
    {
        if (clientDocument != null)
        {
            clientDocument.verifyDatabase();
        }
    }

    void discardChanges()
    {
        if (clientDocument != null)
        {
            clientDocument.discardChanges();
        }
    }

    void commitEdits()
    {
        if (clientDocument != null)
        {
            clientDocument.commitEdits();
        }
    }

    void applyChanges()
    {
        if (clientDocument != null)
        {
            clientDocument.applyChanges();
        }
    }

    void closeSession()
    {
        if (clientDocument != null)
        {

            clientDocument.closeSession();
        }
    }

    void addGroupPath(ReportObjectRef reportObject, IGroupPath groupPath)
    {
        if (clientDocument != null)
        {
            clientDocument.addGroupPath(reportObject, groupPath);
        }
    }

    // Intentionally empty.
    void onGroupPath(ReportObjectRef reportObject, IGroupPath groupPath)
    {}

    /**
     * {@inheritDoc}
     */
    public boolean getEnableOnDemand() throws ReportSDKException
    {
        // The lookup uses getName, which is null when no document is set; an owner is needed here,
        // or the call fails with NullPointerException.
        SubreportController scontroller = this.clientDocument.getSubreportController();
        SubreportObject subrptObj = scontroller.findSubreportObject(getName());
        return subrptObj.getEnableOnDemand();
    }

    public void setEnableOnDemand(boolean enableOnDemand) throws ReportSDKException
    {
        SubreportController scontroller = this.clientDocument.getSubreportController();
        SubreportObject subrptObj = scontroller.findSubreportObject(getName());
        // A deep clone is edited so that modify receives the unchanged found object as the old
        // value and the edited clone as the new one.
        SubreportObject newSubrptObj = (SubreportObject)subrptObj.clone(true);
        newSubrptObj.setEnableOnDemand(enableOnDemand);
        this.clientDocument.getReportDefController().getReportObjectController().modify(subrptObj, newSubrptObj);
    }
}
