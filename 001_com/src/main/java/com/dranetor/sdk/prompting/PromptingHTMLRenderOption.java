/*
 * Holds the settings for rendering a prompting form as HTML: locale, form and field identifiers,
 * URLs, script method names, button visibility and captions, title, style sheet, default button,
 * layout and the HideRClick flag. Values arrive through the setters or from XML, where readElement
 * maps each child element name to a field and converts the booleans, the locale number and the two
 * enums on the way in. saveContents writes every field back under the same names, so these two
 * methods together define the serialized form. The three buttons are addressed through ButtonID,
 * whose numeric value selects the submit, cancel or reset fields.
 */
package com.dranetor.sdk.prompting;

import com.dranetor.client.helper.LocaleID;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.Attributes;

public class PromptingHTMLRenderOption implements IPromptingHTMLRenderOption, IXMLSerializable {
    private static final String rootElement = "PromptingHTMLRenderOption";
    private static final String localeIdElement = "LocaleID";
    private static final String formIdElement = "FormID";
    private static final String postbackUrlElement = "PostbackURL";
    private static final String resourceUrlElement = "ResourceURL";
    private static final String valueIdElement = "ValueID";
    private static final String contextHandleIdElement = "ContextHandleID";
    private static final String contextIdElement = "ContextID";
    private static final String userDataIdElement = "UserDataID";
    private static final String writeFormTagElement = "WriteFormTag";
    private static final String submitMethodElement = "SubmitMethod";
    private static final String cancelMethodElement = "CancelMethod";
    private static final String userAgentElement = "UserAgent";
    private static final String titleElement = "Title";
    private static final String styleSheetUrlElement = "StyleSheetURL";
    private static final String writeSubmitElement = "WriteSubmit";
    private static final String writeCancelElement = "WriteCancel";
    private static final String writeResetElement = "WriteReset";
    private static final String defaultButtonIdElement = "DefaultButtonID";
    private static final String submitTextElement = "SubmitText";
    private static final String cancelTextElement = "CancelText";
    private static final String resetTextElement = "ResetText";
    private static final String layoutElement = "Layout";
    private static final String hideRClickElement = "HideRClick";
    /**
     * Captured when the object is constructed, so a later change to the JVM default locale does
     * not affect an existing instance.
     */
    private Locale locale = Locale.getDefault();
    private String formId;
    private String postbackUrl;
    private String resourceUrl;
    private String valueId;
    private String contextHandleId;
    private String contextId;
    private String userDataId;
    /**
     * These defaults stay in place whenever the XML being read lacks the element: the form tag and
     * submit button start on, cancel and reset start off.
     */
    private boolean writeFormTag = true;
    private String submitMethod;
    private String cancelMethod;
    private String userAgent;
    private String styleSheetUrl;
    private boolean writeSubmit = true;
    private boolean writeCancel = false;
    private boolean writeReset = false;
    private String title;
    private String submitText;
    private String cancelText;
    private String resetText;
    private IPromptingHTMLRenderOption.ButtonID defaultButton;
    private IPromptingHTMLRenderOption.Layout layout;
    private boolean hideRClick;

    /**
     * Field initializers run first and then these assignments, so a new object has defaultButton
     * set to ButtonID.none, layout set to Layout.Default and hideRClick set to false.
     */
    public PromptingHTMLRenderOption() {
        this.defaultButton = IPromptingHTMLRenderOption.ButtonID.none;
        this.layout = IPromptingHTMLRenderOption.Layout.Default;
        this.hideRClick = false;
    }

    /**
     * Dispatches on the exact element name; unknown names are ignored, and a repeated element
     * overwrites the earlier value.
     */
    public void readElement(String e, String text, Attributes atts, Map depResIds) {
        if (e.equals("LocaleID")) {
            // The text is parsed to an int, turned into a LocaleID and passed through setLocaleID,
            // so the user-default rule in that method also applies on load.
            this.setLocaleID(LocaleID.from_int(XMLConverter.getInt(text)));
        } else if (e.equals("FormID")) {
            this.formId = text;
        } else if (e.equals("PostbackURL")) {
            this.postbackUrl = text;
        } else if (e.equals("ResourceURL")) {
            this.resourceUrl = text;
        } else if (e.equals("ValueID")) {
            this.valueId = text;
        } else if (e.equals("ContextHandleID")) {
            this.contextHandleId = text;
        } else if (e.equals("ContextID")) {
            this.contextId = text;
        } else if (e.equals("UserDataID")) {
            this.userDataId = text;
        } else if (e.equals("WriteFormTag")) {
            // Boolean elements go through XMLConverter.getBooleanValue, so which spellings count
            // as true depends on that converter.
            this.writeFormTag = XMLConverter.getBooleanValue(text);
        } else if (e.equals("SubmitMethod")) {
            this.submitMethod = text;
        } else if (e.equals("CancelMethod")) {
            this.cancelMethod = text;
        } else if (e.equals("UserAgent")) {
            this.userAgent = text;
        } else if (e.equals("Title")) {
            this.title = text;
        } else if (e.equals("StyleSheetURL")) {
            this.styleSheetUrl = text;
        } else if (e.equals("WriteSubmit")) {
            this.writeSubmit = XMLConverter.getBooleanValue(text);
        } else if (e.equals("WriteCancel")) {
            this.writeCancel = XMLConverter.getBooleanValue(text);
        } else if (e.equals("WriteReset")) {
            this.writeReset = XMLConverter.getBooleanValue(text);
        } else if (e.equals("DefaultButtonID")) {
            // Enum elements are rebuilt from their text with the enum's fromString, while
            // saveContents writes them with writeEnumElement; a round trip depends on those two
            // agreeing on the text form.
            this.defaultButton = IPromptingHTMLRenderOption.ButtonID.fromString(text);
        } else if (e.equals("SubmitText")) {
            this.submitText = text;
        } else if (e.equals("CancelText")) {
            this.cancelText = text;
        } else if (e.equals("ResetText")) {
            this.resetText = text;
        } else if (e.equals("Layout")) {
            this.layout = IPromptingHTMLRenderOption.Layout.fromString(text);
        } else if (e.equals("HideRClick")) {
            this.hideRClick = XMLConverter.getBooleanValue(text);
        }

    }

