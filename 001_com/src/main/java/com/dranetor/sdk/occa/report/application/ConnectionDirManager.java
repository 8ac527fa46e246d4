/*
 * Browses a server-side connection directory through a ServerAgent. initialize takes an agent and
 * locale from a session, and open only moves the ObjectState to started and records mode and
 * options. The first read of roots, children, item properties or tables loads the directory with
 * request 101 and keeps its remote ID. Children and tables are fetched lazily and stored back on
 * the caller's item objects, so repeat reads are served from those objects until refresh clears
 * them. close, also run from finalize, sends request 136 for a loaded directory and releases the
 * agent.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.client.helper.ObjectState;
import com.dranetor.client.helper.SDKResourceManager;
import com.dranetor.proxy.remoteagent.DirectoryItemPropertyFetcher;
import com.dranetor.proxy.remoteagent.FetchDirectoryItemChildrenRequest;
import com.dranetor.proxy.remoteagent.RequestID;
import com.dranetor.proxy.remoteagent.RequestTarget;
import com.dranetor.proxy.remoteagent.ResultCode;
import com.dranetor.proxy.remoteagent.ResultInfo;
import com.dranetor.proxy.remoteagent.ServerAgent;
import com.dranetor.proxy.remoteagent.ServerErrorHelper;
import com.dranetor.sdk.occa.report.data.ConnectionDirectory;
import com.dranetor.sdk.occa.report.data.DirectoryItems;
import com.dranetor.sdk.occa.report.data.IConnection;
import com.dranetor.sdk.occa.report.data.IConnectionDirectory;
import com.dranetor.sdk.occa.report.data.IConnectionDirectoryItem;
import com.dranetor.sdk.occa.report.data.IDirectoryItem;
import com.dranetor.sdk.occa.report.data.Tables;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKServerException;
import com.dranetor.xml.serialization.IXMLSerializable;

import java.util.Locale;

public class ConnectionDirManager implements IReportAppService
{
    private Locale locale = Locale.getDefault();
    private ServerAgent serverAgent = null;
    /**
     * Sent as the mode of the directory load request; open sets it.
     */
    private int openMode = 0;
    private int openOptions = 0;
    /**
     * Null until the first read loads it, and null again after close or a refresh with no item.
     */
    private IConnectionDirectory connectionDirectory = null;
    /**
     * Server-side ID of the loaded directory; fetch requests and the release request carry it.
     */
    private String remoteId = null;
    private ObjectState objectState = null;

    public ConnectionDirManager()
    {
        this.objectState = new ObjectState(this.locale, -2147213274, "Error_Conndirmgr_IsNotOpened", -2147213274, "Error_Conndirmgr_IsOpening", -2147213274, "Error_Conndirmgr_IsClosing", -2147213274, "Error_Conndirmgr_IsClosed", -2147213274, "Error_Conndirmgr_IsAlreadyOpened");
    }

    /**
     * @exception ReportSDKException
     */
    public void close() throws ReportSDKException
    {
        // States -1 and -4 end the call before stopping, so a repeated close sends nothing.
        int s = this.objectState.getObjectState();
        if (s == -1 || s == -4)
           return;

        this.objectState.stopping();
    
        // The release request goes out only when a directory was loaded; the agent is released
        // whenever one is present.
        if(this.serverAgent!=null)
        {
            if(this.connectionDirectory != null)
            {
                ConnectionDirectory link = new ConnectionDirectory();
                link.setRemoteID(this.remoteId);
                this.serverAgent.sendRequest(136, 0, link, RequestTarget.CONNECTION_DIRECTORY);
                this.connectionDirectory = null;
            }
            this.serverAgent.release(false);
            this.serverAgent = null;
        }

        this.objectState.stopped();
    } 

    /**
     * The request carries a clone made by clone(false) with any connection removed. The server's
     * children are then set on the original item and marked fetched, so getChildren skips this
     * fetch next time.
     */
    private DirectoryItems fetchChildren(IDirectoryItem aParent) throws ReportSDKException
    {
        // A missing agent throws before any request is built.
        if(this.serverAgent==null)
            ReportSDKServerException.throwReportSDKServerException(-2147217387, SDKResourceManager.getString("Error_RemoteAgentNotSet", this.locale));
        
        IDirectoryItem currentItem = (IDirectoryItem)aParent.clone(false);
        if(currentItem instanceof IConnectionDirectoryItem == true)
            ((IConnectionDirectoryItem)currentItem).setConnection(null);

        FetchDirectoryItemChildrenRequest request = new FetchDirectoryItemChildrenRequest();
        request.setID(RequestID.fetchDirectoryItemChildrenRequest);
        request.setParent(currentItem);
        request.setConnectionDirectoryRemoteID(this.remoteId);

        ResultInfo ri = sendRequest(135, 0, request);
        int code = ri.getResultCode();
        if (ResultCode.FAILED(code))
            ServerErrorHelper.throwException(ri, this.locale); 

        IDirectoryItem result = (IDirectoryItem)ri.getResultObj();
        DirectoryItems diChildren = result.getChildren();
        aParent.setChildren(diChildren);
        aParent.setChildrenFetched(true);

        return diChildren;
    }

    /**
     * Close this manager if user does not call close()
     */
    protected void finalize() throws Throwable
    {
        close();
    }

    /**
     * A null parent throws before the state is entered. A leaf, or an item whose children were
     * already fetched, is answered from the item itself without a request.
     */
    public DirectoryItems getChildren(IDirectoryItem parent) throws ReportSDKException
    {
        if(parent==null)
            throw new NullPointerException();
        this.objectState.enter();

        if(this.connectionDirectory==null)
            loadConnectionDirectory();
        DirectoryItems di = null;

        boolean childrenInCache = parent.getChildrenFetched();
        boolean isLeaf = parent.getIsLeaf();
        if(!childrenInCache && !isLeaf)
            fetchChildren(parent);
        di = parent.getChildren();

        this.objectState.leave();
        return di;
    }

    /**
     * Both arguments must be non-null. The directory is loaded first if needed, and the result is
     * whatever DirectoryItemPropertyFetcher returns for the requested names.
     */
    Object[] getItemProperties(IDirectoryItem parent, String[] parameters) throws ReportSDKException
    {
        if(parent==null || parameters==null)
            throw new NullPointerException();
        this.objectState.enter();

        if(this.connectionDirectory==null)
            loadConnectionDirectory();

        DirectoryItemPropertyFetcher spdh = new DirectoryItemPropertyFetcher();
        spdh.init(parent, parameters);
        Object[] arrOfObj = spdh.execute();

        this.objectState.leave();

        return arrOfObj;
    }

    public Locale getLocale()
    {
        return this.locale;
    }

    ServerAgent getServerAgent()
    {
        return this.serverAgent;
    }

    /**
     * Never returns null: when the directory has no roots, an empty DirectoryItems is returned.
     */
    public DirectoryItems getRoots() throws ReportSDKException
    {
        this.objectState.enter();

        if(this.connectionDirectory==null)
            loadConnectionDirectory();

        DirectoryItems items = null;
        if(this.connectionDirectory!=null)
            items = this.connectionDirectory.getRoots();
        if(items==null)
            items = new DirectoryItems();

        this.objectState.leave();
        return items;
    }

    /**
     * Request 176 is sent only when the item has no connection or its connection is not yet marked
     * as having tables. The request carries a clone made by clone(true) with its children removed.
     */
    public Tables getTables(IConnectionDirectoryItem tmpConnection) throws ReportSDKException
    {
        this.objectState.enter();

        if(this.connectionDirectory==null)
            loadConnectionDirectory();

        boolean tablesFetched = false;
        IConnection connection = tmpConnection.getConnection();
        if(connection != null)
            tablesFetched = connection.getTablesFetched();
        if(!tablesFetched)
        {
            IConnectionDirectoryItem parent = (IConnectionDirectoryItem)tmpConnection.clone(true);
            parent.setChildren(null);

            FetchDirectoryItemChildrenRequest request = new FetchDirectoryItemChildrenRequest();
            request.setID(RequestID.fetchConnectionTablesRequest);
            request.setParent(parent);
            request.setConnectionDirectoryRemoteID(this.remoteId);
        
            ResultInfo ri = sendRequest(176, 0, request);
            int code = ri.getResultCode();
            if (ResultCode.FAILED(code))
                ServerErrorHelper.throwException(ri, this.locale); 

            // Overwrite everything except children which we had temporarily nulled out.
            IClone result = (IDirectoryItem)ri.getResultObj();
            DirectoryItems children = tmpConnection.getChildren();
            tmpConnection.setChildren(null);
            result.copyTo(tmpConnection, true);
            /* Set the original children because a copyTo (deep copy) will have nulled it out. */
            tmpConnection.setChildren(children);
        }
        
        // Read from the connection as updated by copyTo, so a fresh fetch and a cached one both
        // return tables from the caller's item.
        Tables connTables = tmpConnection.getConnection().getTables();

        this.objectState.leave();
        return connTables;
    }

    /**
     * Replaces any earlier agent reference with a fresh one from the session and adopts the
     * session's locale; the state is not touched, so this can run before open.
     */
    public void initialize(ReportAppSession session) throws ReportSDKException
    {
        this.serverAgent = session.newRequest();
        this.locale = session.getLocale();
    }

    /**
     * Nothing is sent here; the directory is loaded on the first read.
     */
    public void open(int openMode, int openOptions) throws ReportSDKException
    {
        this.objectState.starting();

        this.openMode = openMode;
        this.openOptions = openOptions;

        this.objectState.started();
    }

    /**
     * With an item, its cached children are cleared and fetched again at once (leaf items stay
     * empty). With null, the server copy is released through request 136 when one is loaded, the
     * directory is dropped and the roots are reloaded with a new request 101.
     */
    public void refresh(IDirectoryItem item) throws ReportSDKException
    {
        this.objectState.enter();

        if(item != null)
        {
            item.setChildrenFetched(false);
            item.setChildren(null);
            getChildren(item);
        }
        else
        {
            if(this.connectionDirectory != null && this.serverAgent != null)
            {
                ConnectionDirectory link = new ConnectionDirectory();
                link.setRemoteID(this.remoteId);
                this.serverAgent.sendRequest(136, 0, link, RequestTarget.CONNECTION_DIRECTORY);
            }
            this.connectionDirectory = null;
            getRoots();
        }

        this.objectState.leave();
    }

    /**
     * A failed result code throws before either field changes; otherwise the reply becomes the
     * directory and its remote ID is kept.
     */
    private void loadConnectionDirectory() throws ReportSDKException
    {
        ResultInfo ri = sendRequest(101, this.openMode, null);
        int code = ri.getResultCode();
        if (ResultCode.FAILED(code))
            ServerErrorHelper.throwException(ri, this.locale);

        this.connectionDirectory = (IConnectionDirectory)ri.getResultObj();
        this.remoteId = this.connectionDirectory.getRemoteID();
    }

    /**
     * Every request from this class goes to the connection directory target through the current
     * agent.
     */
    private ResultInfo sendRequest(int aReqID, int aMode, IXMLSerializable aReq) throws ReportSDKException
    {
        return this.serverAgent.sendRequest(aReqID, aMode, aReq, RequestTarget.CONNECTION_DIRECTORY);
    }

    public void setLocale(Locale l)
    {
        this.locale = l;
    }

    /**
     * Swaps the agent reference without releasing the previous one; whichever agent is set at
     * close time is the one released.
     */
    void setServerAgent(ServerAgent sa)
    {
        this.serverAgent = sa;
    }
}
