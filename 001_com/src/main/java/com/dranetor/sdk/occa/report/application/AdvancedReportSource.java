/*
 * Wraps a ReportClientDocument so it can act as a report source, a prompt engine and an object
 * that survives Java or XML serialization. Nearly all request methods forward to an internal
 * report source taken from the document through getInternalReportSource. That field is transient,
 * so it is rebuilt from the recovered document after readExternal, or after XML loading when
 * createMember has stored the document and endElement sees the object's own end tag. Whenever the
 * internal source is obtained, the document gets event listening and keep-alive turned on. dispose
 * turns keep-alive off and closes and drops the document, and finalize calls dispose.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.client.helper.SDKResourceManager;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.data.Alerts;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IGroupPath;
import com.dranetor.sdk.occa.report.definition.ReportPartIDs;
import com.dranetor.sdk.occa.report.exportoptions.IExportOptions;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.DestinationPageInfo;
import com.dranetor.sdk.occa.report.reportsource.IAdvancedReportSource;
import com.dranetor.sdk.occa.report.reportsource.IDrillDownRequestContext;
import com.dranetor.sdk.occa.report.reportsource.IDrillReportPartRequestContext;
import com.dranetor.sdk.occa.report.reportsource.IFindGroupRequestContext;
import com.dranetor.sdk.occa.report.reportsource.IFindTextRequestContext;
import com.dranetor.sdk.occa.report.reportsource.IPageRequestContext;
import com.dranetor.sdk.occa.report.reportsource.IPromptingRequestInfo;
import com.dranetor.sdk.occa.report.reportsource.IReportPartNavigationRequestContext;
import com.dranetor.sdk.occa.report.reportsource.IReportPartNavigationResult;
import com.dranetor.sdk.occa.report.reportsource.IReportPartRequestContext;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.dranetor.sdk.occa.report.reportsource.IRequestContext;
import com.dranetor.sdk.occa.report.reportsource.IRequestContextBase;
import com.dranetor.sdk.occa.report.reportsource.ITotallerNodeID;
import com.dranetor.sdk.occa.report.reportsource.ITotallerRequestContext;
import com.dranetor.sdk.occa.report.reportsource.ReportInfo;
import com.dranetor.sdk.prompting.IPromptEngine;
import com.dranetor.sdk.prompting.IPromptingFeedback;
import com.dranetor.sdk.prompting.IPromptingInfoProvider;
import com.dranetor.sdk.prompting.IPromptingOption;
import com.dranetor.sdk.prompting.IPromptingResult;
import com.dranetor.sdk.prompting.IPromptingUnits;
import com.dranetor.sdk.prompting.PromptingException;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.Attributes;

public class AdvancedReportSource implements IReportSource,IAdvancedReportSource,Externalizable,IXMLSerializable,IPromptEngine
{
	
	/**
	 * Set by the non-null constructor, readExternal or createMember. dispose sets it to null, and
	 * later calls see it that way.
	 */
	private ReportClientDocument clientDocument = null;
	/**
	 * Not written by Java serialization. It stays null when the no-arg constructor is used until
	 * readExternal or endElement sets it up, or when getInternalReportSource throws in the
	 * constructor.
	 */
	private transient IReportSource reportSource = null;
	/**
	 * Root element name written by save(XMLWriter, XMLSerializationContext).
	 */
	private final static String reportSourceElementName = "CrystalReports.AdvancedReportSource";
	/**
	 * Tag used both by saveContents when writing the document and by createMember when picking it
	 * back out.
	 */
	private final static String clientDocumentElementName = "ClientDocument";

	/**
	 * A null clientDoc leaves both fields null. If getInternalReportSource throws, the document is
	 * kept with its flags set, but reportSource stays null.
	 */
	AdvancedReportSource(ReportClientDocument clientDoc) 
	{
		if( clientDoc != null )
		{
			this.clientDocument = clientDoc;				
			this.clientDocument.setEventListening(true);
			this.clientDocument.setKeepAlive(true);
			try
			{
				this.reportSource = this.clientDocument.getInternalReportSource();
			}
			catch( Exception ex )
 			{ 
 				this.reportSource = null; 
 			}
		}
	}

	/**
	 * Used before deserialization, which fills the fields through readExternal or the XML
	 * callbacks.
	 */
	public AdvancedReportSource()
	{
	}
	
	/**
	 * Builds a fresh document, lets it restore its own state from the stream, and only then asks
	 * it for the internal source. A ReportSDKException from that last step becomes an IOException
	 * with a localized message, and the flags are then left unset.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		//create the client document
		this.clientDocument = new ReportClientDocument();
		if( this.clientDocument == null )
		{
			String msg = SDKResourceManager.getString("Error_CannotRecoverReportSource",Locale.getDefault());
			throw new IOException(msg);			
		}
		
		//ask the client document to recover itself
		this.clientDocument.readExternal(in);
		
		//if everything is ok, initialise an internal reportSource		
		try
		{
			this.reportSource = this.clientDocument.getInternalReportSource();		
			this.clientDocument.setEventListening(true);
			this.clientDocument.setKeepAlive(true);
		}
		catch(ReportSDKException ex)
		{
			String msg = SDKResourceManager.getString("Error_CannotRecoverReportSource",Locale.getDefault());
			throw new IOException(msg);			
		}
	}

	/**
	 * Only the document is written, and nothing at all when no document is held. reportSource is
	 * rebuilt on read instead.
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		if( this.clientDocument != null )
			this.clientDocument.writeExternal(out);
	}
		
	/**
	 * Keep-alive is turned off before close. A close failure is printed and the document is
	 * dropped anyway, so a second call does nothing.
	 */
	public void dispose()
	{
		if( this.clientDocument != null )
		{
			this.clientDocument.setKeepAlive(false);
			try { this.clientDocument.close(); }
			catch( ReportSDKException ex) { ex.printStackTrace();}
			this.clientDocument = null;
		}
	}

	/**
	 * This and the report source methods down to refresh pass the request unchanged to the
	 * internal source, so they need it to have been set up first.
	 */
	public ITotallerNodeID drillGraph(IDrillDownRequestContext context) throws ReportSDKExceptionBase
	{		
		return this.reportSource.drillGraph(context);
	}

	public ITotallerNodeID drillReportPart(IDrillReportPartRequestContext context) throws ReportSDKExceptionBase
	{	
		return this.reportSource.drillReportPart(context);
	}

	public InputStream export(IExportOptions options, IRequestContext requestContext) throws ReportSDKExceptionBase
	{	
		return this.reportSource.export(options,requestContext);
	}

	public int findGroup(IFindGroupRequestContext context) throws ReportSDKExceptionBase
	{		
		return this.reportSource.findGroup(context);
	}

	public int findText(IFindTextRequestContext context) throws ReportSDKExceptionBase
	{		
		return this.reportSource.findText(context);
	}

	/**
	 * A fixed class name is returned, whatever the state of the instance.
	 */
	public String getClassFactoryName()
	{		
		return "com.dranetor.sdk.occa.report.application.ReportSourceFactory";
	}

	/**
	 * Returns the wrapped ReportClientDocument, which is null after dispose or when built with a
	 * null document.
	 */
	public Object getDocument()
	{		
		return this.clientDocument;
	}

	 public ReportPartIDs getInitialReportPart() throws ReportSDKExceptionBase
	 {
	 	return this.reportSource.getInitialReportPart();
	 }

	 public ReportPartIDs getInitialReportPartEx(IRequestContextBase context) throws ReportSDKExceptionBase
	 {
	 	return this.reportSource.getInitialReportPartEx(context);
	 }

	 public int getLastPageNumber(IRequestContext context) throws ReportSDKExceptionBase
	 {
	 	return this.reportSource.getLastPageNumber(context);
	 }

	 public InputStream getPage(IPageRequestContext context) throws ReportSDKExceptionBase
	 {
	 	return this.reportSource.getPage(context);
	 }

	 public ConnectionInfos getPromptDatabaseLogOnInfos(IPromptingRequestInfo request) throws ReportSDKExceptionBase
	 {
	 	return this.reportSource.getPromptDatabaseLogOnInfos(request);
	 }

	 public Fields getPromptParameterFields(IPromptingRequestInfo request) throws ReportSDKExceptionBase
	 {
	 	return this.reportSource.getPromptParameterFields(request);
	 }

	 public ReportInfo getReportInfo(IRequestContextBase context) throws ReportSDKExceptionBase
	 {
	 	return this.reportSource.getReportInfo(context);
	 }

	 public InputStream getReportParts(IReportPartRequestContext request) throws ReportSDKExceptionBase
	 {
	 	return this.reportSource.getReportParts(request);
	 }

	 public InputStream getTotaller(ITotallerRequestContext request) throws ReportSDKExceptionBase
	 {
	 	return this.reportSource.getTotaller(request);
	 }

	 public Alerts getTriggeredAlerts(IRequestContext context) throws ReportSDKExceptionBase
	 {
	 	return this.reportSource.getTriggeredAlerts(context);
	 }

	 public IReportPartNavigationResult navigateToReportPart(IReportPartNavigationRequestContext context) throws ReportSDKExceptionBase
	 {
	 	return this.reportSource.navigateToReportPart(context);
	 }

	 public void refresh() throws ReportSDKExceptionBase
	 {
	 	this.reportSource.refresh();
	 }
	 
	/**
	 * The state methods cast the internal source to IAdvancedReportSource, so that source must
	 * implement it or a ClassCastException is thrown.
	 */
	public void loadState(java.lang.String state)
	{
		IAdvancedReportSource advSrc = (IAdvancedReportSource) this.reportSource;
		advSrc.loadState(state);
	}
	public String saveState()
	{
		IAdvancedReportSource advSrc = (IAdvancedReportSource) this.reportSource;
		return advSrc.saveState();
	}
	
	public DestinationPageInfo mapRecordToPage(IGroupPath groupPath, int record, IGroupPath pathToGroup, String rowsPerPage) throws ReportSDKException
	{
		IAdvancedReportSource advSrc = (IAdvancedReportSource) this.reportSource;
		return advSrc.mapRecordToPage(groupPath, record, pathToGroup, rowsPerPage);
	}
	
	/*
	root source and me must be from the same session
	*/
	public Object newReportSource(Object referenceSource,Locale locale) throws ReportSDKExceptionBase
	{			
		// Returns null once disposed or when no document was ever set.
		if( this.clientDocument == null )
			return null;
		
		// The new document is tied to this one's server. In the same process it reuses the report
		// app server of this document's session; otherwise it shares the session itself.
		ReportClientDocument otherDoc = new ReportClientDocument();		
		if( this.clientDocument.getServerAgent().getConnection().getTransport().isInSameProcess() )
		{
			otherDoc.setReportAppServer(this.clientDocument.getReportAppSession().getReportAppServer());
		}
		else
			otherDoc.setReportAppSession(this.clientDocument.getReportAppSession());
			
		// The report source is taken before the temporary document is closed, and it is returned
		// after the close.
		otherDoc.open(referenceSource,65536);
		IReportSource src = otherDoc.getReportSource();
		otherDoc.close();
		return src;
	}
	
	/**
	 * Parameter prompting calls are forwarded as-is to the internal source.
	 */
	public PropertyBag getParamPromptingInfo(
		IPromptingRequestInfo request)
		throws ReportSDKException
	{
		return this.reportSource.getParamPromptingInfo(request);
	}

	public PropertyBag resolveParamPromptingResult(
		IPromptingRequestInfo request,
		Object parameter) 
		throws ReportSDKException
	{
		return this.reportSource.resolveParamPromptingResult(request,parameter);
	}
    /**
     * The argument is ignored.
     */
    public void setReportSourceFactory(Object obj){};
	/**
	 * Lets a collected instance still release its document through dispose.
	 */
	protected void finalize() 
	{
		dispose();
	}
    public PropertyBag getServerCapabilities()  throws ReportSDKExceptionBase
    {
    	return this.reportSource.getServerCapabilities();
    }
	/**
	 * Every child tag gets an object from ClassFactory, but only the one tagged ClientDocument is
	 * kept as the document; the rest are just returned. That object must be a ReportClientDocument
	 * or the cast fails.
	 */
	public Object createMember(String  tagName, Attributes attributes,XMLSerializationContext context, Map  deprecatedData, boolean[] allDefaults)
	{
		Object obj = ClassFactory.createObject(attributes,context, allDefaults);   
		if( tagName.equals(clientDocumentElementName) )
			this.clientDocument = (ReportClientDocument) obj;
						
		return obj;
	}

	/**
	 * A null or empty localName is treated as the end of this object's own element, and it is
	 * acted on only if createMember already stored a document. A ReportSDKException is swallowed,
	 * leaving reportSource as it was.
	 */
	public void endElement( String localName, Map deprecatedData)
	{
		if( (localName == null || localName.length() == 0) && this.clientDocument != null )
		{
			try
			{
				this.reportSource = this.clientDocument.getInternalReportSource();		
				this.clientDocument.setEventListening(true);
				this.clientDocument.setKeepAlive(true);
			}catch(ReportSDKException ex) {}
		}
	}	

	/**
	 * Text values carry no state for this class, so they are ignored.
	 */
	public void readElement(String  tagName, String  value, Attributes attributes, Map  deprecatedData){}

	/**
	 * Writes a root element whose header attributes come from this class's XML name, and wraps the
	 * same contents as the named variant.
	 */
	public void save(XMLWriter xtw, XMLSerializationContext context) throws IOException
	{
		Attributes tempVar = XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName()));

		xtw.writeStartElement(reportSourceElementName, tempVar);
		saveContents(xtw, context);
		xtw.writeEndElement(reportSourceElementName);
	}
	/**
	 * Writes an object element under the caller's name around the shared contents.
	 */
	public void save(XMLWriter xtw, String  name, XMLSerializationContext context) throws IOException
	{
		xtw.writeStartObjectElement(name, "2", this, context);
		saveContents(xtw, context);
		xtw.writeEndElement(name);
	}
	
	/**
	 * Only the document is serialized, under the tag createMember looks for.
	 */
	public void saveContents(XMLWriter xtw, XMLSerializationContext context) throws IOException
	{
		xtw.writeObjectElement(this.clientDocument, clientDocumentElementName, context);
	}

	// prepare for an embedded or element-wrapped object
	public void startElement(String  name, Map  deprecatedData, Attributes attrs){}

	/**
	 * Both prompting methods cast the internal source to ReportSource, so they only work when it
	 * is that class.
	 */
	public IPromptingResult startPrompting(
		IPromptingUnits units,
		IPromptingInfoProvider provider,
		IPromptingOption option	) 
		throws PromptingException
	{
		return ((ReportSource)this.reportSource).startPrompting(units,provider,option);
	}

	public IPromptingResult processPrompting(IPromptingFeedback feedback) throws PromptingException
	{
		return ((ReportSource)this.reportSource).processPrompting(feedback);
	}
}
