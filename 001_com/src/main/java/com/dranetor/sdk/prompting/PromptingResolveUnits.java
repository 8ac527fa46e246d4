/*
 * Keeps an ordered list of resolve units, inherited from ReportSDKVector, together with a user
 * data string and an IPromptGroups object holding missing information, and serializes them to XML.
 * Loading appends each non-null Unit child built by ClassFactory to the list in document order,
 * reads UserData as text and stores MissingInfo as an object. find looks up a unit by name, by
 * prompt group reference, or by both. saveContents writes the units inside a Units wrapper, then
 * the user data and the missing information.
 */
package com.dranetor.sdk.prompting;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.ReportSDKVector;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class PromptingResolveUnits extends ReportSDKVector implements IPromptingResolveUnits, IXMLSerializable {
    private final String rootElement = "PromptingResolveUnits";
    private static final String unitsElement = "Units";
    private static final String unitElement = "Unit";
    private static final String userDataElement = "UserData";
    private static final String missingInfoElement = "MissingInfo";
    private String userData = null;
    private IPromptGroups lovMissingInfo = null;

    public void readElement(String e, String text, Attributes atts, Map depResIds) {
        if (e.equals("UserData")) {
            this.userData = text;
        }

    }

    /**
     * A Unit child is appended only when ClassFactory returns an object, so a child it cannot
     * build leaves no null entry in the list. A MissingInfo child replaces any earlier one, and
     * its cast fails with ClassCastException if the object is not an IPromptGroups.
     */
    public Object createMember(String member, Attributes atts, XMLSerializationContext ctx, Map depResIds, boolean[] reusedRef) {
        Object object = ClassFactory.createObject(atts, ctx, reusedRef);
        if (member.equals("Unit")) {
            if (object != null) {
                this.add(object);
            }
        } else if (member.equals("MissingInfo")) {
            this.lovMissingInfo = (IPromptGroups) object;
        }

        return object;
    }

    public void startElement(String path, Map depResIds, Attributes attrs) {
    }

    public void endElement(String path, Map depResIds) {
    }

    public String getUserData() {
        return this.userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public IPromptGroups getLOVMissingInfo() {
        return this.lovMissingInfo;
    }

    public void setLOVMissingInfo(IPromptGroups lovMissingInfo) {
        this.lovMissingInfo = lovMissingInfo;
    }

    /**
     * Null and empty strings both count as no criterion; when neither is given, the result is null
     * without scanning. Otherwise the first non-null unit that satisfies every given criterion
     * wins, compared with equals. Example: find("A", null) returns the first unit named A whatever
     * its reference. find("A", "G") skips a unit named A with reference H and returns the first
     * unit with both A and G. If nothing matches, the result is null.
     */
    public IPromptingResolveUnit find(String name, String groupRef) {
        int nameLen = name != null ? name.length() : 0;
        int groupRefLen = groupRef != null ? groupRef.length() : 0;
        if (nameLen == 0 && groupRefLen == 0) {
            return null;
        } else {
            int unitCount = this.size();

            for (int ix = 0; ix < unitCount; ++ix) {
                IPromptingResolveUnit unit = (IPromptingResolveUnit) this.get(ix);
                if (unit != null) {
                    boolean match = true;
                    if (nameLen > 0) {
                        match = false;
                        String unitName = unit.getName();
                        if (unitName != null && unitName.equals(name)) {
                            match = true;
                        }
                    }

                    // This check is skipped once the name check has failed, so a unit must pass
                    // both checks when both criteria are given.
                    if (match && groupRefLen > 0) {
                        match = false;
                        String unitRef = unit.getPromptGroupRef();
                        if (unitRef != null && unitRef.equals(groupRef)) {
                            match = true;
                        }
                    }

                    if (match) {
                        return unit;
                    }
                }
            }

            return null;
        }
    }

    public void save(XMLWriter output, XMLSerializationContext ctx) throws IOException {
        output.writeStartElement("PromptingResolveUnits",
                XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));
        this.saveContents(output, ctx);
        output.writeEndElement("PromptingResolveUnits");
    }

    public void save(XMLWriter output, String rootElement, XMLSerializationContext ctx) throws IOException {
        output.writeStartObjectElement(rootElement, "2", this, ctx);
        this.saveContents(output, ctx);
        output.writeEndElement(rootElement);
    }

    public void saveContents(XMLWriter output, XMLSerializationContext ctx) throws IOException {
        output.writeStartElement("Units", null);
        int count = this.size();

        // Each entry is cast to IXMLSerializable and saved under the element name Unit, which
        // createMember recognizes on load. Every entry must therefore be non-null and
        // serializable, or the cast or the call fails.
        for (int ix = 0; ix < count; ++ix) {
            IXMLSerializable unit = (IXMLSerializable) this.get(ix);
            unit.save(output, "Unit", ctx);
        }

        output.writeEndElement("Units");
        output.writeTextElement("UserData", this.userData, null);
        // The same cast rule applies to the missing information object; a null value is passed on
        // to writeObjectElement.
        IXMLSerializable missingInfo = (IXMLSerializable) this.lovMissingInfo;
        output.writeObjectElement(missingInfo, "MissingInfo", ctx);
    }

}
