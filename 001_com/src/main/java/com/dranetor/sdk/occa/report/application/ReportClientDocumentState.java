/*
 * Writes the client-side state of a report document to XML and restores it: the modified flag, a
 * cookie, the server name, option bits, the security context, a UID bag, repository logon, the
 * communication adapter and the client time zone. Package code fills it through the setters and
 * reads it back through the getters. save writes the fields through saveContents. On load, the XML
 * reader calls createMember for object children and readElement for text children, each matched by
 * element name, so names on the write and read sides must stay in step or a value is lost on
 * reload.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.client.helper.ISecurityContext;
import com.dranetor.client.helper.PasswordEncryptHelper;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.proxy.remoteagent.ICommunicationAdapter;
import com.dranetor.sdk.occa.report.document.IRepositoryLogonInfo;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;
import java.util.TimeZone;

import org.xml.sax.Attributes;

public class ReportClientDocumentState implements IXMLSerializable
{

    // *****************************************************************
    // Member variables
    // *****************************************************************
    private boolean                    modified              = false;
    /**
     * Passes through PasswordEncryptHelper.encryptPassword when written and decryptPassword when
     * read back.
     */
    private String                     cookie                = null;
    private String                     reportAppServer       = null;
    private ISecurityContext           securityContext       = null;
    private PropertyBag                uid                   = null;
    private IRepositoryLogonInfo       repositoryLogon       = null;
    /**
     * Raw option bits written and read as a plain int; this class does not interpret them.
     */
    private int                        documentOptions       = 0;
    private ICommunicationAdapter      communicationAdapter  = null;
    /**
     * Optional: written only when set, and left null after loading XML that has no time zone
     * element.
     */
    private TimeZone                   clientTimeZone        = null;

    // *****************************************************************
    // XML element names
    // *****************************************************************
    private static final String        DOCUMENT_STATE_ELEMENT    = "CrystalReports.ReportClientDocumentState";
    /**
     * Each of these text element names must match between saveContents and readElement.
     */
    private static final String        MODIFIED_ELEMENT          = "Modified";
    private static final String        COOKIE_ELEMENT            = "Cookie";
    private static final String        REPORT_APP_SERVER_ELEMENT = "ReportAppServer";
    private static final String        DOCUMENT_OPTIONS_ELEMENT  = "DocumentOptions";

    // Data member elements
    private static final String        SECURITY_CONTEXT_ELEMENT  = "SecurityContext";
    private static final String        UID_ELEMENT               = "UID";
    private static final String        REPOSITORY_LOGON_ELEMENT  = "RepositoryLogon";
    private static final String        COMMUNICATION_ADAPTER_ELEMENT = "CommunicationAdapter";

    // *****************************************************************
    //	IXMLSerializable interface implementation methods
    // *****************************************************************
    public Object createMember(String localName, Attributes attrList,
        XMLSerializationContext serContext, Map constructorMap, boolean[] addToParentElem)
    {
        // The child object is built from its XML attributes by ClassFactory before its name is
        // checked. A child under any other element name is still created and returned but is not
        // stored in a field.
        Object member = ClassFactory.createObject(attrList, serContext, addToParentElem);
        if (localName.equals(SECURITY_CONTEXT_ELEMENT))
        {
            securityContext = (ISecurityContext)member;
        }
        else if (localName.equals(UID_ELEMENT))
        {
            uid = (PropertyBag)member;
        }
        else if (localName.equals(REPOSITORY_LOGON_ELEMENT))
        {
            repositoryLogon = (IRepositoryLogonInfo)member;
        }
        else if (localName.equals(COMMUNICATION_ADAPTER_ELEMENT))
        {
            communicationAdapter = (ICommunicationAdapter)member;
        }
        return member;
    }

    /**
     * Nothing to finish per element, since each value is stored as soon as it is read.
     */
    public void endElement(String localName, Map serContext)
    {
    }

    String getCookie()
    {
        return this.cookie;
    }

    TimeZone getClientTimeZone()
    {
        return clientTimeZone;
    }

    ICommunicationAdapter getCommunicationAdapter()
    {
        return this.communicationAdapter;
    }

    int getDocumentOptions()
    {
        return this.documentOptions;
    }

    boolean isModified()
    {
        return this.modified;
    }

    String getReportAppServer()
    {
        return this.reportAppServer;
    }

    IRepositoryLogonInfo getRepositoryLogon()
    {
        return this.repositoryLogon;
    }

    ISecurityContext getSecurityContext()
    {
        return this.securityContext;
    }

    PropertyBag getUid()
    {
        return this.uid;
    }

    public void readElement(String localName, String data, Attributes attrList,
                            Map serContext)
    {
        // Text values are parsed here, while object-valued children arrive through createMember
        // instead. Names that match no branch are ignored.
        if (localName.equals(MODIFIED_ELEMENT))
        {
            modified = XMLConverter.getBooleanValue(data);
        }
        else if (localName.equals(COOKIE_ELEMENT))
        {
            // Reverses the encryptPassword step in saveContents, so a saved cookie comes back as
            // the same string.
            cookie = PasswordEncryptHelper.decryptPassword(data);
        }
        else if (localName.equals(REPORT_APP_SERVER_ELEMENT))
        {
            reportAppServer = data;
        }
        else if (localName.equals(DOCUMENT_OPTIONS_ELEMENT))
        {
            documentOptions = XMLConverter.getInt(data);
        }
        else if (localName.equals("CLIENT_TIMEZONE_DESP"))
        {
            // Uses the ID written by saveContents, for example "America/New_York";
            // TimeZone.getTimeZone returns GMT for an ID it does not recognise.
            clientTimeZone = TimeZone.getTimeZone(data);
        }
    }

    public void save(XMLWriter writer, XMLSerializationContext serContext)
        throws IOException
    {
        // Top-level form: the root element carries header attributes that XMLSerializationHelper
        // builds from this class's name.
        writer.writeStartElement(DOCUMENT_STATE_ELEMENT, XMLSerializationHelper.getHeaderAttributes(XMLConverter.
            getXMLFromClassName(this.getClass().getName())));
        saveContents(writer, serContext);
        writer.writeEndElement(DOCUMENT_STATE_ELEMENT);
    }

    public void save(XMLWriter writer, String localName,
        XMLSerializationContext serContext) throws IOException
    {
        // Nested form, used when the state is written as a child of another object under the
        // caller's element name.
        writer.writeStartObjectElement(localName,
            "2", this, serContext);
        saveContents(writer, serContext);
        writer.writeEndElement(localName);
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext serContext)
        throws IOException
    {

        // Save simple types
        writer.writeBooleanElement(MODIFIED_ELEMENT, modified, null);
        writer.writeTextElement(COOKIE_ELEMENT, PasswordEncryptHelper.
                                encryptPassword(cookie), null);
        writer.writeTextElement(REPORT_APP_SERVER_ELEMENT, reportAppServer, null);
        writer.writeIntElement(DOCUMENT_OPTIONS_ELEMENT, documentOptions, null);

        // Save object data members
        writer.writeObjectElement((IXMLSerializable)securityContext,
            SECURITY_CONTEXT_ELEMENT, serContext);
        // Object members follow the simple values in a fixed order, each under its own element
        // name, so createMember can route it back to the matching field.
        writer.writeObjectElement(uid, UID_ELEMENT,
            serContext);
        writer.writeObjectElement((IXMLSerializable)repositoryLogon,
            REPOSITORY_LOGON_ELEMENT, serContext);
        writer.writeObjectElement((IXMLSerializable)communicationAdapter,
                                  COMMUNICATION_ADAPTER_ELEMENT, serContext);
        // The time zone is the only optional element and is written by ID, not as an object.
        if (clientTimeZone != null)
        {
            writer.writeTextElement("CLIENT_TIMEZONE_DESP",
                                    clientTimeZone.getID(), null);
        }
    }

    // *****************************************************************
    //	Setter methods
    // *****************************************************************
    void setCookie(String cookie)
    {
        // The setters are package-private, so only code in this package fills the state before it
        // is saved.
        this.cookie = cookie;
    }

    void setDocumentOptions(int docOptions)
    {
        this.documentOptions = docOptions;
    }

    void setModified(boolean modified)
    {
        this.modified = modified;
    }

    void setReportAppServer(String appServer)
    {
        this.reportAppServer = appServer;
    }

    void setRepositoryLogon(IRepositoryLogonInfo repLogon)
    {
        this.repositoryLogon = repLogon;
    }

    void setSecurityContext(ISecurityContext securityContext)
    {
        this.securityContext = securityContext;
    }

    void setUid(PropertyBag uid)
    {
        this.uid = uid;
    }

    void setCommunicationAdapter(ICommunicationAdapter communicationAdapter)
    {
        this.communicationAdapter = communicationAdapter;
    }

    void setClientTimeZone(TimeZone clientTimeZone)
    {
        this.clientTimeZone = clientTimeZone;
    }

    /**
     * No work at element start; values are captured in createMember and readElement.
     */
    public void startElement(String localName, Map serContext, Attributes attrList)
    {
    }

}
