/*
 * Holds the result of rendering a prompting form as HTML: the markup plus the names of the submit,
 * cancel, update and reset methods. It fills itself from XML through readElement. It writes the
 * same five text elements back through saveContents, which both save overloads call after opening
 * an element.
 */
package com.dranetor.sdk.prompting;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class PromptingHTMLRenderResult implements IPromptingHTMLRenderResult, IXMLSerializable {
    private static final String rootElement = "PromptingHTMLRenderResult";
    private static final String htmlElement = "HTML";
    private static final String submitMethodElement = "SubmitMethod";
    private static final String cancelMethodElement = "CancelMethod";
    private static final String updateMethodElement = "UpdateMethod";
    private static final String resetMethodElement = "ResetMethod";
    private String html;
    private String submitMethod;
    private String updateMethod;
    private String cancelMethod;
    private String resetMethod;

    /**
     * Each name is tested by its own if rather than an else-if chain; because the five names
     * differ, at most one branch runs per element. Unknown names change nothing, and a repeated
     * element keeps its last text.
     */
    public void readElement(String e, String text, Attributes atts, Map depResIds) {
        if (e.equals("HTML")) {
            this.html = text;
        }

        if (e.equals("SubmitMethod")) {
            this.submitMethod = text;
        }

        if (e.equals("CancelMethod")) {
            this.cancelMethod = text;
        }

        if (e.equals("UpdateMethod")) {
            this.updateMethod = text;
        }

        if (e.equals("ResetMethod")) {
            this.resetMethod = text;
        }

    }

    /**
     * Returns null for every member name because all five members are text, so no child object is
     * built.
     */
    public Object createMember(String member, Attributes atts, XMLSerializationContext ctx, Map depResIds, boolean[] reusedRef) {
        return null;
    }

    public void startElement(String path, Map depResIds, Attributes attrs) {
    }

    public void endElement(String path, Map depResIds) {
    }

    /**
     * Reports html regardless of the stored markup.
     */
    public String getFormat() {
        return "html";
    }

    public String getHTML() {
        return this.html;
    }

    public void setHTML(String html) {
        this.html = html;
    }

    public String getSubmitMethod() {
        return this.submitMethod;
    }

    public void setSubmitMethod(String value) {
        this.submitMethod = value;
    }

    public String getCancelMethod() {
        return this.cancelMethod;
    }

    public void setCancelMethod(String value) {
        this.cancelMethod = value;
    }

    public String getUpdateMethod() {
        return this.updateMethod;
    }

    public void setUpdateMethod(String value) {
        this.updateMethod = value;
    }

    public String getResetMethod() {
        return this.resetMethod;
    }

    public void setResetMethod(String value) {
        this.resetMethod = value;
    }

    /**
     * Top-level form: the root name is fixed, and the header attributes are built from the runtime
     * class name.
     */
    public void save(XMLWriter output, XMLSerializationContext ctx) throws IOException {
        output.writeStartElement("PromptingHTMLRenderResult",
                XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));
        this.saveContents(output, ctx);
        output.writeEndElement("PromptingHTMLRenderResult");
    }

    /**
     * Nested form: the caller supplies the element name, and the start element carries this object
     * and the context.
     */
    public void save(XMLWriter output, String element, XMLSerializationContext ctx) throws IOException {
        output.writeStartObjectElement(element, "2", this, ctx);
        this.saveContents(output, ctx);
        output.writeEndElement(element);
    }

    /**
     * Writes cancel before update, unlike the order of the field declarations. readElement matches
     * by name, so it accepts the elements in any order. Null fields are passed to writeTextElement
     * unchanged.
     */
    public void saveContents(XMLWriter output, XMLSerializationContext ctx) throws IOException {
        output.writeTextElement("HTML", this.html, null);
        output.writeTextElement("SubmitMethod", this.submitMethod, null);
        output.writeTextElement("CancelMethod", this.cancelMethod, null);
        output.writeTextElement("UpdateMethod", this.updateMethod, null);
        output.writeTextElement("ResetMethod", this.resetMethod, null);
    }

}
