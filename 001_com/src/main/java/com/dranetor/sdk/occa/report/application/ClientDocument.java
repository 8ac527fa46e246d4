/*
 * Keeps the shared lifecycle of a report document held on a remote application server. An
 * ObjectState guards opening, creating and closing, a ReportAppSession holds the connection
 * settings, and connectServer creates a ServerAgent from that session to carry requests. open and
 * newDocument run starting, connectServer, then the subclass hook loadDocument or initNewDocument,
 * then started; a failure in those steps unwinds the state and releases session and agent. close
 * lets registered listeners veto it, then notifies them before and after releasing session and
 * agent. Locale and time zone changes are pushed into whichever of the state object, session and
 * agent exist.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.cache.Disposable;
import com.dranetor.client.helper.InternalPropertyBagHelper;
import com.dranetor.client.helper.ObjectState;
import com.dranetor.client.helper.SDKResourceManager;
import com.dranetor.proxy.remoteagent.RequestTarget;
import com.dranetor.proxy.remoteagent.ResultCode;
import com.dranetor.proxy.remoteagent.ResultInfo;
import com.dranetor.proxy.remoteagent.ServerAgent;
import com.dranetor.proxy.remoteagent.ServerAgentListener;
import com.dranetor.proxy.remoteagent.ServerErrorHelper;
import com.dranetor.sdk.occa.report.document.IDocument;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKClientDocException;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKServerException;
import com.dranetor.storage.Cache;
import com.dranetor.storage.MemoryCache;
import com.dranetor.xml.serialization.IXMLSerializable;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Base class of report client documents.
 */
public abstract class ClientDocument implements ServerAgentListener, Disposable, IReportAppService
{
    /**
     * Starts as the JVM default. It picks the language of error messages, is passed to the state
     * object, session and agent, and is handed to the plugin when object URIs are built.
     */
    private Locale locale = Locale.getDefault();

    /**
     * Stays null until setTimeZone gives it a value; it is copied only into sessions that
     * ensureSessionWithServer creates.
     */
    private TimeZone timeZone = null;
    /**
     * Created lazily by getReportAppSession or ensureSessionWithServer, or supplied through
     * setReportAppSession; close sets it back to null after releaseSession.
     */
    private ReportAppSession session = null;

    /**
     * Set only by connectServer and cleared by releaseServerAgent; while it is non-null,
     * setReportAppSession refuses a new session.
     */
    private ServerAgent serverAgent = null;
    private boolean isModified = false;
    /**
     * Created on the first getCache call and kept for the document's lifetime.
     */
    private Cache pendingCache = null;
    /**
     * Listeners are called in the order they were added. Adding the same listener twice makes it
     * receive every event twice, and removeListener drops only its first occurrence.
     */
    private Vector listeners = new Vector();
    private ObjectState objectState = null;
    protected IEnterprisePlugin plugin = null;

    public ClientDocument()
    {
        initObjectState();
    }

    public ClientDocument(IEnterprisePlugin plugin)
    {
        initObjectState();
        this.plugin = plugin;
    }

    /**
     * Not-open, opening, closing and closed share one error code with separate message keys;
     * already-opened has a code of its own.
     */
    private void initObjectState()
    {
        objectState = new ObjectState(this.locale, -2147215349, "Error_DocIsNotOpen", -2147215349, "Error_DocIsOpening", -2147215349, "Error_DocIsClosing", -2147215349, "Error_DocIsClosed", -2147215348, "Error_DocIsOpenedAlready");
    }

    void addListener(IClientDocumentEventListener listener)
    {
        this.listeners.add(listener);
    }

    /**
     * Close the report client document.
     * @exception ReportSDKException
     */
    public void close() throws ReportSDKException
    {
        // Listeners are asked first. The first one whose preClosing returns true stops the close
        // before the state is even read, and later listeners are not asked.
        boolean abortClosing = confirmClosing(new ClientDocumentEvent(this, null));
        if(abortClosing==true) return;

        int s = this.objectState.getObjectState();
        // In states -1 and -4 the call returns here, so listeners get neither a closing nor a
        // closed event.
        if(s==-1 || s==-4)
            return;

        // The order is: stopping before onClosing, session released before agent, stopped only
        // after onClosed. Listeners therefore see the document in its closing state during both
        // notifications.
        this.objectState.stopping();
        notifyClosing(new ClientDocumentEvent(this, null));
        releaseSession();
        this.session = null;
        releaseServerAgent();
        notifyClosed(new ClientDocumentEvent(this, null));
        this.objectState.stopped();
    }

