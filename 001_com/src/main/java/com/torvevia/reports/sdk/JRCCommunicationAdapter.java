/*
 * Serves report requests inside the calling process: request() takes a numeric request id and a
 * payload, checks the adapter's lifecycle state, takes a license from LicenseManager for the ids
 * it marks, then dispatches in a switch. Requests 103 and 261 open the shared report document, and
 * every handler is created lazily from it. The state field moves between idle (1), in use (0) and
 * closed (2). When timeouts are enabled, a static daemon IdleAdapterReaper calls cleanUpIfIdle to
 * close adapters left idle too long. Failures are logged and mapped onto ReportSDKException types
 * before they reach the caller.
 */
package com.torvevia.reports.sdk;

import com.torvevia.reports.sdk.builder.ReportDocumentBuilder;
import com.torvevia.reports.sdk.handler.ReportCommandHandler;
import com.torvevia.reports.sdk.handler.ReportDataHandler;
import com.torvevia.reports.sdk.handler.ReportDocumentLoader;
import com.torvevia.reports.sdk.handler.ReportExportHandler;
import com.torvevia.reports.sdk.handler.ReportFormatHandler;
import com.torvevia.reports.sdk.handler.ReportParameterHandler;
import com.torvevia.reports.sdk.handler.ReportPartHandler;
import com.torvevia.reports.sdk.handler.ReportPropertyHandler;
import com.torvevia.reports.sdk.handler.ReportSessionHandler;
import com.torvevia.reports.sdk.handler.ReportSessionLoader;
import com.torvevia.reports.sdk.handler.ReportViewerHandler;
import com.dranetor.client.helper.ISecurityContext;
import com.dranetor.client.helper.SecurityContext;
import com.dranetor.proxy.remoteagent.CompoundRequest;
import com.dranetor.proxy.remoteagent.FetchDataDocumentRequest;
import com.dranetor.proxy.remoteagent.FetchReportPartRequest;
import com.dranetor.proxy.remoteagent.FetchReportViewingRequest;
import com.dranetor.proxy.remoteagent.GenericRequest;
import com.dranetor.proxy.remoteagent.ICommunicationAdapter;
import com.dranetor.proxy.remoteagent.ModifyObjectRequest;
import com.dranetor.proxy.remoteagent.RefreshDataRequest;
import com.dranetor.proxy.remoteagent.RequestBase;
import com.dranetor.proxy.remoteagent.RequestID;
import com.dranetor.proxy.remoteagent.ResultInfo;
import com.dranetor.proxy.remoteagent.SQLLogonInfoRequest;
import com.dranetor.proxy.remoteagent.SaveAsDataDocumentRequest;
import com.dranetor.proxy.remoteagent.ServerAgentInfo;
import com.dranetor.reports.common.CrystalResourcesFactory;
import com.dranetor.reports.common.ao;
import com.dranetor.reports.common.bj;
import com.dranetor.reports.common.k.b;
import com.dranetor.reports.queryengine.bl;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKLogonException;
import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;
import com.dranetor.xml.serialization.IXMLSerializable;