    /**
     * Returns null because every member here is a scalar element handled by readElement, so no
     * child object is created.
     */
    public Object createMember(String member, Attributes atts, XMLSerializationContext ctx, Map depResIds, boolean[] reusedRef) {
        return null;
    }

    public void startElement(String path, Map depResIds, Attributes attrs) {
    }

    public void endElement(String path, Map depResIds) {
    }

    /**
     * Reports html regardless of any field value.
     */
    public String getFormat() {
        return "html";
    }

    /**
     * Wraps the stored Locale in a new LocaleID on each call; the object keeps a Locale
     * internally, not a LocaleID.
     */
    public LocaleID getLocaleID() {
        return new LocaleID(this.locale);
    }

    /**
     * Uses an identity check, so only the shared LocaleID.localeUserDefault instance selects the
     * JVM default locale as read at this moment. Any other LocaleID, even one with an equal value,
     * is converted with toLocale().
     */
    public void setLocaleID(LocaleID lcid) {
        if (lcid == LocaleID.localeUserDefault) {
            this.locale = Locale.getDefault();
        } else {
            this.locale = lcid.toLocale();
        }

    }

    public String getFormID() {
        return this.formId;
    }

    public void setFormID(String value) {
        this.formId = value;
    }

    public String getPostbackURL() {
        return this.postbackUrl;
    }

    public void setPostbackURL(String value) {
        this.postbackUrl = value;
    }

    public String getResourceURL() {
        return this.resourceUrl;
    }

    public void setResourceURL(String value) {
        this.resourceUrl = value;
    }

    public String getValueID() {
        return this.valueId;
    }

    public void setValueID(String value) {
        this.valueId = value;
    }

    public String getContextHandleID() {
        return this.contextHandleId;
    }

    public void setContextHandleID(String value) {
        this.contextHandleId = value;
    }

    public String getContextID() {
        return this.contextId;
    }

    public void setContextID(String value) {
        this.contextId = value;
    }

    public String getUserDataID() {
        return this.userDataId;
    }

    public void setUserDataID(String value) {
        this.userDataId = value;
    }

    public boolean getWriteFormTag() {
        return this.writeFormTag;
    }