    /**
     * Called by initServerAgent only when the server has already returned a document and a later
     * check then throws.
     */
    abstract void discardDocument() throws ReportSDKException;

    /**
     * Returns the name to display for this document.
     * @return java.lang.String
     * @exception ReportSDKException
     */
    public abstract String displayName() throws ReportSDKException;

    /**
     * Errors from close are printed rather than rethrown, because dispose declares no checked
     * exception.
     */
    public void dispose()
    {
        try
        {
            close();
        }
        catch(ReportSDKException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Run by close and by the failure paths of open and newDocument, in each case before
     * releaseServerAgent.
     */
    abstract void releaseSession() throws ReportSDKException;

    /**
     * called to create a new in memory representation of the underlying document
     * object.
     */
    abstract void initNewDocument() throws ReportSDKException;

    /**
     * Receives the bag from toPropertyBag, which holds a non-empty path, plus the caller's open
     * mode. It runs after connectServer, so the agent already exists.
     */
    abstract void loadDocument(PropertyBag params, int openMode) throws ReportSDKException;

    private void notifyClosed(ClientDocumentEvent e)
    {
        for(int i=0; i<this.listeners.size(); i++)
        {
            IClientDocumentEventListener listener = (IClientDocumentEventListener)this.listeners.elementAt(i);
            listener.onClosed(e);
        }
    }

    private void notifyClosing(ClientDocumentEvent e)
    {
        for(int i=0; i<this.listeners.size(); i++)
        {
            IClientDocumentEventListener listener = (IClientDocumentEventListener)this.listeners.elementAt(i);
            listener.onClosing(e);
        }
    }

    /**
     * Returns true at the first veto, leaving any later listeners unasked; with no listeners the
     * close goes ahead.
     */
    private boolean confirmClosing(ClientDocumentEvent e)
    {
        int count = this.listeners.size();
        for(int i=0; i<count; i++)
        {
            IClientDocumentEventListener listener = (IClientDocumentEventListener)this.listeners.elementAt(i);
            if(true == listener.preClosing(e)) return true;
        }
        return false;
    }

    /**
     * Same veto rule as confirmClosing, applied to preSaving.
     */
    boolean confirmSaving(ClientDocumentEvent e)
    {
        int count = this.listeners.size();
        for(int i=0; i<this.listeners.size(); i++)
        {
            IClientDocumentEventListener listener = (IClientDocumentEventListener)this.listeners.elementAt(i);
            if(true == listener.preSaving(e)) return true;
        }
        return false;
    }

    void notifyPropertyChanged(ClientDocumentEvent e)
    {
        for(int i=0; i<this.listeners.size(); i++)
        {
            IClientDocumentEventListener listener = (IClientDocumentEventListener)this.listeners.elementAt(i);
            listener.onPropertyChanged(e);
        }
    }

    void notifyPropertyChanging(ClientDocumentEvent e)
    {
        for(int i=0; i<this.listeners.size(); i++)
        {
            IClientDocumentEventListener listener = (IClientDocumentEventListener)this.listeners.elementAt(i);
            listener.onPropertyChanging(e);
        }
    }

    void notifySaved(ClientDocumentEvent e)
    {
        for(int i=0; i<this.listeners.size(); i++)
        {
            IClientDocumentEventListener listener = (IClientDocumentEventListener)this.listeners.elementAt(i);
            listener.onSaved(e);
        }
    }

    void notifySaving(ClientDocumentEvent e)
    {
        for(int i=0; i<this.listeners.size(); i++)
        {
            IClientDocumentEventListener listener = (IClientDocumentEventListener)this.listeners.elementAt(i);
            listener.onSaving(e);
        }
    }

    /**
     * Null gives null. A Number, or an object implementing one of the two plugin interfaces,
     * becomes a bag with the plugin's URI as path and isremotedoc set to true. Anything else goes
     * through InternalPropertyBagHelper.fromObject.
     */
    PropertyBag toPropertyBag(Object objOrPropBag) throws ReportSDKException
    {
        if(null == objOrPropBag)
            return null;

        boolean doSpecialHandling = false;
        if(objOrPropBag instanceof Number)
            doSpecialHandling = true;
        else
        {
            Class c = objOrPropBag.getClass();
            // Class.getInterfaces lists only interfaces the object's own class declares directly,
            // so interfaces reached through a superclass are not checked.
            Class interfaces[] = c.getInterfaces();
            Class tempClass = null;
            String interfaceName = null;
            for(int i = 0; i < interfaces.length; i++)
            {
                tempClass = interfaces[i];
                interfaceName = tempClass.getName();
                // Matching is by substring, so any interface whose name contains either qualified
                // name also counts.
                if(interfaceName.indexOf("com.dranetor.sdk.plugin.desktop.folder.IFolder") != -1
                        || interfaceName.indexOf("com.dranetor.sdk.plugin.desktop.report.IReport") != -1)
                {
                    doSpecialHandling = true;
                    break;
                }
            }
        }
        // With no plugin there is nothing to resolve a URI, so even a Number falls back to the
        // generic conversion.
        if(doSpecialHandling && this.plugin != null)
        {
            String documentPath = this.plugin.getObjectURI(objOrPropBag, this.locale);
            PropertyBag props = new PropertyBag();
            props.put("path", documentPath);
            props.put("isremotedoc", new Boolean(true));
            return props;
        }
        else
            return InternalPropertyBagHelper.fromObject(objOrPropBag);
    }

    /**
     * create the underlying document, and return it to the caller.
     * The caller sends the document to the server.
     */
    abstract IDocument createDocument();

    /**
     * An error from enter is rethrown as a client document exception; leave is called only after
     * the flag has been copied.
     */
    public boolean getIsModified() throws ReportSDKException
    {
        try
        {
            this.objectState.enter();
        }
        catch(ReportSDKException ex)
        {
            ReportSDKClientDocException.throwReportSDKClientDocException(ex.errorCode(), ex.getMessage());
        }

        boolean isMod = this.isModified;
        this.objectState.leave();
        return isMod;
    }

    /**
     * The enter and leave pair only checks that the state allows the read; the locale itself is
     * read after leave.
     */
    public Locale getLocale() throws ReportSDKException
    {
        try
        {
            this.objectState.enter();
            this.objectState.leave();
        }
        catch(ReportSDKException ex)
        {
            ReportSDKClientDocException.throwReportSDKClientDocException(ex.errorCode(), ex.getMessage());
        }

        return this.locale;
    }

    public TimeZone getTimeZone()
    {
        return this.timeZone;
    }

    ObjectState getObjectState()
    {
        return this.objectState;
    }

    ServerAgent getServerAgent()
    {
        return this.serverAgent;
    }

    /**
     * Gives an empty string when no session exists yet, rather than null.
     */
    public String getReportAppServer()
    {
        String aServer = "";
        if(this.session!=null)
            aServer = this.session.getReportAppServer();
        return aServer;
    }

    /**
     * A session created here gets neither the document's locale nor its time zone, unlike one made
     * by ensureSessionWithServer.
     */
    public ReportAppSession getReportAppSession()
    {
        if(this.session==null)
            this.session = new ReportAppSession();
        return this.session;
    }

    Cache getCache()
    {
        if(this.pendingCache==null)
            this.pendingCache = new MemoryCache();
        return this.pendingCache;
    }

    /**
     * @param session
     * @exception ReportSDKException
     */
    public void initialize(ReportAppSession session) throws ReportSDKException
    {
        setReportAppSession(session);
    }

    /**
     * Only a newly created session takes the document's locale and time zone; an existing session
     * keeps its own. A null or empty server name leaves the session's server unchanged.
     */
    private void ensureSessionWithServer(String aServer) throws ReportSDKException
    {
        if(this.session==null)
        {
            this.session = new ReportAppSession();
            this.session.setLocale(this.locale);
            this.session.setTimeZone(this.timeZone);
        }
        
        if(aServer!=null && aServer.length()>0)
            this.session.setReportAppServer(aServer);
    }

    void connectServer() throws ReportSDKException
    {
        // Passing null only makes sure a session exists; it does not change the session's server.
        ensureSessionWithServer(null);

        this.session.initialize();
        // The new agent reports back to this document as its listener and uses the document's
        // locale until setLocale changes it.
        this.serverAgent = this.session.newRequest();
        this.serverAgent.setListener(this);
        this.serverAgent.setLocale(this.locale);
    }

    /**
     * Sends the document from createDocument as request 105 and copies the server's remote ID onto
     * it. A failed result code throws. Code 266247 throws the license-limit error unless the
     * caller's flag is true. The loop breaks after its first pass.
     */
    public void initServerAgent(boolean aIsLicensedForRDCorRAS) throws ReportSDKException
    {
        int s = this.objectState.getObjectState();
        if(s==-1 || s==-4)
            return;

        ServerAgent myServerAgent = getServerAgent();
        IDocument document =  createDocument();
        // Subclasses that return no document cause no request to be sent.
        if(document == null)
            return;

        ResultInfo ri = null;
        int code = 0;
        IDocument newDoc = null;
        try
        {
            while(true)
            {
                ri = myServerAgent.sendRequest(105, 0, (IXMLSerializable)document, RequestTarget.DOCUMENT);
                code = ri.getResultCode();
                if (ResultCode.FAILED(code))
                    ServerErrorHelper.throwException(ri, this.locale);
                newDoc = (IDocument)ri.getResultObj();
                if (code == 266247 && !aIsLicensedForRDCorRAS)
                {
                    ReportSDKServerException.throwReportSDKServerException(266247, SDKResourceManager.getString("Error_ExceedLicenseLimit", getMessageLocale()));
                }
                document.setRemoteID(newDoc.getRemoteID());
                break;
            }
        }
        catch(ReportSDKException ex)
        {
            // only discard when the server already created the document
            if (newDoc != null)
            {
                // newDoc is set only after a non-failed reply, so this branch runs when the
                // license check throws. A failed result code throws earlier and is rethrown
                // without a discard.
                discardDocument();
                newDoc = null;
            }
            throw ex;
        }
    }

    Locale getMessageLocale()
    {
        return this.locale;
    }

    /**
     * True only for a non-null path that starts with one of the two scheme prefixes; the check is
     * case-sensitive.
     */
    static boolean isServerUri(String aPath)
    {
        boolean isServerUri = false;
        if (aPath != null)
        {
            if (aPath.startsWith("ceis://") || 
                aPath.startsWith("cecuid:///"))
            {
                isServerUri = true;
            }
        }
        return isServerUri;
    }

    /**
     * true if this document was opened as read-only
     * @return boolean
     */
    public abstract boolean isReadOnly() throws ReportSDKException;

    /**
     * Ready whenever ObjectState.isProcessing says the current state is not mid-transition; with
     * no state object the document counts as ready.
     */
    public boolean isReadyToDispose()
    {
        if(this.objectState!=null)
            return !ObjectState.isProcessing(this.objectState.getObjectState());
        else
            return true;
    }

    /**
     * A call that starting() rejects leaves the state, session and agent as they are. Failure at
     * any later step steps the state through started, stopping, stopped and reset, releasing
     * session and agent, then rethrows the original exception.
     */
    public void newDocument() throws ReportSDKException
    {
        try
        {
            this.objectState.starting();
        }
        catch(ReportSDKException ex)
        {
            ReportSDKClientDocException.throwReportSDKClientDocException(ex.errorCode(), ex.getMessage());
        }

        try
        {
            connectServer();
            initNewDocument();

            this.objectState.started();
        }
        catch(ReportSDKException ex)
        {
            this.objectState.started();
            this.objectState.stopping();
            releaseSession();
            releaseServerAgent();
            this.objectState.stopped();
            this.objectState.reset();

            throw ex;
        }
    }

    /**
     * Opens a document.
     * @param objOrPropBag
     * @param openMode
     */
    public void open(Object objOrPropBag, int openMode) throws ReportSDKException
    {
        // The bag must contain a path string. An empty path is rejected before starting, so that
        // error leaves state, session and agent untouched.
        PropertyBag lParams = toPropertyBag(objOrPropBag);
        String fPath = (String)lParams.get("path");

        if(fPath.length()==0)
            ReportSDKClientDocException.throwReportSDKClientDocException(-2147215358, SDKResourceManager.getString("Error_InvalidFilePath", this.locale));

        try
        {
            this.objectState.starting();
        }
        catch(ReportSDKException ex)
        {
            ReportSDKClientDocException.throwReportSDKClientDocException(ex.errorCode(), ex.getMessage());
        }

        try
        {
            connectServer();
            loadDocument(lParams, openMode);

            this.objectState.started();
        }
        catch(ReportSDKException ex)
        {
            this.objectState.started();
            this.objectState.stopping();
            releaseSession();
            releaseServerAgent();
            this.objectState.stopped();
            this.objectState.reset();

            throw ex;
        }
    }

    public abstract String path() throws ReportSDKException;

    public void postCloseServerAgent(){}

    /**
     * @param aIsLicensedForRDCorRAS
     */
    public void postCreateServerAgent(boolean aIsLicensedForRDCorRAS)
    {
        int s = this.objectState.getObjectState();
        if(s==-1 || s==-4)
            return;

    }

    public void preCloseServerAgent(){}

    /**
     * @param aIsLicensedForRDCorRAS
     */
    public void preCreateServerAgent(boolean aIsLicensedForRDCorRAS)
    {
        int s = this.objectState.getObjectState();
        if(s==-1 || s==-4)
            return;

    }

    void removeListener(IClientDocumentEventListener listener)
    {
        this.listeners.remove(listener);
    }

    public abstract void save() throws IOException, ReportSDKException;

    public abstract void saveAs(String fStream, Object propsOrSomething, int openMode) throws ReportSDKException, IOException;

    /**
     * Both IsModified events fire even when the new value equals the old one.
     */
    void setModified(boolean mod)
    {
        notifyPropertyChanging(new ClientDocumentEvent(this, "IsModified"));
        this.isModified = mod;
        notifyPropertyChanged(new ClientDocumentEvent(this, "IsModified"));
    }

    /**
     * A null locale is ignored. Otherwise the state object and whichever of agent and session
     * exist are updated, so later messages and requests use the new locale.
     */
    public void setLocale(Locale aLocale) throws ReportSDKException
    {
        if(aLocale!=null)
        {
            this.locale = aLocale;

            this.objectState.setLocale(aLocale);
            if(this.serverAgent!=null)
                this.serverAgent.setLocale(aLocale);
            if(this.session!=null)
                this.session.setLocale(aLocale);
        }
    }

    /**
     * A null zone is ignored. Only an existing session receives the new zone; the agent is not
     * told.
     */
    public void setTimeZone(TimeZone timeZone) throws ReportSDKException
    {
        if(timeZone!=null)
        {
            this.timeZone = timeZone;
            if(this.session!=null)
                this.session.setTimeZone(timeZone);
        }        
    }


    /**
     * Set the server to use for this document
     * @param serverName
     */
    public void setReportAppServer(String serverName) throws ReportSDKException
    {
        // The changing event fires before the session check, so when a session already exists
        // listeners see changing followed by an exception and no changed event.
        notifyPropertyChanging(new ClientDocumentEvent(this, "ReportAppServer"));
        
        if(this.session!=null)
            ReportSDKClientDocException.throwReportSDKClientDocException(-2147215346, SDKResourceManager.getString("Error_ChangeServer", this.locale));
        ensureSessionWithServer(serverName);

        notifyPropertyChanged(new ClientDocumentEvent(this, "ReportAppServer"));
    }

    /** A report app session contains the server connection information we need
     *  to issue requests.
     *  @param session
     */
    public void setReportAppSession(ReportAppSession session) throws ReportSDKException
    {
        // session must be non-null, because its locale is read first. That locale words the error
        // when an agent already exists, and otherwise becomes the document locale through
        // setLocale.
        notifyPropertyChanging(new ClientDocumentEvent(this, "ReportAppSession"));

        Locale l = session.getLocale();
        if(this.serverAgent!=null)
            ReportSDKClientDocException.throwReportSDKClientDocException(-2147215355, SDKResourceManager.getString("Error_DocServerConnectionAlreadySetup", l));

        this.session = session;
        setLocale(l);

        notifyPropertyChanged(new ClientDocumentEvent(this, "ReportAppSession"));
    }

    /**
     * Return the UID of this client document.
     * @return PropertyBag
     * @exception ReportSDKException
     */
    public abstract PropertyBag UID() throws ReportSDKException;

    /**
     * The listener is detached before release, so the agent's callbacks stop reaching this
     * document. A second call finds the field null and does nothing.
     */
    void releaseServerAgent()
    {
        if(this.serverAgent!=null)
        {
            this.serverAgent.setListener((ServerAgentListener)null);
            this.serverAgent.release(true);
            serverAgent = null;
        }
    }

    public void uninitServerAgent(){}
}
