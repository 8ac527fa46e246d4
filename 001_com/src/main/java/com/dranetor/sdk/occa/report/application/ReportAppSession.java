/*
 * Holds one client connection to a report application server: the server name, locale, time zone
 * and a security context that every request is built from. initialize() must run first. It
 * resolves a server name, falling back to the client SDK options, and builds the communication
 * adapter. It then sends one request through a lazily created RemoteAgent to fetch the server's
 * security context into the session's own object. After that, newRequest() hands out AgentRequests
 * that share the adapter but each carry a deep copy of the security context, and createService()
 * binds service objects to this session.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.client.helper.ISecurityContext;
import com.dranetor.client.helper.SDKResourceManager;
import com.dranetor.client.helper.SecurityContext;
import com.dranetor.proxy.remoteagent.AgentRequest;
import com.dranetor.proxy.remoteagent.ClientSDKOptions;
import com.dranetor.proxy.remoteagent.CommunicationAdapterFactory;
import com.dranetor.proxy.remoteagent.ICommunicationAdapter;
import com.dranetor.proxy.remoteagent.RemoteAgent;
import com.dranetor.proxy.remoteagent.RequestType;
import com.dranetor.proxy.remoteagent.ResultCode;
import com.dranetor.proxy.remoteagent.ResultErrorHelper;
import com.dranetor.proxy.remoteagent.ResultInfo;
import com.dranetor.proxy.remoteagent.ServerAgentInfo;
import com.dranetor.proxy.remoteagent.ServerInfo;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKClientDocException;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKServerException;
import com.dranetor.xml.serialization.IXMLSerializable;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class ReportAppSession
{
    /**
     * Empty until it is set or until initialize() picks a server from the client SDK options; once
     * initialized is true it cannot be changed to a different value.
     */
    private String                    reportAppServer       = "";
    private Locale                    locale                = Locale.getDefault();
    /**
     * Null unless setTimeZone is called; the value is pushed into the adapter both when the
     * adapter is created and on later changes.
     */
    private TimeZone                  timeZone              = null;
    /**
     * The same instance is kept for the whole session: fetchSecurityContext copies server data
     * into it rather than replacing it.
     */
    private ISecurityContext          securityContext       = new SecurityContext();
    /**
     * Set only after the security context fetch succeeds, so a failed initialize() leaves the
     * session open to another attempt.
     */
    private boolean                   initialized           = false;
    private ICommunicationAdapter     communicationAdapter  = null;
    private RemoteAgent               remoteAgent           = null;
    /**
     * Stays 0 unless the server answers the context request with a property bag that carries
     * ServerAgentInfo.
     */
    private int                       serverVersion         = 0;

    /**
     * Constructor
     */
    public ReportAppSession()
    {
        // Stamps a fixed client version into the default security context before any request is
        // sent with it.
        securityContext.setClientVersion(33566723);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Remote Agent
    // //////////////////////////////////////////////////////////////////////////
    private void initRemoteAgent()
    {
        // Built at most once, on the first send, and it takes the adapter and locale current at
        // that moment.
        remoteAgent = new RemoteAgent();
        remoteAgent.setCommunicationAdapter(communicationAdapter);
        remoteAgent.setLocale(locale);
    }

    private void createCommunicationAdapter() throws ReportSDKException
    {
        // Throws the server-not-found error when no server name has been set or chosen.
        String serverName = requireServerName();
        if (serverName == null || serverName.length() == 0)
        {
            ReportSDKServerException
                .throwReportSDKServerException(-2147217390, SDKResourceManager.getString("Error_ServerNotFound", locale));
        }
        CommunicationAdapterFactory adapterFactory = new CommunicationAdapterFactory();
        adapterFactory.setLocale(locale);
        ICommunicationAdapter newAdapter = null;
        // The factory picks the adapter from the server name; the time zone is applied before the
        // adapter is stored in the field.
        newAdapter = adapterFactory.createAdapter(serverName);
        newAdapter.setTimeZone(timeZone);
        communicationAdapter = newAdapter;
    }

    /**
     * Create a new request
     * @return Remote agent request
     */
    AgentRequest newRequest() throws ReportSDKException
    {
        // Requests are refused until initialize() has completed, because the adapter and security
        // context are not ready before then.
        if (!initialized)
        {
            ReportSDKClientDocException.throwReportSDKClientDocException(-2147215351,
                SDKResourceManager.getString("Error_ReportAppSessionNotInitialized", locale));
        }
        AgentRequest newRequest = new AgentRequest();
        ISecurityContext sc = null;

        // copy communication adapter
        ICommunicationAdapter ca = communicationAdapter;

        // copy securitycontext
        if (securityContext == null)
        {
            sc = new SecurityContext();
            sc.setLocale(locale);
        }
        else
        {
            // A deep clone lets a request change its own context without altering the session's
            // context or another request's.
            sc = (ISecurityContext)((IClone)securityContext).clone(true);
        }

        newRequest.setCommunicationAdapter(ca);
        newRequest.setSecurityContext(sc);
        newRequest.setLocale(locale);

        return newRequest;
    }

    public Object createService(String className)
    throws ClassNotFoundException, ReportSDKException, IllegalAccessException, InstantiationException
    {
        // Loads the class by name and calls its no-argument constructor. A class that implements
        // IReportAppService is then tied to this session; any other class is returned as built.
        Class service = Class.forName(className);
        Object instance = null;
        instance = service.newInstance();
        if (instance instanceof IReportAppService)
        {
            ((IReportAppService)instance).initialize(this);
        }
        return instance;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Properties
    // //////////////////////////////////////////////////////////////////////////
    public Locale getLocale()
    {
        return locale;
    }

    public TimeZone getTimeZone()
    {
        return timeZone;
    }

    public String getReportAppServer()
    {
        return reportAppServer;
    }

    public ISecurityContext getSecurityContext()
    {
        return securityContext;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Helper methods
    // //////////////////////////////////////////////////////////////////////////
    // Helper method to automate initialization
    public void initialize() throws ReportSDKException
    {
        if (securityContext == null)
        {
            throw new NullPointerException();
        }
        // A second call does nothing once initialized, so the server and adapter are never
        // rebuilt.
        if (initialized)
        {
            return;
        }
        // An adapter supplied through setCommunicationAdapter skips server lookup entirely.
        if (communicationAdapter == null)
        {
            ClientSDKOptions.readClientSDKOptions();
            // With no server name set, the next server listed in the client SDK options is used
            // only when its adapter kind is TCPIP. Otherwise the name stays empty and
            // createCommunicationAdapter throws server-not-found.
            if (reportAppServer == null || reportAppServer.length() == 0)
            {
                ServerInfo serverInfo = ClientSDKOptions.getNextServerInfo();
                if (serverInfo != null && serverInfo.m_Adapter.equalsIgnoreCase("TCPIP"))
                {
                    this.reportAppServer = serverInfo.m_ServerName;
                }
            }
            createCommunicationAdapter();
        }
        // The adapter must exist before this call, since the first send builds the RemoteAgent
        // around it.
        fetchSecurityContext();
        initialized = true;
    }

    /**
     * Makes vanilla request to ask server to send back the security context.
     */
    private void fetchSecurityContext() throws ReportSDKException
    {
        // No cookie, no session services and no parameter: the request carries only the session's
        // current security context.
        ResultInfo resInfo = sendRequest(null, 0x9a, 0, null);
        if (ResultCode.FAILED(resInfo.getResultCode()))
        {
            ResultErrorHelper.throwException(resInfo, locale);
        }
        IXMLSerializable resultObject = null;
        resultObject = resInfo.getResultObj();
        SecurityContext sc = null;
        // The server may answer with the context itself, or with a property bag holding it next to
        // ServerAgentInfo, which also supplies serverVersion.
        if (resultObject instanceof ISecurityContext)
        {
            sc = (SecurityContext)resultObject;
        }
        else
        {
            HashMap resultBag = (PropertyBag)resultObject;
            sc = (SecurityContext)(resultBag.get("SecurityContext"));
            ServerAgentInfo s = (ServerAgentInfo)(resultBag.get("ServerAgentInfo"));
            serverVersion = s.getServerVersion();
        }
        if (sc == null)
        {
            throw new NullPointerException();
        }
        // Copied into the existing object so references already handed out by getSecurityContext
        // see the server's values.
        sc.copyTo(securityContext, true);
    }

    /**
     * Send a request to the server
     */
    private ResultInfo sendRequest(String cookie, int requestCode, int sessionServices, IXMLSerializable param) throws ReportSDKException
    {
        if (remoteAgent == null)
        {
            initRemoteAgent();
        }
        return remoteAgent.sendRequest(securityContext, cookie, requestCode, sessionServices, param,
            RequestType.DEFAULT);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Setters
    // //////////////////////////////////////////////////////////////////////////
    public void setCommunicationAdapter(ICommunicationAdapter adapter)
    {
        // Requests from newRequest pick up a new adapter at once, but an already created
        // RemoteAgent keeps the adapter it was built with.
        this.communicationAdapter = adapter;
    }

    public void setLocale(Locale locale)
    {
        // Pushed into each collaborator that already exists; objects built later read the field.
        this.locale = locale;
        if (securityContext != null)
        {
            this.securityContext.setLocale(this.locale);
        }
        if (communicationAdapter != null)
        {
            communicationAdapter.setLocale(this.locale);
        }
        if (remoteAgent != null)
        {
            remoteAgent.setLocale(this.locale);
        }
    }

    public void setTimeZone(TimeZone timeZone)
    {
        this.timeZone = timeZone;
        if (communicationAdapter != null)
        {
            communicationAdapter.setTimeZone(this.timeZone);
        }
    }

    public void setReportAppServer(String reportAppServer) throws ReportSDKException
    {
        // Make sure that we're not going to change our identity
        // against a server while this client is actually using
        // the server.
        if (this.reportAppServer == null && reportAppServer == null)
        {
            return;
        }
        // The same value again, or null over null, is always accepted. For example, with the
        // server "hostA", passing "hostA" returns at once, while passing "hostB" after
        // initialize() throws the change-identity error.
        if (this.reportAppServer != null && reportAppServer != null && this.reportAppServer.equals(reportAppServer))
        {
            return;
        }
        if (initialized)
        {
            ReportSDKClientDocException.throwReportSDKClientDocException(-2147215350,
                SDKResourceManager.getString("Error_ChangeIdentity", locale));
        }
        this.reportAppServer = reportAppServer;
    }

    private String requireServerName() throws ReportSDKException
    {
        String retVal = null;
        // Accepts any non-empty name; a null or empty name ends in the server-not-found exception.
        if (this.reportAppServer != null && (this.reportAppServer.length() != 0 || this.reportAppServer.startsWith("IOR")))
        {
            retVal = this.reportAppServer;
        }
        else
        {
            ReportSDKServerException.throwReportSDKServerException(-2147217390, SDKResourceManager.getString("Error_ServerNotFound", locale));
        }
        return retVal;
    }
}