import java.util.Locale;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public class JRCCommunicationAdapter implements ICommunicationAdapter {

	/**
	 * Taken from the JVM default at construction. It is used to localize every error message and
	 * is passed to the document loaders on open.
	 */
	private Locale locale = Locale.getDefault();
	/**
	 * Stays null until setTimeZone is called, so getTimeZone can return null.
	 */
	private TimeZone timeZone = null;

	/**
	 * Set only by requests 103 and 261 and cleared by cleanUp. Handlers capture whatever value it
	 * holds when they are first created.
	 */
	private bg reportDocument = null;

	/**
	 * License source, assigned once in the constructor. Requests whose id it marks acquire a
	 * license before dispatch and release it in the finally block.
	 */
	private LicenseManager clientFactory = null;
	private CrystalResourcesFactory resources = ResourceFactory.getResourcesFactory();

	private static Logger log = Logger.getLogger("com.torvevia.reports.sdk.JRCCommunicationAdapter");
	/**
	 * Shared by every instance. It is only read and written under the class lock inside
	 * nextAgentNumber.
	 */
	private static int agentCounter = 0;
	/**
	 * Empty until request 3 assigns a name, and reset to empty by cleanUp. It prefixes log lines
	 * and is the key for acquiring and releasing licenses.
	 */
	private String agentId = "";

	/**
	 * Each handler below starts null and is built on first use by its getter.
	 */
	private ReportViewerHandler viewerHandler;
	private ReportCommandHandler commandHandler;
	private ReportFormatHandler formatHandler;
	private ReportParameterHandler parameterHandler;
	private ReportSessionLoader sessionLoader;
	private ReportDocumentLoader documentLoader;
	private ReportPartHandler partHandler;
	private ReportSessionHandler sessionHandler;
	private ReportDataHandler dataHandler;
	private ReportExportHandler exportHandler;
	private ReportPropertyHandler propertyHandler;

    /**
     * Non-null only when timeouts were enabled at class load, because the static initializer
     * creates it.
     */
    private static IdleAdapterReaper timeoutThread = null;
    /**
     * State 2 is terminal: markIdle never leaves it and markInUse refuses it.
     */
    private int state = 1; // 1 -- idle, 0 -- in use, 2 -- cleaned up/closed

    /**
     * Refreshed by markIdle and compared against the cutoff in cleanUpIfIdle.
     */
    private long lastAccessTime = System.currentTimeMillis();

	/**
	 * Constructor for JRCCommunicationAdapter.
	 */
	public JRCCommunicationAdapter() throws ReportSDKException {
		clientFactory = LicenseManager.getInstance();
        // Registration happens here, so the reaper watches the adapter even before its first
        // request.
        if (isTimeoutEnabled())
        {
            timeoutThread.register(this);
        }
	}

	/**
	 * @see com.dranetor.proxy.remoteagent.ICommunicationAdapter#connect(String)
	 */
	public void connect(String s) throws ReportSDKException {
	}

	/**
	 * @see com.dranetor.proxy.remoteagent.ICommunicationAdapter#free()
	 */
	public void free() {
	}

	/**
	 * @see com.dranetor.proxy.remoteagent.ICommunicationAdapter#getLocale()
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * @see com.dranetor.proxy.remoteagent.ICommunicationAdapter#getTimeZone()
	 */
	public TimeZone getTimeZone() {
		return timeZone;
	}

	/**
	 * @see com.dranetor.proxy.remoteagent.ICommunicationAdapter#setLocale(Locale)
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * @see com.dranetor.proxy.remoteagent.ICommunicationAdapter#setTimeZone(TimeZone)
	 */
	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * @see com.dranetor.proxy.remoteagent.ICommunicationAdapter#isInSameProcess()
	 */
	public boolean isInSameProcess() {
		return true;
	}

	/**
	 * @see com.dranetor.proxy.remoteagent.ICommunicationAdapter#isOverTheWeb()
	 */
	public boolean isOverTheWeb() {
		return false;
	}

	/**
	 * @see com.dranetor.proxy.remoteagent.ICommunicationAdapter#request(int, int, String, ISecurityContext, IXMLSerializable)
	 */
	public ResultInfo request(int requestId,
							  int agentId,
							  String opCode,
							  ISecurityContext context,
							  IXMLSerializable object) throws ReportSDKException {

		// Marking in use comes first, so a closed adapter is rejected here with the expired
		// message before any other check runs.
		if (isTimeoutEnabled()) {
			this.markInUse();
		}

		// Ensure that we are not trying to make a request against a closed report.
		//
		try {
			// The try/finally that restores idle state starts further down, so this early failure
			// must call markIdle itself. Without that, the adapter would stay marked in use and
			// the reaper would never time it out.
			this.checkRequestAllowed(requestId);
		}
		catch (ReportSDKException e) {
			if (isTimeoutEnabled()) {
				this.markIdle();
			}
			throw e;
		}

		if (log.isInfoEnabled()) {
			StringBuffer message = new StringBuffer(this.agentId);
			message.append(" received request: ");
			message.append(RequestID.from_int(requestId).toString());
			log.info(message.toString());
		}

		try
        {
    		// If acquireLicense throws, no license is held, so only the idle state is restored and
    		// the finally release below is never reached.
    		if (this.clientFactory.isRetryableErrorCode(requestId)) {

    			this.clientFactory.acquireLicense(this.agentId);
    		}
		}
        catch (ReportSDKException e)
        {
            if (isTimeoutEnabled()) {
                this.markIdle();
            }
            throw e;
        }

		// Cases that set no result code or object return this default instance unchanged.
		ResultInfo result = new ResultInfo();

        try
        {
			switch(requestId) {

                // compound request: every contained request is run in turn
                case 2: {

                    // Each contained request goes through the full request() path, including state
                    // checks and licensing. result is overwritten each time, so only the last
                    // contained result is returned. A compound with zero requests returns the
                    // empty default.
                    CompoundRequest cr = (CompoundRequest)object;

                    for (int i = 0, limit = cr.getNRequests(); i < limit; i++) {

                        RequestBase req = cr.getRequest(i);
                        result = this.request(req.getID().value(), agentId, opCode, context, req);
                    }
                    break;
                }

    			case 3: {

    				ServerAgentInfo agentInformation = new ServerAgentInfo();

    				// The counter is shared across adapters. If it is at 4, this adapter becomes
    				// "JRCAgent5".
    				this.agentId = "JRCAgent" + this.nextAgentNumber();

    				if (log.isInfoEnabled()) {
    					log.info("Creating " + this.agentId);
    				}

    				agentInformation.setAgentId(this.agentId);
    				result.setResultObj(agentInformation);
    				result.setResultCode(0);
    				break;
    			}

    			case 4: {

    				// After this call the state is 2, so every later request on this adapter fails
    				// in markInUse or checkRequestAllowed.
    				this.cleanUp();
    				break;
    			}

				case 103: {

					// checkRequestAllowed has already refused this request if a document was open.
					// The opened document is serialized through ReportDocumentBuilder with 0 as
					// its second argument.
					this.reportDocument = ReportDocumentLoader.openForRequest103((FetchDataDocumentRequest)object, this.locale);
					result.setResultObj((IXMLSerializable)ReportDocumentBuilder.create(this.reportDocument, 0).buildReportDocument());
					result.setResultCode(0);
					break;
				}

				case 128: {

					FetchReportViewingRequest request = (FetchReportViewingRequest)object;
					result.setResultObj(this.getViewerHandler().fetchViewing128(request));
					result.setResultCode(0);
					break;
				}

				case 129: {

					FetchReportViewingRequest request = (FetchReportViewingRequest)object;
					result.setResultObj(this.getViewerHandler().fetchViewing129(request));
					result.setResultCode(0);
					break;
				}

				case 130: {

					FetchReportViewingRequest request = (FetchReportViewingRequest)object;
					result.setResultObj(this.getViewerHandler().fetchViewing130(request));
					result.setResultCode(0);
					break;
				}

				case 131: {

					FetchReportViewingRequest request = (FetchReportViewingRequest)object;
					result.setResultObj(this.getViewerHandler().fetchViewing131(request));
					result.setResultCode(0);
					break;
				}

				case 132: {

					FetchReportViewingRequest request = (FetchReportViewingRequest)object;
					result.setResultObj(this.getViewerHandler().fetchViewing132(request));
					result.setResultCode(0);
					break;
				}

				case 134: {

					FetchReportViewingRequest request = (FetchReportViewingRequest)object;
					result.setResultObj(this.getViewerHandler().fetchViewing134(request));
					result.setResultCode(0);
					break;
				}

				case 146: {

					// Needs a document opened earlier, because the version is read from
					// reportDocument.
					SaveAsDataDocumentRequest request = (SaveAsDataDocumentRequest)object;
					this.getDocumentLoader().saveForRequest146(request);
					PropertyBag bag = new PropertyBag();
					// The reply bag holds the display name from the request, an empty DocumentUID
					// bag, and the major and minor version numbers taken from the document.
					bag.put("DisplayName", request.getDisplayName());
					bag.put("DocumentUID", new PropertyBag());
					ao version = this.reportDocument.V();
					bag.put("MajorVersion", new Integer(version.do_()));
					bag.put("MinorVersion", new Integer(version.if_()));
					result.setResultObj(bag);
					result.setResultCode(0);
					break;
				}

				case 147: {

					SaveAsDataDocumentRequest request = (SaveAsDataDocumentRequest)object;
					this.getDocumentLoader().saveForRequest147(request);
					break;
				}

                case 152: {

                    SQLLogonInfoRequest sqlLogonInfoRequest = null;

                    String sdrName = "";

                    // The payload comes in two forms. A GenericRequest wraps a PropertyBag whose
                    // logon object is read only when "sdr_name" is non-empty; otherwise null is
                    // passed with that name. A bare SQLLogonInfoRequest is passed with an empty
                    // name.
                    if (object instanceof GenericRequest) {

                        GenericRequest request = (GenericRequest)object;

                        PropertyBag pb = (PropertyBag)request.getObject();

                        sdrName = pb.getStringValue("sdr_name");

                        if (sdrName != null && ! sdrName.equals("")) {

                            sqlLogonInfoRequest = (SQLLogonInfoRequest)pb.get("sdr_object");
                        }
                    }
                    else {

                        sqlLogonInfoRequest = (SQLLogonInfoRequest)object;
                    }

                    this.getCommandHandler().setSqlLogonInfo(sdrName, sqlLogonInfoRequest);
                    break;
                }

    			case 154: {

    				result.setResultObj((IXMLSerializable)new SecurityContext());
    				result.setResultCode(0);
    				break;
    			}

    			case 160: {

    			    // Thrown inside the try, so the catch below rethrows it unchanged as a
    			    // ReportSDKException.
    			    ErrorMessage errorMessage = new ErrorMessage(this.resources, "NotImplementedInJRC");
    		        throw new ReportSDKException(-2147217395, errorMessage.getText(this.locale));
    			}

				case 163: {

					RefreshDataRequest request = (RefreshDataRequest)object;
					this.getViewerHandler().refreshData(request);
					result.setResultCode(0);
					break;
				}

				case 168: {

					// Requests 168 and 209 do not throw. They return no object and a fixed nonzero
					// result code.
					result.setResultObj(null);
					result.setResultCode(-2147467231);
					break;
				}

				// accepted without any work
				case 173:
				case 267:
				case 280:
					break;

    			case 189: {

    			    // Unlike request 160, this exception carries the literal key string as its
    			    // message, not the localized text.
    			    b.a(false);
                    throw new ReportSDKException(-2147217395, "NotImplementedInJRC");
    			}

    			case 202: {

    				// The handler reloads unless the bag's "UpdateOnly" flag is true. Either way
    				// the document is serialized again and returned.
    				if (!((PropertyBag)object).getBooleanValue("UpdateOnly")) {
    					this.getCommandHandler().reload();
    				}
    				result.setResultObj((IXMLSerializable)ReportDocumentBuilder.create(this.reportDocument, 0).buildReportDocument());
    				result.setResultCode(0);
    				break;
    			}

				case 208: {

					FetchReportViewingRequest request = (FetchReportViewingRequest)object;
					result.setResultObj(this.getViewerHandler().fetchViewing208(request));
					result.setResultCode(0);
					break;
				}

				case 209: {

					result.setResultObj(null);
					result.setResultCode(-2147467231);
					break;
				}

				case 211: {

					PropertyBag bag = (PropertyBag)object;
					result.setResultObj(this.getFormatHandler().fetchForProperties(bag));
					result.setResultCode(0);
					break;
				}

				case 212: {

					PropertyBag bag = (PropertyBag)object;
					result.setResultObj(this.getCommandHandler().fetchForProperties(bag));
					result.setResultCode(0);
					break;
				}

				case 249: {

                    b.a(false);
				    ErrorMessage errorMessage = new ErrorMessage(this.resources, "NotImplementedInJRC");
			        throw new ReportSDKException(-2147217395, errorMessage.getText(this.locale));
				}

                case 250: {

                    GenericRequest request = (GenericRequest)object;

                    result.setResultObj((IXMLSerializable)this.getCommandHandler().handleGenericRequest(request));
                    result.setResultCode(0);
                    break;
                }

				case 251: {

					result.setResultObj(this.getDocumentLoader().fetchForRequest251());
					result.setResultCode(0);
					break;
				}

				case 252: {

                    b.a(false);
				    ErrorMessage errorMessage = new ErrorMessage(this.resources, "NotImplementedInJRC");
			        throw new ReportSDKException(-2147217395, errorMessage.getText(this.locale));
				}

				case 261: {

					this.reportDocument = ReportDocumentLoader.openForRequest261((FetchDataDocumentRequest)object, this.locale);
					result.setResultObj((IXMLSerializable)ReportDocumentBuilder.create(this.reportDocument, 0).buildReportDocument());
					result.setResultCode(0);
					break;
				}

				case 262: {

					FetchReportPartRequest request = (FetchReportPartRequest)object;
					result.setResultObj(this.getViewerHandler().fetchReportPart262(request));
					result.setResultCode(0);
					break;
				}

				case 263: {

					FetchReportPartRequest request = (FetchReportPartRequest)object;
					result.setResultObj(this.getViewerHandler().fetchReportPart263(request));
					result.setResultCode(0);
					break;
				}

				case 268: {

					ModifyObjectRequest request = (ModifyObjectRequest)object;
					this.getFormatHandler().modifyObject(request);
					result.setResultCode(0);
					break;
				}

				case 271: {

					result.setResultObj(this.getViewerHandler().fetchForProperties((PropertyBag)object));
					result.setResultCode(0);
					break;
				}

				case 272: {

					PropertyBag pb;

					// Accepts either a GenericRequest that wraps the PropertyBag or the
					// PropertyBag itself.
					if (object instanceof GenericRequest) {

						pb = (PropertyBag)((GenericRequest)object).getObject();
					}
					else {

						pb = (PropertyBag)object;
					}

					this.getCommandHandler().applyProperties(pb);
					result.setResultCode(0);
					break;
				}

				case 282: {

					PropertyBag bag = (PropertyBag)object;
					result.setResultObj(this.getDocumentLoader().fetchForProperties(bag));
					result.setResultCode(0);
					break;
				}

				case 309: {

					result.setResultObj(this.getViewerHandler().fetchForRequest309());
					result.setResultCode(0);
					break;
				}

				default: {

					// Any id not listed above ends here, is logged, and fails with the localized
					// not-implemented message.
					log.error(this.agentId + " received a request that cannot be handled by the JRC");

                    ErrorMessage errorMessage= new ErrorMessage(this.resources, "NotImplementedInJRC");
                    throw new ReportSDKException(-2147217395, errorMessage.getText(this.locale));
				}
            }

            return result;
		}
		catch(Throwable e) {

		    // The message is computed once and used both for the log text and for the generic
		    // fallback exception.
		    String errorMessage = this.getErrorMessage(e);

			// Exceptions whose cause chain reaches a parameter or logon condition skip the error
			// log. Those are handed back to the client to prompt for input rather than treated as
			// faults.
			if (this.shouldLogException(e)) {

	            StringBuffer logMsg = new StringBuffer(this.agentId);
	            logMsg.append(" detected an exception: ");
	            logMsg.append(errorMessage);
	            logMsg.append("\n");

	            StackTraceElement[] elements = e.getStackTrace();

	            for (int i = 0; i < elements.length; i++) {

	                logMsg.append("\tat ");
	                logMsg.append(elements[i]);
	                logMsg.append("\n");
	            }

	            log.error(logMsg.toString());
			}

	        // The three SDK exception types pass through unchanged, bj is converted by
	        // buildException, and any other Throwable is wrapped with the generic code and the
	        // computed message.
	        if (e instanceof ReportSDKParameterFieldException) {

	        	throw (ReportSDKParameterFieldException)e;
	        }

	        if (e instanceof ReportSDKLogonException) {

	            throw (ReportSDKLogonException)e;
	        }

	        if (e instanceof ReportSDKException) {

	            throw (ReportSDKException)e;
	        }

	        if (e instanceof bj) {

	            throw this.buildException((bj)e);
	        }

	        throw new ReportSDKException(-2147467259, errorMessage);
		}
		finally {
			// Uses the same check as the acquire above, so a license is released only for ids that
			// took one. This runs on success and on every failure after dispatch began.
			if (this.clientFactory.isRetryableErrorCode(requestId)) {
				this.clientFactory.releaseLicense(this.agentId);
			}
            if (isTimeoutEnabled()) {

                this.markIdle();
            }
		}
	}

	/**
	 * Checks if the passed in exception needs to be logged. Parameter-prompting and logon
	 * exceptions found along the cause chain are not logged.
	 * @param e- Throwable on which checks need to be applied 
	 * @return true if the exception needs to be logged ,false otherwise.
	 */
	private boolean shouldLogException(Throwable e)
    {
	    // Walks the cause chain through bj links only. A bj whose cause is bl returns false; a
	    // non-bj found at any level returns true; reaching a null cause returns true.
	    Throwable throwable = e;
	    while (throwable != null)
	    {
	        if (throwable instanceof com.dranetor.reports.dataengine.l
	                || throwable instanceof bl)
	            return false;
	        if (!(throwable instanceof bj))
	            return true;
	        throwable = ((bj)throwable).getCause();
	    }
	    return true; 
    }

    /**
     * Walks the same chain as shouldLogException, and the first match decides the type. The
     * message always comes from the outermost e, not the matched cause. For example, bj → bj → bl
     * yields a logon exception; a chain broken by a non-bj cause yields the generic exception.
     */
    private ReportSDKException buildException(bj e) {

		Throwable t = e;
		while (t != null)
        {
			if (t instanceof com.dranetor.reports.dataengine.l) {

				log.warn("The report requires parameter values that need to be supplied by the client before further processing", e);
				return new ReportSDKParameterFieldException(-2147217394, e.a(this.locale));
			}

			if (t instanceof bl) {

			    return new ReportSDKLogonException(-2147217393, e.a(locale), e);
			}

		    if (!(t instanceof bj)) {
		        break;
		    }
			t = ((bj)t).getCause();
		}
		return new ReportSDKException(-2147467259, e.a(this.locale), e);
	}

    /**
     * Each getter builds its handler once from the current reportDocument and caches it. If a
     * handler is built before a document is open, it is created with null and is not rebuilt
     * later.
     */
    private ReportViewerHandler getViewerHandler() throws ReportSDKException {

        if (this.viewerHandler == null) {

            this.viewerHandler = ReportViewerHandler.create(this.reportDocument);
        }
        return this.viewerHandler;
    }


    private ReportCommandHandler getCommandHandler() throws ReportSDKException {

        if (this.commandHandler == null) {

            this.commandHandler = ReportCommandHandler.create(this.reportDocument);
        }
        return this.commandHandler;
    }

    private ReportFormatHandler getFormatHandler() throws ReportSDKException {

        if (this.formatHandler == null) {

            this.formatHandler = ReportFormatHandler.create(this.reportDocument);
        }
        return this.formatHandler;
    }

	private ReportParameterHandler getParameterHandler() throws ReportSDKException {

	    if (this.parameterHandler == null) {

	        this.parameterHandler = ReportParameterHandler.create(this.reportDocument);
	    }
	    return this.parameterHandler;
	}

    private ReportSessionLoader getSessionLoader() throws ReportSDKException {

        if (this.sessionLoader == null) {

            this.sessionLoader = ReportSessionLoader.create(this.reportDocument);
        }
        return this.sessionLoader;
    }

    private ReportDocumentLoader getDocumentLoader() throws ReportSDKException {

        if (this.documentLoader == null) {

            this.documentLoader = ReportDocumentLoader.create(this.reportDocument);
        }
        return this.documentLoader;
    }

	private ReportPartHandler getPartHandler() throws ReportSDKException {

	    if (this.partHandler == null) {

	        this.partHandler = ReportPartHandler.create(this.reportDocument);
	    }
	    return this.partHandler;
	}

    private ReportSessionHandler getSessionHandler() throws ReportSDKException {

        if (this.sessionHandler == null) {

            this.sessionHandler = ReportSessionHandler.create(this.reportDocument);
        }

        return this.sessionHandler;
    }

    private ReportDataHandler getDataHandler() throws ReportSDKException {

        if (this.dataHandler == null) {

            this.dataHandler = ReportDataHandler.create(this.reportDocument);
        }

        return this.dataHandler;
    }

    private ReportExportHandler getExportHandler() throws ReportSDKException {

        if (this.exportHandler == null) {

            this.exportHandler = ReportExportHandler.create(this.reportDocument);
        }
        return this.exportHandler;
    }

    private ReportPropertyHandler getPropertyHandler() throws ReportSDKException {

        if (this.propertyHandler == null) {

            this.propertyHandler = ReportPropertyHandler.create(this.reportDocument);
        }
        return this.propertyHandler;
    }

    /**
     * Package-private access to the open document, or null before opening and after cleanUp.
     */
    bg getReportDocument() {

        return this.reportDocument;
    }

    /**
     * The instance lock does not protect the static counter, so the class lock is taken as well.
     * At Integer.MAX_VALUE the counter resets to 0, so numbering runs ..., MAX_VALUE, 0, 1.
     */
    private synchronized int nextAgentNumber() {

		synchronized (JRCCommunicationAdapter.class) {
		if (agentCounter >= Integer.MAX_VALUE) {
			agentCounter = 0;
		}
		else {
			++agentCounter;
		}
		return agentCounter;
		}
	}

    /**
     * bj exceptions give their localized text, and others give getMessage(). A null or empty
     * result falls back to toString(), so the returned message is never empty.
     */
    private String getErrorMessage(Throwable e) {

        String message = null;

        if (e instanceof bj) {

            message = ((bj)e).a(locale);
        }
        else {

	        message = e.getMessage();
        }

        if (message == null || message.length() == 0) {

	        message = e.toString();
	    }

        return message;
    }

    /**
     * Reached from request 4 and from cleanUpIfIdle. It releases the document through i() when one
     * is open, clears the document and the agent name, marks the adapter closed, and removes it
     * from the reaper.
     */
    private synchronized void cleanUp() {

		if (log.isInfoEnabled()) {

			log.info(this.agentId + " has cleaned up and closed down the report");
		}
		if (this.reportDocument != null) {

			this.reportDocument.i();
		}
		this.reportDocument = null;
        this.agentId = "";

        this.state = 2;

        if (isTimeoutEnabled() && timeoutThread != null) {

            timeoutThread.unregister(this);
        }
	}

    /**
     * Rejects any request once the report is closed, and the open requests (103, 261)
     * while a report is already open.
     */
    private void checkRequestAllowed(int requestId) throws ReportSDKException {

        // Guards requests on a closed adapter. It also covers the path where timeouts are
        // disabled, because markInUse is then never called.
        if (this.state == 2) {

            ReportSDKException.throwReportSDKException(-2147467259,
                                                       new ErrorMessage(resources, "ReportClientDocumentClosed").getText(locale));
        }
        // Only one document per adapter: a second open request fails while reportDocument is set.
        if ((requestId == 103
                  || requestId == 261)
                 && this.reportDocument != null)
        {
            ReportSDKException.throwReportSDKException(-2147467259,
                                                       new ErrorMessage(resources, "ReportClientDocumentAlreadyOpened").getText(locale));
        }
    }

    /**
     * Package-private, so the same package can read the lifecycle state and access time.
     */
    int getState() {

        return this.state;
    }

    long getLastAccessTime() {

        return this.lastAccessTime;
    }

    /**
     * Leaves the closed state untouched but still updates the timestamp. Because it is
     * synchronized, it cannot interleave with cleanUpIfIdle.
     */
    private synchronized  void markIdle() throws ReportSDKException
    {
        if (this.state != 2) {
            this.state = 1;
        }

        this.lastAccessTime = System.currentTimeMillis();
    }

    /**
     * Refuses a closed adapter with the expired message. Otherwise the adapter is marked in use so
     * the reaper skips it.
     */
    private synchronized void markInUse() throws ReportSDKException
    {
        if (this.state == 2)
        {
            ErrorMessage errorMessage = new ErrorMessage(resources, "ReportClientDocumentExpired");
            log.error("Attempting to use a report document that has now been cleaned up");
            ReportSDKException.throwReportSDKException(-2147467259,
                                                       errorMessage.getText(locale));
        }
        this.state = 0;
    }

    private static boolean isTimeoutEnabled()
    {
        return IdleAdapterReaper.isTimeoutEnabled();
    }

    static {
        // The reaper thread is a daemon, so it never keeps the JVM alive. It is started once per
        // class load and only when timeouts are enabled.
        b.if_(false);
        if(isTimeoutEnabled()) {
            timeoutThread = new IdleAdapterReaper();
            timeoutThread.setName("JRC Timeout Thread");
            timeoutThread.setDaemon(true);
            timeoutThread.start();
        }
    }

    /**
     * timeout is in minutes. With timeout 30, cutoff = now − 1,800,000 ms. Only adapters that are
     * idle (state 1) and whose last access is older than the cutoff are closed; in-use and
     * already-closed adapters are left alone.
     */
    synchronized void cleanUpIfIdle(long timeout)
    {
        long currentTime = System.currentTimeMillis();
        long cutoffTime = currentTime - (timeout * 60 * 1000);

        if (this.state == 1 && this.lastAccessTime < cutoffTime)
        {
            if(log.isInfoEnabled()) {
                log.info (this.agentId + " timed out and will be cleaning up");
            }
            cleanUp();
        }
    }

}
