/*
 * Pairs a name and a prompt group reference string with an optional IPromptGroup object, and
 * serializes all three to XML. Name and PGRef are read as text in readElement, while the
 * PromptGroup child is built as an object in createMember. saveContents writes the three members
 * in that same order under the same element names.
 */
package com.dranetor.sdk.prompting;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class PromptingResolveUnit implements IPromptingResolveUnit, IXMLSerializable {
    private static final String rootElement = "PromptingResolveUnit";
    private static final String nameElement = "Name";
    private static final String promptGroupRefElement = "PGRef";
    private static final String promptGroupElement = "PromptGroup";
    private String name = null;
    private String promptGroupRef = null;
    private IPromptGroup promptGroup = null;

    /**
     * Only the two text members are handled here; the PromptGroup child arrives through
     * createMember instead.
     */
    public void readElement(String e, String text, Attributes atts, Map depResIds) {
        if (e.equals("Name")) {
            this.name = text;
        } else if (e.equals("PGRef")) {
            this.promptGroupRef = text;
        }

    }

    /**
     * ClassFactory builds the child from its attributes and the context, reporting reuse through
     * reusedRef. Only a member named PromptGroup is kept, and the cast throws ClassCastException
     * if the built object is not an IPromptGroup. The object is returned whatever the member name.
     */
    public Object createMember(String member, Attributes atts, XMLSerializationContext ctx, Map depResIds, boolean[] reusedRef) {
        Object object = ClassFactory.createObject(atts, ctx, reusedRef);
        if (member.equals("PromptGroup")) {
            this.promptGroup = (IPromptGroup) object;
        }

        return object;
    }

    public void startElement(String path, Map depResIds, Attributes attrs) {
    }

    public void endElement(String path, Map depResIds) {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPromptGroupRef() {
        return this.promptGroupRef;
    }

    public void setPromptGroupRef(String promptGroupRef) {
        this.promptGroupRef = promptGroupRef;
    }

    public IPromptGroup getPromptGroup() {
        return this.promptGroup;
    }

    public void setPromptGroup(IPromptGroup promptGroup) {
        this.promptGroup = promptGroup;
    }

    public void save(XMLWriter output, XMLSerializationContext ctx) throws IOException {
        output.writeStartElement("PromptingResolveUnit",
                XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));
        this.saveContents(output, ctx);
        output.writeEndElement("PromptingResolveUnit");
    }

    /**
     * Nested form: the parameter named rootElement is the caller's chosen element name and hides
     * the static constant of the same name inside this method.
     */
    public void save(XMLWriter output, String rootElement, XMLSerializationContext ctx) throws IOException {
        output.writeStartObjectElement(rootElement, "2", this, ctx);
        this.saveContents(output, ctx);
        output.writeEndElement(rootElement);
    }

    public void saveContents(XMLWriter output, XMLSerializationContext ctx) throws IOException {
        output.writeTextElement("Name", this.name, null);
        output.writeTextElement("PGRef", this.promptGroupRef, null);
        // The prompt group is cast to IXMLSerializable, so any IPromptGroup stored here must also
        // implement it. A null group passes the cast, and how it is written is left to
        // writeObjectElement.
        output.writeObjectElement((IXMLSerializable) this.promptGroup, "PromptGroup", ctx);
    }

}
