/*
 * Carries a context handle, a context and a values string as an HTML-format prompting feedback
 * object, and converts them to and from XML. During loading, readElement receives each child
 * element's name and text and stores it in the matching field, ignoring names it does not know.
 * createMember and the start and end hooks do nothing because all three members are plain text.
 * Saving goes through either save overload, which opens an element and then calls saveContents to
 * write the three children.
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

public class PromptingHTMLFeedback implements IPromptingHTMLFeedback, IXMLSerializable {
    private static final String classElement = "PromptingHTMLFeedback";
    private static final String contextHandleElement = "ContextHandle";
    private static final String contextElement = "Context";
    private static final String valuesElement = "Values";
    private String contextHandle;
    private String context;
    private String values;

    /**
     * Element names are matched exactly and case-sensitively, and an element that appears twice
     * keeps the last text read.
     */
    public void readElement(String e, String text, Attributes atts, Map depResIds) {
        if (e.equals("ContextHandle")) {
            this.contextHandle = text;
        } else if (e.equals("Context")) {
            this.context = text;
        } else if (e.equals("Values")) {
            this.values = text;
        }
    }

    /**
     * Returns null because no member of this type is an object; the three children are text and
     * are handled by readElement.
     */
    public Object createMember(String member, Attributes atts, XMLSerializationContext ctx, Map depResIds, boolean[] reusedRef) {
        return null;
    }

    public void startElement(String path, Map depResIds, Attributes attrs) {
    }

    public void endElement(String path, Map depResIds) {
    }

    public String getFormat() {
        return "html";
    }

    public String getContextHandle() {
        return this.contextHandle;
    }

    public void setContextHandle(String handle) {
        this.contextHandle = handle;
    }

    public String getValues() {
        return this.values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public String getContext() {
        return this.context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /**
     * Top-level form: the element name is fixed, and the header attributes are built from the
     * runtime class name.
     */
    public void save(XMLWriter output, XMLSerializationContext ctx) throws IOException {
        output.writeStartElement("PromptingHTMLFeedback",
                XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));
        this.saveContents(output, ctx);
        output.writeEndElement("PromptingHTMLFeedback");
    }

    /**
     * Nested form: the enclosing object chooses the element name, and the start element is written
     * with this object and the context.
     */
    public void save(XMLWriter output, String element, XMLSerializationContext ctx) throws IOException {
        output.writeStartObjectElement(element, "2", this, ctx);
        this.saveContents(output, ctx);
        output.writeEndElement(element);
    }

    /**
     * Writes the same three names that readElement matches, so renaming an element means changing
     * both methods, or saved output no longer loads into the field. Null fields are handed to
     * writeTextElement as they are.
     */
    public void saveContents(XMLWriter output, XMLSerializationContext ctx) throws IOException {
        output.writeTextElement("ContextHandle", this.contextHandle, null);
        output.writeTextElement("Context", this.context, null);
        output.writeTextElement("Values", this.values, null);
    }

}