    public void setWriteFormTag(boolean value) {
        this.writeFormTag = value;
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

    public String getUserAgent() {
        return this.userAgent;
    }

    public void setUserAgent(String value) {
        this.userAgent = value;
    }

    public String getStyleSheetURL() {
        return this.styleSheetUrl;
    }

    public void setStyleSheetURL(String value) {
        this.styleSheetUrl = value;
    }

    public boolean getWriteSubmit() {
        return this.writeSubmit;
    }

    public void setWriteSubmit(boolean value) {
        this.writeSubmit = value;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Maps a ButtonID to its visibility flag by numeric value: 1 reads writeSubmit, 2 reads
     * writeCancel and 3 reads writeReset. A null button or any other value gives false. With the
     * defaults, a value-1 button returns true and a value-2 button returns false. The labelled
     * break only leaves the switch, like a plain break.
     */
    public boolean getWriteButton(IPromptingHTMLRenderOption.ButtonID button) {
        if (button == null) {
            return false;
        } else {
            boolean result;
            select:
            switch (button.value()) {
                case 1:
                    result = this.writeSubmit;
                    break select;
                case 2:
                    result = this.writeCancel;
                    break select;
                case 3:
                    result = this.writeReset;
                    break select;
                default:
                    result = false;
            }

            return result;
        }
    }

    /**
     * Mirrors getWriteButton: values 1 to 3 set the submit, cancel or reset flag. A null button or
     * any other value changes nothing and raises no error.
     */
    public void setWriteButton(IPromptingHTMLRenderOption.ButtonID button, boolean value) {
        if (button != null) {
            switch (button.value()) {
                case 1:
                    this.writeSubmit = value;
                    break;
                case 2:
                    this.writeCancel = value;
                    break;
                case 3:
                    this.writeReset = value;
            }
        }

    }

    /**
     * Uses the same numeric mapping as getWriteButton, but for captions: 1 gives submitText, 2
     * gives cancelText and 3 gives resetText. A null button, another value or an unset caption all
     * yield null, so a null result does not tell the caller which of these occurred.
     */
    public String getCustomButtonText(IPromptingHTMLRenderOption.ButtonID button) {
        String result;
        select:
        if (button == null) {
            result = null;
        } else {
            switch (button.value()) {
                case 1:
                    result = this.submitText;
                    break select;
                case 2:
                    result = this.cancelText;
                    break select;
                case 3:
                    result = this.resetText;
                    break select;
                default:
                    result = null;
            }
        }

        return result;
    }

    /**
     * Stores the caption for values 1 to 3 and silently ignores a null button or any other value.
     * A null caption is stored as is.
     */
    public void setCustomButtonText(IPromptingHTMLRenderOption.ButtonID button, String value) {
        if (button != null) {
            switch (button.value()) {
                case 1:
                    this.submitText = value;
                    break;
                case 2:
                    this.cancelText = value;
                    break;
                case 3:
                    this.resetText = value;
            }
        }

    }

    public IPromptingHTMLRenderOption.ButtonID getDefaultButton() {
        return this.defaultButton;
    }

    /**
     * Accepts any value, including null; nothing here checks it against the button visibility
     * flags.
     */
    public void setDefaultButton(IPromptingHTMLRenderOption.ButtonID value) {
        this.defaultButton = value;
    }

    public IPromptingHTMLRenderOption.Layout getLayout() {
        return this.layout;
    }

    public void setLayout(IPromptingHTMLRenderOption.Layout value) {
        this.layout = value;
    }

    public boolean getHideRClick() {
        return this.hideRClick;
    }

    public void setHideRClick(boolean value) {
        this.hideRClick = value;
    }

    /**
     * Top-level form: the root element name is fixed, and the header attributes are derived from
     * the runtime class name.
     */
    public void save(XMLWriter output, XMLSerializationContext ctx) throws IOException {
        output.writeStartElement("PromptingHTMLRenderOption",
                XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));
        this.saveContents(output, ctx);
        output.writeEndElement("PromptingHTMLRenderOption");
    }

    /**
     * Nested form, used when another object writes this one under an element name that it chooses.
     */
    public void save(XMLWriter output, String element, XMLSerializationContext ctx) throws IOException {
        output.writeStartObjectElement(element, "2", this, ctx);
        this.saveContents(output, ctx);
        output.writeEndElement(element);
    }

    /**
     * Writes every field, null or not, in a fixed order. Each element name here must match one in
     * readElement, or that value is lost when the output is read back.
     */
    public void saveContents(XMLWriter output, XMLSerializationContext ctx) throws IOException {
        // The locale is written as the numeric value of a LocaleID built from it; readElement
        // reverses this through from_int and setLocaleID.
        output.writeIntElement("LocaleID", (new LocaleID(this.locale)).value(), null);
        output.writeTextElement("FormID", this.formId, null);
        output.writeTextElement("PostbackURL", this.postbackUrl, null);
        output.writeTextElement("ResourceURL", this.resourceUrl, null);
        output.writeTextElement("ValueID", this.valueId, null);
        output.writeTextElement("ContextHandleID", this.contextHandleId, null);
        output.writeTextElement("ContextID", this.contextId, null);
        output.writeTextElement("UserDataID", this.userDataId, null);
        output.writeBooleanElement("WriteFormTag", this.writeFormTag, null);
        output.writeTextElement("SubmitMethod", this.submitMethod, null);
        output.writeTextElement("CancelMethod", this.cancelMethod, null);
        output.writeTextElement("UserAgent", this.userAgent, null);
        output.writeTextElement("Title", this.title, null);
        output.writeTextElement("StyleSheetURL", this.styleSheetUrl, null);
        // The three visibility flags are written directly from their fields, not through
        // getWriteButton.
        output.writeBooleanElement("WriteSubmit", this.writeSubmit, null);
        output.writeBooleanElement("WriteCancel", this.writeCancel, null);
        output.writeBooleanElement("WriteReset", this.writeReset, null);
        output.writeEnumElement("DefaultButtonID", this.defaultButton, null);
        output.writeTextElement("SubmitText", this.submitText, null);
        output.writeTextElement("CancelText", this.cancelText, null);
        output.writeTextElement("ResetText", this.resetText, null);
        output.writeEnumElement("Layout", this.layout, null);
        output.writeBooleanElement("HideRClick", this.hideRClick, null);
    }
}
