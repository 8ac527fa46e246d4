/*
 * Turns viewing, export, search, drill and prompting calls into numbered requests sent through the
 * inherited sendRequest, and converts the answers into streams, page numbers, node IDs or property
 * bags. Many public request methods first apply the caller's report state (connection infos,
 * selection formulas, parameter values) to the data definition through the injected controllers.
 * They then build a FetchReportViewingRequest or FetchReportPartRequest carrying the group path,
 * the current parameter fields and any subreport context. The database, data definition and rowset
 * controllers are set through package-level setters and must be in place before any request that
 * uses them. Prompting runs in rounds that share the promptingUnits field:
 * resolveParamPromptingResult records resolved prompt values, and resolvePromptingUnits copies
 * them into later prompting units whose values are still empty.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.client.helper.SDKResourceManager;
import com.dranetor.proxy.remoteagent.FetchReportPartRequest;
import com.dranetor.proxy.remoteagent.FetchReportViewingRequest;
import com.dranetor.proxy.remoteagent.PageNumberFormat;
import com.dranetor.proxy.remoteagent.RequestID;
import com.dranetor.proxy.remoteagent.SearchReportRecordRequest;
import com.dranetor.proxy.remoteagent.SearchReportRecordResult;
import com.dranetor.sdk.occa.report.data.Alerts;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.FieldDisplayNameType;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.Filter;
import com.dranetor.sdk.occa.report.data.GroupPath;
import com.dranetor.sdk.occa.report.data.IDataDefinition;
import com.dranetor.sdk.occa.report.data.IField;
import com.dranetor.sdk.occa.report.data.IFilter;
import com.dranetor.sdk.occa.report.data.IGroupPath;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.definition.IReportPartID;
import com.dranetor.sdk.occa.report.definition.ReportPartID;
import com.dranetor.sdk.occa.report.definition.ReportPartIDs;
import com.dranetor.sdk.occa.report.document.IReportOptions;
import com.dranetor.sdk.occa.report.exportoptions.ExportOptions;
import com.dranetor.sdk.occa.report.exportoptions.IExportOptions;
import com.dranetor.sdk.occa.report.exportoptions.IPageBasedExportFormatOptions;
import com.dranetor.sdk.occa.report.lib.ByteArray;
import com.dranetor.sdk.occa.report.lib.IByteArray;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;
import com.dranetor.sdk.occa.report.lib.ReportSDKServerException;
import com.dranetor.sdk.occa.report.lib.StringHelper;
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
import com.dranetor.sdk.occa.report.reportsource.IReportSourceFactory2;
import com.dranetor.sdk.occa.report.reportsource.IReportStateInfo;
import com.dranetor.sdk.occa.report.reportsource.IRequestContext;
import com.dranetor.sdk.occa.report.reportsource.IRequestContextBase;
import com.dranetor.sdk.occa.report.reportsource.ISubreportRequestContext;
import com.dranetor.sdk.occa.report.reportsource.ITotallerNodeID;
import com.dranetor.sdk.occa.report.reportsource.ITotallerRequestContext;
import com.dranetor.sdk.occa.report.reportsource.PromptingRequestInfo;
import com.dranetor.sdk.occa.report.reportsource.ReportInfo;
import com.dranetor.sdk.occa.report.reportsource.ReportPartNavigationResult;
import com.dranetor.sdk.occa.report.reportsource.ReportStateInfo;
import com.dranetor.sdk.occa.report.reportsource.SearchMode;
import com.dranetor.sdk.occa.report.reportsource.TotallerNodeID;
import com.dranetor.sdk.prompting.IPrompt;
import com.dranetor.sdk.prompting.IPromptEngine;
import com.dranetor.sdk.prompting.IPromptGroup;
import com.dranetor.sdk.prompting.IPromptPickList;
import com.dranetor.sdk.prompting.IPromptingFeedback;
import com.dranetor.sdk.prompting.IPromptingInfoProvider;
import com.dranetor.sdk.prompting.IPromptingOption;
import com.dranetor.sdk.prompting.IPromptingResolveUnit;
import com.dranetor.sdk.prompting.IPromptingResolveUnits;
import com.dranetor.sdk.prompting.IPromptingResult;
import com.dranetor.sdk.prompting.IPromptingUnit;
import com.dranetor.sdk.prompting.IPromptingUnitConstraint;
import com.dranetor.sdk.prompting.IPromptingUnitPromptConstraint;
import com.dranetor.sdk.prompting.IPromptingUnitPromptConstraints;
import com.dranetor.sdk.prompting.IPromptingUnits;
import com.dranetor.sdk.prompting.PromptingException;
import com.dranetor.sdk.prompting.PromptingUnit;
import com.dranetor.sdk.prompting.PromptingUnitConstraint;
import com.dranetor.sdk.prompting.PromptingUnitPromptConstraint;
import com.dranetor.sdk.prompting.PromptingUnitPromptConstraints;
import com.dranetor.sdk.prompting.PromptingUnits;
import com.dranetor.sdk.prompting.report.PromptingInfoProvider;
import com.dranetor.sdk.prompting.report.PromptingInfoProviderFactory;
import com.dranetor.sdk.prompting.report.Util;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLObjectSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Acts as report source, advanced report source and prompt engine at once; request methods rely on
 * the inherited ensureOpened, ensureStarted or ensureInitialized guards before calling
 * sendRequest.
 */
public class ReportSource
        extends BaseController
        implements IReportSource, IAdvancedReportSource, IPromptEngine {

    /**
     * Resource keys looked up through SDKResourceManager with the default locale;
     * processPromptingFailKey backs processPrompting's error texts and startPromptingFailKey backs
     * startPrompting's.
     */
    private static final String processPromptingFailKey = "Error_ProcessPromptingFail";
    private static final String startPromptingFailKey = "Error_StartPromptingFail";

    /**
     * Controllers injected by package-level setters: databaseController receives connection infos,
     * dataDefController supplies the data definition with its filter and parameter controllers,
     * and rowsetController serves refresh. They start null, so methods that dereference them fail
     * until the matching setter has run.
     */
    private DatabaseController databaseController = null;
    private DataDefController dataDefController = null;
    private RowsetController rowsetController = null;
    /**
     * Read only by getInitialReportPart; while null, no initial report part is reported.
     */
    private IReportOptions reportOptions;
    private IReportSourceFactory2 reportSourceFactory = null;
    /**
     * Created lazily by getSerializer and reused both for decoding prompting data and for encoding
     * resolved units.
     */
    private XMLObjectSerializer serializer = null;
    /**
     * Starts null; resolveParamPromptingResult creates and fills it and resolvePromptingUnits
     * reads it, so values persist between prompting rounds on this instance.
     */
    private IPromptingUnits promptingUnits = null; // prompt values kept from resolved prompting results

    /**
     * Package-private constructor: instances are built inside this package and the controllers are
     * injected afterwards.
     */
    ReportSource() {
    }

    // Collects the sign and the decimal digits of the server's answer and parses them.
    private int parseReportNumber(IByteArray reportNumber) {
        // Every byte other than '-' and '0' to '9' is dropped, so the bytes of "Page 1,234" give
        // "1234" and then 1234. append(int) writes each digit value as its decimal text, keeping
        // the order. With no digits Integer.parseInt gets "" or "-" and throws
        // NumberFormatException; callers ask for PageNumberFormat.decimal so the answer holds
        // digits to read.
        byte[] reportByte = reportNumber.getBytes();

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < reportByte.length; ++i) {
            byte b = reportByte[i];

            if (b == '-') {
                sb.append('-');
                continue;
            }

            if ((b >= '0') && (b <= '9')) {
                sb.append(b - '0');
                continue;
            }
        }
        return Integer.parseInt(sb.toString());
    }

    /**
     * Pushes each field's current values to the parameter field controller, addressed by the
     * field's report name and name, wrapping the values object in a one-element array. A failure
     * on one field doesn't stop the loop: every field is still tried and only the first exception
     * is thrown at the end.
     */
    private void applyParameterFields(Fields fields) throws ReportSDKException {
        ParameterFieldController paramController = dataDefController.getParameterFieldController();
        ReportSDKException err = null;
        for (int i = 0, nFields = fields.size(); i < nFields; i++) {
            IParameterField field = (IParameterField) fields.getField(i);
            Object[] values = {field.getCurrentValues()};
            String reportName = field.getReportName();
            try {
                paramController.setCurrentValues(reportName, field.getName(), values);
            }
            catch (ReportSDKException e) {
                if (err == null) { // report only the first error to the client
                    err = e;
                }
            }
        }
        if (err != null) {
            throw err;
        }
    }

    /**
     * Setter for the options read by getInitialReportPart; null clears them.
     */
    public void setReportOptions(IReportOptions reportOptions) {
        this.reportOptions = reportOptions;
    }

    /**
     * Steps run in a fixed order: connection infos, then record, group and view-time selection
     * formulas, then parameter values. Because parameters come last, a parameter error is raised
     * only after connections and formulas have already been changed.
     */
    private void applyReportState(IReportStateInfo reportStateInfo) throws ReportSDKException {
        // Applies a report's state by modifying its data definition.

        if (reportStateInfo == null) {
            return;
        }

        // *************** ConnectionInfos ********************
        ConnectionInfos connectionInfos = reportStateInfo.getDatabaseLogOnInfos();
        // Null or empty connection infos leave the database controller untouched.
        if (connectionInfos != null && connectionInfos.size() > 0) {
            applyConnectionInfos(connectionInfos);
        }

        // **************** RecordSelectionFormula *************

        //   the formula is changed only if it differs from the current one,
        //   ignoring case and "\n" versus "\r\n" line ends
        String theFormula = reportStateInfo.getSelectionFormula();
        // Example: a state formula "{T.A} = 1\n" against a current "{t.a} = 1\r\n" fails the plain
        // case-insensitive test, then matches once "\n" becomes "\r\n", so no modify happens. A
        // null state formula never changes the filter, while a null current text always lets the
        // new formula in.
        IDataDefinition dataDef = dataDefController.getDataDefinition();
        String currentFormula = dataDef.getRecordFilter().computeText();
        boolean doModifyFormula;
        if (theFormula == null) {
            doModifyFormula = false;
        }
        else if (currentFormula == null) {
            doModifyFormula = true;
        }
        else if (theFormula.equalsIgnoreCase(currentFormula)) {
            doModifyFormula = false;
        }
        else if (StringHelper.replace(theFormula, "\n", "\r\n").equalsIgnoreCase(currentFormula)) {
            doModifyFormula = false;
        }
        else {
            doModifyFormula = true;
        }

        // The filter is replaced by a new Filter holding only the free-editing text, not an edited
        // copy of the old one.
        if (doModifyFormula) {
            FilterController recordFilterController = dataDefController.getRecordFilterController();
            IFilter filter = new Filter();
            filter.setFreeEditingText(theFormula);
            recordFilterController.modify(filter);
        }

        // ************* GroupSelectionFormula *************
        theFormula = reportStateInfo.getGroupSelectionFormula();
        currentFormula = dataDef.getGroupFilter().computeText();
        boolean doModifyGroupFormula;
        if (theFormula == null) {
            doModifyGroupFormula = false;
        }
        else if (currentFormula == null) {
            doModifyGroupFormula = true;
        }
        else if (theFormula.equalsIgnoreCase(currentFormula)) {
            doModifyGroupFormula = false;
        }
        else if (StringHelper.replace(theFormula, "\n", "\r\n").equalsIgnoreCase(currentFormula)) {
            doModifyGroupFormula = false;
        }
        else {
            doModifyGroupFormula = true;
        }
        if (doModifyGroupFormula) {
            FilterController groupFilterController = dataDefController.getGroupFilterController();
            IFilter filter = new Filter();
            filter.setFreeEditingText(theFormula);
            groupFilterController.modify(filter);
        }
        // *************** ViewTimeSelectionFormula *************
        theFormula = reportStateInfo.getViewTimeSelectionFormula();

        // Unlike the two formulas above, the view-time formula is not compared with the current
        // one; any non-null value is applied on every call.
        if (theFormula != null) {
            FilterController viewFilterController = dataDefController.getFilterController(FilterScope.viewTimeInstance);
            IFilter filter = new Filter();
            filter.setFreeEditingText(theFormula);
            viewFilterController.modify(filter);
        }

        // *************** ParameterFields *********************
        Fields paramFields = reportStateInfo.getParameterFields();
        // Parameter values are set last; applyParameterFields tries every field and throws the
        // first error.
        if (paramFields != null && paramFields.size() > 0) {
            applyParameterFields(paramFields);
        }
    }

    /**
     * Must be set before refresh, which calls the rowset controller directly.
     */
    void setRowsetController(
            RowsetController rowsetController) {
        this.rowsetController = rowsetController;
    }

    public void dispose() {
    }

    /**
     * Shared by drillGraph with request 208: applies the state, sends page number and x/y position
     * together with the group path, and turns a PropertyBag answer into a node ID. A null answer
     * yields null; any other non-bag answer raises a ReportSDKException.
     */
    private ITotallerNodeID fetchTotallerNodeId(IDrillDownRequestContext context, int reqID) throws ReportSDKException {
        if (context == null) {
            throw new NullPointerException();
        }

        applyReportState(context.getReportStateInfo());

        FetchReportViewingRequest request = new FetchReportViewingRequest();
        ITotallerNodeID totallerNodeID = context.getTotallerNodeID();
        IGroupPath grouppath = null;
        if (totallerNodeID != null) {
            grouppath = totallerNodeID.getGroupPath();
        }

        // A missing node ID or group path is replaced by an empty GroupPath, so the request
        // carries one; each method here that builds a FetchReportViewingRequest uses the same
        // default.
        if (grouppath == null) {
            grouppath = new GroupPath();
        }
        request.setGroupPath(grouppath);
        // Parameter fields are read from the data definition after applyReportState ran, so the
        // request sees the values just applied; they are null when no data definition controller
        // is set.
        request.setParameterFields(getDataDefinitionParameterFields());
        request.setPageN(context.getPageNumber());
        request.setXOffset(context.getXPosition());
        request.setYOffset(context.getYPosition());
        applySubreportContext(context, request);
        Object resultObj = invokeRequest(reqID, request);
        if (resultObj != null) {
            if (resultObj instanceof PropertyBag) {
                return toTotallerNodeId((PropertyBag) resultObj);
            }
            else {
                ReportSDKException.throwReportSDKException(-2147215357, "");
            }
        }

        return null;

    }

    /**
     * Checks the report is open before delegating; a null context raises NullPointerException.
     */
    public ITotallerNodeID drillGraph(
            IDrillDownRequestContext context)
            throws ReportSDKException {
        ensureOpened();
        return fetchTotallerNodeId(context, 208);
    }

    /**
     * Same flow as fetchTotallerNodeId, but the request is a FetchReportPartRequest built from the
     * report part IDs plus the drill offsets, sent as request 263.
     */
    public ITotallerNodeID drillReportPart(IDrillReportPartRequestContext context)
            throws ReportSDKException {
        ensureOpened();

        if (context == null) {
            throw new NullPointerException();
        }

        applyReportState(context.getReportStateInfo());

        FetchReportPartRequest fetchRequest = buildDrillReportPartRequest(context);
        Object resultObj = invokeRequest(263, fetchRequest);
        if (resultObj != null) {
            if (resultObj instanceof PropertyBag) {
                return toTotallerNodeId((PropertyBag) resultObj);
            }
            else {
                ReportSDKException.throwReportSDKException(-2147215357, "");
            }
        }

        return null;

    }

    /**
     * Copies up to three bag entries into a new node ID: GroupName and GroupNamePath as strings
     * through toString, and GroupPath only when it is an IGroupPath. Missing entries keep the
     * node's defaults, so an empty bag gives an empty node ID rather than null.
     */
    private ITotallerNodeID toTotallerNodeId(PropertyBag propertyBag) {
        TotallerNodeID retTotallerNodeId = new TotallerNodeID();

        Object groupName = propertyBag.get("GroupName");
        if (groupName != null) {
            retTotallerNodeId.setGroupName(groupName.toString());
        }

        Object groupNamePath = propertyBag.get("GroupNamePath");
        if (groupNamePath != null) {
            retTotallerNodeId.setGroupNamePath(groupNamePath.toString());
        }

        Object groupPath = propertyBag.get("GroupPath");
        if (groupPath != null && groupPath instanceof IGroupPath) {
            retTotallerNodeId.setGroupPath((IGroupPath) groupPath);
        }

        return retTotallerNodeId;
    }

    /**
     * For ExportOptions this forces setUseDefault(true) on the caller's own object before
     * exporting; exportStream then copies that flag into the request.
     */
    public InputStream export(IExportOptions exportOptions, IRequestContext requestContext)
            throws ReportSDKException {
        if (exportOptions == null) {
            throw new NullPointerException();
        }
        if (exportOptions instanceof ExportOptions) {
            ((ExportOptions) exportOptions).setUseDefault(true);
        }
        return exportStream(exportOptions, requestContext);
    }

    /**
     * Package-level export path that keeps the use-default flag as the caller set it; it calls
     * ensureStarted where the viewing methods call ensureOpened.
     */
    InputStream exportStream(IExportOptions exportOptions, IRequestContext requestContext)
            throws ReportSDKException {
        ensureStarted();

        if (requestContext == null) {
            throw new NullPointerException();
        }

        applyReportState(requestContext.getReportStateInfo());
        FetchReportViewingRequest fetchRequest = new FetchReportViewingRequest();
        // The request carries the numeric value of the export format type.
        fetchRequest.setExportFormat(exportOptions.getExportFormatType().value());


        ITotallerNodeID totallerNodeID = requestContext.getTotallerNodeID();
        IGroupPath grouppath = null;
        if (totallerNodeID != null) {
            grouppath = totallerNodeID.getGroupPath();
        }
        if (grouppath == null) {
            grouppath = new GroupPath();
        }

        fetchRequest.setGroupPath(grouppath);
        fetchRequest.setParameterFields(getDataDefinitionParameterFields());

        applySubreportContext(requestContext, fetchRequest);

        // set the export format options
        Object formatOpts = exportOptions.getFormatOptions();
        // Page ranges are checked only for page-based format options: start 2 and end 5 pass,
        // equal bounds such as 3 and 3 pass, while start 5 with end 2 or any negative bound raises
        // the invalid page range error. Other option types go through unchecked, and null options
        // are passed on as null.
        if (formatOpts instanceof IPageBasedExportFormatOptions) {
            IPageBasedExportFormatOptions pageOpts = (IPageBasedExportFormatOptions) formatOpts;
            int startPage = pageOpts.getStartPageNumber();
            int endPage = pageOpts.getEndPageNumber();
            if ((endPage < 0) || (startPage < 0) || (endPage < startPage)) {
                ReportSDKException.throwReportSDKException(-2147213264,
                        SDKResourceManager.getString("Error_InvalidPageRange", getDefaultLocale()));
            }
        }
        fetchRequest.setExportFormatOptions(formatOpts);
        if (exportOptions instanceof ExportOptions) {
            fetchRequest.setUseDefaultExportOptions(((ExportOptions) exportOptions).getUseDefault());
        }

        // Request 134 must answer with an IByteArray whose bytes become the returned stream; any
        // other answer, including null, raises a ReportSDKException.
        Object resultObj = invokeRequest(134, fetchRequest);
        if (resultObj instanceof IByteArray) {
            return new ByteArrayInputStream(((IByteArray) resultObj).getBytes());
        }
        else {
            ReportSDKException.throwReportSDKException(-2147215357, "");
            return null;
        }
    }

    /**
     * Extends buildReportPartRequest with the drill x/y offsets taken from the drill context.
     */
    private FetchReportPartRequest buildDrillReportPartRequest(IDrillReportPartRequestContext requestContext) throws ReportSDKException {
        // validate the request
        if (requestContext == null) {
            throw new NullPointerException();
        }

        if (!(requestContext instanceof IDrillReportPartRequestContext)) {
            throw new ClassCastException();
        }

        IDrillReportPartRequestContext drillRequestContext = requestContext;

        FetchReportPartRequest fetchRequest = buildReportPartRequest(drillRequestContext);

        if (fetchRequest == null) {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }

        fetchRequest.setXOffset(drillRequestContext.getXOffset());
        fetchRequest.setYOffset(drillRequestContext.getYOffset());

        return fetchRequest;
    }

    /**
     * Builds the request from bookmark, search direction, page number and page size; report part
     * IDs are optional and, when null or empty, leave data context and object names unset.
     */
    FetchReportPartRequest buildReportPartRequest(IReportPartRequestContext requestContext) {
        // validate the request
        if (requestContext == null) {
            throw new NullPointerException();
        }

        if (!(requestContext instanceof IReportPartRequestContext)) {
            throw new ClassCastException();
        }

        FetchReportPartRequest fetchRequest = new FetchReportPartRequest();
        fetchRequest.setBookmarkDataContext(requestContext.getBookmark());
        fetchRequest.setIsSearchForward(requestContext.getIsSearchForward());
        fetchRequest.setPageNumber(requestContext.getPageNumber());
        fetchRequest.setPageSize(requestContext.getPageSize());

        ReportPartIDs reportPartIDs = requestContext.getReportPartIDs();
        if (reportPartIDs != null) {
            int partCnt = reportPartIDs.size();

            // Only the first part's data context is sent, and names are joined with ";" while
            // empty names after the first are skipped. Example: parts "Chart1", "", "Table2" give
            // "Chart1;Table2"; the first name is kept even when empty, so "" and "B" give ";B".
            // getInitialReportPart splits such names on the same delimiter.
            if (partCnt > 0) {
                String delimeter = ";";
                IReportPartID reportPartID = reportPartIDs.getReportPartID(0);
                fetchRequest.setDataContext(reportPartID.getDataContext());
                String partNames = reportPartID.getName();

                for (int listIndex = 1; listIndex < partCnt; listIndex++) {
                    reportPartID = reportPartIDs.getReportPartID(listIndex);
                    String partName = reportPartID.getName();
                    if (partName.length() > 0) {
                        partNames += (delimeter + partName);
                    }
                }
                fetchRequest.setObjectNames(partNames);
            }
        }
        return fetchRequest;
    }

    /**
     * Fills the containing-report fields only when a subreport context is present; otherwise the
     * request keeps its defaults. Without a node ID the containing group path falls back to an
     * empty GroupPath and the group name to an empty string.
     */
    private void applySubreportContext(IRequestContext requestContext, FetchReportViewingRequest fetchRequest) {
        ISubreportRequestContext subRequestContext = requestContext.getSubreportRequestContext();
        if (subRequestContext != null) { // get context from subreport context
            fetchRequest.setContainingPageN(subRequestContext.getPageNumber());
            ITotallerNodeID totallerNodeID = subRequestContext.getTotallerNodeID();
            IGroupPath groupath = null;
            if (totallerNodeID != null) {
                groupath = totallerNodeID.getGroupPath();
            }
            if (groupath == null) {
                groupath = new GroupPath();
            }
            fetchRequest.setContainingGroupPath(groupath);
            String groupName = "";
            if (totallerNodeID != null) {
                groupName = totallerNodeID.getGroupName();
            }
            fetchRequest.setContainingGroupName(groupName);
            fetchRequest.setSubreportName(subRequestContext.getSubreportName());
            fetchRequest.setContainingXOffset(subRequestContext.getXOffset());
            fetchRequest.setContainingYOffset(subRequestContext.getYOffset());
        }
    }

    /**
     * Sends the context's group path as the search path with request 130 and parses the decimal
     * answer into an int.
     */
    public int findGroup(IFindGroupRequestContext requestContext)
            throws ReportSDKException {
        ensureOpened();

        if (requestContext == null) {
            throw new NullPointerException();
        }

        applyReportState(requestContext.getReportStateInfo());

        FetchReportViewingRequest fetchRequest = new FetchReportViewingRequest();

        ITotallerNodeID totallerNodeID = requestContext.getTotallerNodeID();
        IGroupPath grouppath = null;
        if (totallerNodeID != null) {
            grouppath = totallerNodeID.getGroupPath();
        }
        if (grouppath == null) {
            grouppath = new GroupPath();
        }

        fetchRequest.setGroupPath(grouppath);
        fetchRequest.setParameterFields(getDataDefinitionParameterFields());
        fetchRequest.setSearchPath(requestContext.getGroupPath());
        // Decimal format keeps the answer readable for parseReportNumber.
        fetchRequest.setFetchPageNumberFormat(PageNumberFormat.decimal);
        applySubreportContext(requestContext, fetchRequest);

        Object resultObj = invokeRequest(130, fetchRequest);
        if (resultObj instanceof IByteArray) {
            return parseReportNumber((IByteArray) resultObj);
        }
        else {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }

        return 0;
    }

    private IParameterField findParameterField(IField field) {
        IParameterField pf = (IParameterField) field;
        String reportName = pf.getReportName();
        String pfName;
        IParameterField dpf = null;
        if (reportName.length() > 0) {
            dpf = (IParameterField) ((IClone) pf).clone(true);
        }
        else {
            pfName = field.getFormulaForm();

            dataDefController.getParameterFieldController();
            Fields outFields = dataDefController.getDataDefinition().getParameterFields();
            int index = outFields.find(pfName, FieldDisplayNameType.formulaName, getDefaultLocale());
            dpf = (IParameterField) outFields.getField(index);
        }
        return dpf;
    }

    /**
     * Searches for the context's text starting at its page number, forward only for
     * SearchMode.forward and backward for any other mode; request 132's decimal answer is parsed
     * into an int.
     */
    public int findText(IFindTextRequestContext requestContext)
            throws ReportSDKException {
        ensureOpened();

        if (requestContext == null) {
            throw new NullPointerException();
        }

        applyReportState(requestContext.getReportStateInfo());

        FetchReportViewingRequest fetchRequest = new FetchReportViewingRequest();

        ITotallerNodeID totallerNodeID = requestContext.getTotallerNodeID();
        IGroupPath grouppath = null;
        if (totallerNodeID != null) {
            grouppath = totallerNodeID.getGroupPath();
        }
        if (grouppath == null) {
            grouppath = new GroupPath();
        }

        fetchRequest.setGroupPath(grouppath);
        fetchRequest.setParameterFields(getDataDefinitionParameterFields());
        fetchRequest.setPageN(requestContext.getPageNumber());
        fetchRequest.setSearchString(requestContext.getText());
        fetchRequest.setFetchPageNumberFormat(PageNumberFormat.decimal);
        fetchRequest.setSearchForward(requestContext.getSearchDirection() == SearchMode.forward);
        applySubreportContext(requestContext, fetchRequest);

        Object resultObj = invokeRequest(132, fetchRequest);
        if (resultObj instanceof IByteArray) {
            return parseReportNumber((IByteArray) resultObj);
        }
        else {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }

        return 0;
    }

    void onEvent(
            ControllerListener listener,
            EventObject event)
            throws ReportSDKException {
    }

    /**
     * Returns a fixed, fully qualified factory class name in this package.
     */
    public String getClassFactoryName() {
        return "com.dranetor.sdk.occa.report.application.RASReportSourceFactory";
    }

    /**
     * Splits the configured initial part name on ";" into ReportPartIDs that all share the initial
     * data context. StringTokenizer drops empty pieces, so "A;;B" gives two IDs, A and B. Returns
     * null when options are unset or the name is null or empty.
     */
    public ReportPartIDs getInitialReportPart() throws ReportSDKException {
        ensureOpened();

        if (reportOptions != null) {
            String reportPartName = reportOptions.getInitialReportPartName();
            if (reportPartName != null && reportPartName.length() > 0) {
                ReportPartIDs initialReportPart = new ReportPartIDs();
                StringTokenizer tokenizer = new StringTokenizer(reportPartName, ";");
                while (tokenizer.hasMoreTokens()) {
                    ReportPartID reportPartID = new ReportPartID();
                    reportPartID.setName(tokenizer.nextToken());
                    reportPartID.setDataContext(reportOptions.getInitialDataContext());
                    initialReportPart.add(reportPartID);
                }
                return initialReportPart;
            }
        }
        return null;
    }

    /**
     * The request context is not used; the result is getInitialReportPart's.
     */
    public ReportPartIDs getInitialReportPartEx(IRequestContextBase requestContext) throws ReportSDKExceptionBase {
        return getInitialReportPart();
    }

    /**
     * Asks request 131 for the last page number under the current group path and parameters and
     * parses the answer with parseReportNumber.
     */
    public int getLastPageNumber(IRequestContext requestContext)
            throws ReportSDKException {
        ensureOpened();

        if (requestContext == null) {
            throw new NullPointerException();
        }
        applyReportState(requestContext.getReportStateInfo());

        FetchReportViewingRequest fetchRequest = new FetchReportViewingRequest();

        ITotallerNodeID totallerNodeID = requestContext.getTotallerNodeID();
        IGroupPath grouppath = null;
        if (totallerNodeID != null) {
            grouppath = totallerNodeID.getGroupPath();
        }
        if (grouppath == null) {
            grouppath = new GroupPath();
        }

        fetchRequest.setGroupPath(grouppath);
        fetchRequest.setParameterFields(getDataDefinitionParameterFields());
        fetchRequest.setFetchPageNumberFormat(PageNumberFormat.decimal);
        applySubreportContext(requestContext, fetchRequest);

        Object resultObj = invokeRequest(131, fetchRequest);
        if (resultObj instanceof IByteArray) {
            return parseReportNumber((IByteArray) resultObj);
        }
        else {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }

        return 0;
    }

    /**
     * Fetches one page as a stream with request 128, sending the context's client capability along
     * with the page number.
     */
    public InputStream getPage(IPageRequestContext requestContext)
            throws ReportSDKException {
        ensureOpened();

        if (requestContext == null) {
            throw new NullPointerException();
        }

        applyReportState(requestContext.getReportStateInfo());

        FetchReportViewingRequest fetchRequest = new FetchReportViewingRequest();

        ITotallerNodeID totallerNodeID = requestContext.getTotallerNodeID();
        IGroupPath grouppath = null;
        if (totallerNodeID != null) {
            grouppath = totallerNodeID.getGroupPath();
        }
        if (grouppath == null) {
            grouppath = new GroupPath();
        }

        fetchRequest.setGroupPath(grouppath);
        fetchRequest.setParameterFields(getDataDefinitionParameterFields());
        fetchRequest.setPageN(requestContext.getPageNumber());
        applySubreportContext(requestContext, fetchRequest);
        fetchRequest.setClientCapability(requestContext.getClientCapability());

        Object resultObj = invokeRequest(128, fetchRequest);
        if (resultObj instanceof IByteArray) {
            return new ByteArrayInputStream(((IByteArray) resultObj).getBytes());
        }
        else {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }

        return null;
    }

    /**
     * Yields null when either the data definition controller or its data definition is missing, so
     * requests then carry no parameter fields.
     */
    private Fields getDataDefinitionParameterFields() {
        Fields parameterFields = null;

        if (dataDefController != null) {
            IDataDefinition dataDef = dataDefController.getDataDefinition();
            if (dataDef != null) {
                parameterFields = dataDef.getParameterFields();
            }
        }
        return parameterFields;
    }

    private void applyConnectionInfos(
            ConnectionInfos connectionInfos)
            throws ReportSDKException {
        databaseController.setConnectionInfos(connectionInfos);
    }

    /**
     * Unlike getPromptParameterFields, any exception from applying the state propagates here; the
     * returned infos are produced with clone(true).
     */
    public ConnectionInfos getPromptDatabaseLogOnInfos(IPromptingRequestInfo requestInfo)
            throws ReportSDKException {
        if (requestInfo != null) {
            this.applyReportState(requestInfo.getReportStateInfo());
        }

        PropertyBag options = buildPromptingBag(requestInfo);
        return (ConnectionInfos) databaseController.getConnectionInfos(options).clone(true);
    }

    /**
     * Only ReportSDKParameterFieldException from applying the state is swallowed, so fields can
     * still be listed while parameter values are invalid; other ReportSDKExceptions propagate. The
     * result is produced with clone(true).
     */
    public Fields getPromptParameterFields(IPromptingRequestInfo requestInfo)
            throws ReportSDKException {
        try {
            if (requestInfo != null) {
                this.applyReportState(requestInfo.getReportStateInfo());
            }
        }
        catch (ReportSDKParameterFieldException e) { // parameter errors while applying the report state are ignored
        }

        PropertyBag options = buildPromptingBag(requestInfo);
        ParameterFieldController pfController = dataDefController.getParameterFieldController();

        return (Fields) pfController.getFields(options).clone(true);
    }

    /**
     * Null request info gives All false, IncludeOndemandSubreport true and an empty report name; a
     * null report name also becomes empty. The flags are stored as Boolean objects.
     */
    PropertyBag buildPromptingBag(IPromptingRequestInfo requestInfo) {

        boolean all = false;
        boolean conditionalOnly = true;
        String reportName = null;
        if (requestInfo != null) {
            all = requestInfo.getAll();
            conditionalOnly = requestInfo.getIncludeOndemandSubreport();
            reportName = requestInfo.getReportName();
        }

        if (reportName == null) {
            reportName = "";
        }

        PropertyBag options = new PropertyBag();
        options.put("All", all ? Boolean.TRUE : Boolean.FALSE);
        options.put("IncludeOndemandSubreport", conditionalOnly ? Boolean.TRUE : Boolean.FALSE);
        options.put("ReportName", reportName);

        return options;
    }

    /**
     * Gathers all connection infos and parameter fields (All and IncludeOndemandSubreport true,
     * empty report name) plus the current record selection formula into a fresh state info.
     * Request 267 then supplies PageWidth and PageHeight as Integers; a non-bag answer raises a
     * ReportSDKException.
     */
    public ReportInfo getReportInfo(IRequestContextBase requestContextBase)
            throws ReportSDKException {
        IReportStateInfo reportStateInfo = new ReportStateInfo();
        ReportInfo reportInfo = new ReportInfo();

        IPromptingRequestInfo requestInfo = new PromptingRequestInfo();
        requestInfo.setAll(true);
        requestInfo.setIncludeOndemandSubreport(true);
        requestInfo.setReportName("");

        ConnectionInfos connectionInfos = getPromptDatabaseLogOnInfos(requestInfo);
        Fields parameterFields = getPromptParameterFields(requestInfo);

        reportStateInfo.setDatabaseLogOnInfos(connectionInfos);
        reportStateInfo.setParameterFields(parameterFields);
        IDataDefinition dataDef = dataDefController.getDataDefinition();
        String theFormula = dataDef.getRecordFilter().computeText();
        reportStateInfo.setSelectionFormula(theFormula);

        reportInfo.setReportStateInfo(reportStateInfo);

        Object resultObj = invokeRequest(267, null);
        if (resultObj instanceof PropertyBag) {
            PropertyBag propertyBag = (PropertyBag) resultObj;
            int pixWidth = ((Integer) propertyBag.get("PageWidth")).intValue();
            int pixHeight = ((Integer) propertyBag.get("PageHeight")).intValue();
            reportInfo.setPageWidth(pixWidth);
            reportInfo.setPageHeight(pixHeight);
        }
        else {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }

        return reportInfo;
    }

    /**
     * Applies the state, builds the part request from the context and adds the client capability;
     * request 262 must return bytes or a ReportSDKException is raised.
     */
    public InputStream getReportParts(IReportPartRequestContext requestContext)
            throws ReportSDKException {
        ensureOpened();

        if (requestContext == null) {
            throw new NullPointerException();
        }

        applyReportState(requestContext.getReportStateInfo());
        FetchReportPartRequest fetchRequest = buildReportPartRequest(requestContext);
        fetchRequest.setClientCapability(requestContext.getClientCapability());

        Object resultObj = invokeRequest(262, fetchRequest);
        if (resultObj instanceof IByteArray) {
            return new ByteArrayInputStream(((IByteArray) resultObj).getBytes());
        }
        else {
            ReportSDKException.throwReportSDKException(-2147215357, "");
            return null;
        }
    }

    /**
     * Sends request 129 with the root group path as branch, the number of levels past the root and
     * the starting child number, and returns the bytes as a stream.
     */
    public InputStream getTotaller(
            ITotallerRequestContext requestContext)
            throws ReportSDKException {
        ensureOpened();

        if (requestContext == null) {
            throw new NullPointerException();
        }

        applyReportState(requestContext.getReportStateInfo());

        FetchReportViewingRequest fetchRequest = new FetchReportViewingRequest();

        ITotallerNodeID totallerNodeID = requestContext.getTotallerNodeID();
        IGroupPath grouppath = null;
        if (totallerNodeID != null) {
            grouppath = totallerNodeID.getGroupPath();
        }
        if (grouppath == null) {
            grouppath = new GroupPath();

        }

        fetchRequest.setGroupPath(grouppath);
        fetchRequest.setParameterFields(getDataDefinitionParameterFields());
        fetchRequest.setTotallerBranch(requestContext.getRootGroupPath());
        // Each entry of the max node counts is cast to Number and appended in order to a
        // GroupPath; for example [10, 5] becomes a path of 10 then 5. A null or empty list leaves
        // max nodes unset.
        ArrayList maxNodes = requestContext.getMaxNodeCounts();
        if (maxNodes != null && maxNodes.size() > 0) {
            GroupPath groupPath = new GroupPath();
            int max = maxNodes.size();
            for (int i = 0; i < max; i++) {
                Number count = (Number) maxNodes.get(i);
                groupPath.add(count);
            }
            fetchRequest.setMaxNodes(groupPath);
        }

        fetchRequest.setNumberOfLevelPastRoot(requestContext.getNumberLevelsPastRoot());
        fetchRequest.setStartChildNumber(requestContext.getStartingChildNumber());

        applySubreportContext(requestContext, fetchRequest);

        Object resultObj = invokeRequest(129, fetchRequest);
        if (resultObj instanceof IByteArray) {
            return new ByteArrayInputStream(((IByteArray) resultObj).getBytes());
        }
        else {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }
        return null;
    }

    /**
     * The context is optional: with null no state is applied. A null answer from request 273 gives
     * null; any other answer is cast to Alerts, which throws ClassCastException for another type.
     */
    public Alerts getTriggeredAlerts(
            IRequestContext context)
            throws ReportSDKException {
        ensureOpened();

        if (context != null) {
            applyReportState(context.getReportStateInfo());
        }

        Object resultObj = invokeRequest(273, null);
        if (resultObj == null) {
            return null;
        }
        else {
            return (Alerts) resultObj;
        }


    }

    /**
     * Requires a remote agent, else a ReportSDKServerException is raised. A null search context
     * path becomes an empty GroupPath, while groupPath and searchFormula go through as given, and
     * no report state is applied.
     */
    public DestinationPageInfo mapRecordToPage(IGroupPath searchContextGroupPath, int recordKey, IGroupPath groupPath,
            String searchFormula) throws ReportSDKException {
        ensureOpened();
        if (getRemoteAgent() == null) {
            ReportSDKServerException.throwReportSDKServerException(-2147217387,
                    SDKResourceManager.getString("Error_RemoteAgentNotSet", getDefaultLocale()));
        }
        SearchReportRecordRequest searchRequest = new SearchReportRecordRequest();
        searchRequest.setID(RequestID.searchReportRecordRequest);
        if (searchContextGroupPath == null) {
            searchContextGroupPath = new GroupPath();
        }
        searchRequest.setSearchContextGroupPath(searchContextGroupPath);
        searchRequest.setGroupPath(groupPath);
        searchRequest.setRecordKey(recordKey);
        searchRequest.setSearchFormula(searchFormula);
        SearchReportRecordResult searchResult = (SearchReportRecordResult) invokeRequest(161, searchRequest);
        DestinationPageInfo pageInfo;
        // Without a result the page info carries -1 for page and section, no group path and false
        // for full match, so callers test for -1 rather than null.
        if (searchResult != null) {
            pageInfo = new DestinationPageInfo(searchResult.getPageNumber(), searchResult.getSectionNumber(),
                    searchResult.getGroupPath(), searchResult.getFullMatch());
        }
        else {
            pageInfo = new DestinationPageInfo(-1, -1, null, false);
        }
        return pageInfo;
    }

    /**
     * Sends the part's name and data context in a bag as request 271; the answer bag gives page
     * and section numbers, and toTotallerNodeId builds the drill-down context from the same bag. A
     * null answer returns null.
     */
    public IReportPartNavigationResult navigateToReportPart(IReportPartNavigationRequestContext requestContext)
            throws ReportSDKException {
        ensureOpened();
        applyReportState(requestContext.getReportStateInfo());
        PropertyBag options = new PropertyBag();
        options.put("ObjectName", requestContext.getReportPart().getName());
        options.put("DataContext", requestContext.getReportPart().getDataContext());
        Object resultObj = invokeRequest(271, options);
        if (resultObj != null) {
            if (resultObj instanceof PropertyBag) {
                PropertyBag propertyBag = (PropertyBag) resultObj;
                IReportPartNavigationResult navigationResult = new ReportPartNavigationResult();
                navigationResult.setPageNumber((Integer) propertyBag.get("PageNumber"));
                navigationResult.setSectionNumber((Integer) propertyBag.get("SectionNumber"));
                navigationResult.setDrillDownContext(toTotallerNodeId(propertyBag));
                return navigationResult;
            }
            else {
                ReportSDKException.throwReportSDKException(-2147215357, "");
            }
        }
        return null;
    }

    /**
     * Each request in this class goes through here: the ID and object are passed to the inherited
     * sendRequest with 0 as the second argument, and the result object is unwrapped.
     */
    private Object invokeRequest(int reqID, IXMLSerializable reqObj) throws ReportSDKException {
        return sendRequest(reqID, 0, reqObj).getResultObj();
    }

    public String saveState() {
        return null;
    }

    public void loadState(String state) {
    }

    void setDatabaseController(
            DatabaseController databaseController) {
        this.databaseController = databaseController;
    }

    void setDataDefController(
            DataDefController dataDefController) {
        this.dataDefController = dataDefController;
    }

    /**
     * Refreshes through the rowset controller only after ensureInitialized passes; that controller
     * must have been set.
     */
    public void refresh() throws ReportSDKException {

        ensureInitialized();
        rowsetController.refresh();
    }

    public Object newReportSource(Object reportSourceFactoryObject, Locale locale)
            throws ReportSDKExceptionBase {
        return null;
    }

    public void setReportSourceFactory(Object reportSourceFactoryObject) {

    }

    public Object getDocument() {

        return null;
    }

    // Servers outside this process get an empty property bag.
    public PropertyBag getServerCapabilities()
            throws ReportSDKException {
        PropertyBag result = new PropertyBag();

        if (!getRemoteAgent().getConnection().getServerInfo().isInSameProcess()) {
            return result;
        }
        else {
            // Only in-process servers are asked, with request 309 and the still-empty bag; a
            // non-bag answer raises a ReportSDKException.
            Object resultObj = invokeRequest(309, result);
            if (!(resultObj instanceof PropertyBag)) {
                ReportSDKException.throwReportSDKException(-2147215357, "");
            }
            return (PropertyBag) resultObj;
        }
    }

    /**
     * The same serializer is handed out on each call, with the exclude-null and skip-identical
     * options set again every time; loaders in this class call reset before each load.
     */
    private XMLObjectSerializer getSerializer() {
        if (serializer == null) {
            serializer = new XMLObjectSerializer();
        }
        serializer.getSaveOption().setExcludeNullObjects(true);
        serializer.getSaveOption().setSkipWritingIdenticalObject(true);

        return serializer;
    }

    //IPromptEngine
    public PropertyBag getParamPromptingInfo(IPromptingRequestInfo requestInfo) throws ReportSDKException {
        // Answers a PropertyBag with the prompting units, the info provider and/or a ParameterUnitMap.
        PropertyBag options = null;
        // Passing null options is harmless because resolvePromptingUnits never reads its options
        // argument.
        return resolvePromptingUnits(requestInfo, options);
    }

    /**
     * Applies the state while ignoring parameter errors, asks request 287 for prompting data and
     * decodes it. Returns null when neither units nor an info provider came back; otherwise a bag
     * with Units, InfoProvider and, when the client supplied ParamFields, a ParameterUnitMap.
     * Stored values from earlier rounds are merged into the units before returning.
     */
    private PropertyBag resolvePromptingUnits(IPromptingRequestInfo requestInfo,
                                              PropertyBag options) throws ReportSDKException {
        IReportStateInfo reportStateInfo = null;
        if (requestInfo != null) {
            reportStateInfo = requestInfo.getReportStateInfo();
        }

        if (reportStateInfo != null) {
            try {
                this.applyReportState(reportStateInfo);
            }
            catch (ReportSDKParameterFieldException e) {
                // parameter errors while applying the report state are ignored
            }
        }
        int promptingMode = 1;
        PropertyBag requestOption = new PropertyBag();
        // Request 287 is sent with an empty bag.
        Object resultObj = invokeRequest(287, requestOption);
        // This check sits before the try, so a wrong answer type is raised as is rather than
        // rewrapped by the catch below.
        if (!(resultObj instanceof PropertyBag)) {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }
        try {
            PropertyBag propertyBag = (PropertyBag) resultObj;
            // the answer holds either prompting units or parameter fields
            Object units = null;
            if (promptingMode == 1) {
                // Units arrive as serialized XML bytes in a ByteArray; the shared serializer is
                // reset and loads them into an object.
                ByteArray promptingUnitsStm = (ByteArray) propertyBag.get("Units");

                if (promptingUnitsStm != null) {
                    XMLObjectSerializer serializer = getSerializer();
                    serializer.reset();
                    units = serializer.load(new ByteArrayInputStream(promptingUnitsStm.getBytes()));
                }

                Object infoProvider = null;
                ByteArray infoProviderStm = (ByteArray) propertyBag.get("InfoProvider");
                if (infoProviderStm != null) {
                    XMLObjectSerializer serializer = getSerializer();
                    serializer.reset();
                    infoProvider = serializer.load(new ByteArrayInputStream(infoProviderStm.getBytes()));
                    // The loaded info provider is cast to PromptingInfoProvider and given the
                    // token of the remote agent's enterprise session.
                    PromptingInfoProviderFactory.setEnterpriseToken((PromptingInfoProvider) infoProvider, getRemoteAgent().getEnterpriseSession().getToken());
                }

                if (units == null && infoProvider == null) {
                    return null;
                }

                PropertyBag retOptions = new PropertyBag();
                HashMap clientReq = requestInfo != null ? requestInfo.getRequestOptions() : null;
                // With ParamFields in the client's options, Util.getParameterPromptingUnit returns
                // an array whose first element replaces the units and whose optional second
                // element becomes ParameterUnitMap. A null array leaves the decoded units in
                // place, but then no Units entry is added to the answer.
                if (clientReq != null && clientReq.containsKey("ParamFields")) {
                    Object[] unitsObjs = Util.getParameterPromptingUnit((Fields) clientReq.get("ParamFields"), (IPromptingUnits) units);
                    if (unitsObjs != null) {
                        units = unitsObjs[0];
                        if (units != null) {
                            retOptions.put("Units", units);
                        }
                        if (unitsObjs.length > 1 && unitsObjs[1] != null) {
                            retOptions.put("ParameterUnitMap", unitsObjs[1]);
                        }
                    }
                }
                else if (units != null) {
                    retOptions.put("Units", units);
                }

                if (infoProvider != null) {
                    retOptions.put("InfoProvider", infoProvider);
                }
                // Without units there is nothing to merge stored values into, so the bag is
                // returned as built.
                if (units == null) {
                    return retOptions;
                }
                // carry the values of earlier resolved prompts into the new units
                if (promptingUnits != null) {
                    // Example: a stored unit U whose prompt P holds [5] finds unit U in the new
                    // units; a new P with no values gets [5], while a new P holding [7] keeps [7].
                    // Missing constraints on the new unit are created, and a prompt absent from
                    // them is added under the stored name. Stored units with no match in the new
                    // set are skipped.
                    int count = promptingUnits.size();
                    IPromptingUnits unitsIPrompting = (IPromptingUnits) units;
                    for (int i = 0; i < count; i++) {
                        IPromptingUnit sUnit = (IPromptingUnit) promptingUnits.get(i);
                        if (sUnit == null) {
                            continue;
                        }
                        // Units are matched by name only, with null passed as find's second
                        // argument.
                        IPromptingUnit dUnit = unitsIPrompting.find(sUnit.getName(), null);
                        if (dUnit == null) {
                            continue;
                        }
                        IPromptingUnitConstraint sConstraint = sUnit.getConstraint();
                        if (sConstraint == null) {
                            continue;
                        }
                        List sPromptConstraints = sConstraint.getPromptConstraints();
                        if (sPromptConstraints == null) {
                            continue;
                        }
                        IPromptingUnitConstraint dConstraint = dUnit.getConstraint();
                        if (dConstraint == null) {
                            dConstraint = new PromptingUnitConstraint();
                            dUnit.setConstraint(dConstraint);
                        }
                        IPromptingUnitPromptConstraints dPromptConstraints = dConstraint.getPromptConstraints();
                        if (dPromptConstraints == null) {
                            dPromptConstraints = new PromptingUnitPromptConstraints();
                            dConstraint.setPromptConstraints(dPromptConstraints);
                        }
                        int promptCount = sPromptConstraints.size();
                        for (int promptIndex = 0; promptIndex < promptCount; promptIndex++) {
                            IPromptingUnitPromptConstraint sPrompt = (IPromptingUnitPromptConstraint) sPromptConstraints.get(promptIndex);
                            if (sPrompt == null) {
                                continue;
                            }
                            String promptName = sPrompt.getPromptName();
                            IPromptingUnitPromptConstraint dPrompt = dPromptConstraints.find(promptName);
                            if (dPrompt == null) {
                                dPrompt = new PromptingUnitPromptConstraint();
                                dPrompt.setPromptName(promptName);
                                dPromptConstraints.add(dPrompt);
                            }
                            // Values from the server win: stored values fill only null or empty
                            // value lists.
                            List values = dPrompt.getCurrentValues();
                            if (values == null || values.size() == 0) {
                                dPrompt.setCurrentValues(sPrompt.getCurrentValues());
                            }
                        }
                    }
                }
                return retOptions;
            }
            else {
                units = null;
                if (propertyBag.containsKey("ParamFields")) {
                    units = propertyBag.get("ParamFields");
                }
                if (units == null) {
                    return null;
                }
                PropertyBag retOptions = new PropertyBag();
                retOptions.put("ParamFields", units);
                return retOptions;
            }
        }
        catch (Exception e) {
            // Any exception during decoding and merging, including a ClassCastException from an
            // unexpected entry type, is rethrown as a ReportSDKException with the original as its
            // cause.
            throw new ReportSDKException(-2147467259, "", e);
        }
    }

    /**
     * Returns null at once for null resolveUnits. Otherwise applies the state, records each
     * resolved unit's prompt values in promptingUnits, serializes resolveUnits into Units bytes
     * and returns request 288's bag.
     */
    public PropertyBag resolveParamPromptingResult(IPromptingRequestInfo requestInfo, Object resolveUnits) throws ReportSDKException {
        if (resolveUnits == null) {
            return null;
        }

        IReportStateInfo reportStateInfo = requestInfo.getReportStateInfo();
        if (reportStateInfo != null) {
            try {
                this.applyReportState(reportStateInfo);
            }
            catch (ReportSDKParameterFieldException e) {
                // parameter errors while applying the report state are ignored
            }
        }

        // remember the values of the resolved prompts for later prompting requests
        if (resolveUnits instanceof IPromptingResolveUnits) {
            // Only IPromptingResolveUnits are recorded; other serializable objects are still sent
            // below without updating the stored values.
            List unitsIPrompting = (IPromptingResolveUnits) resolveUnits;
            int count = unitsIPrompting.size();
            if (promptingUnits == null) {
                promptingUnits = new PromptingUnits();
            }
            for (int i = 0; i < count; i++) {
                IPromptingResolveUnit resUnit = (IPromptingResolveUnit) unitsIPrompting.get(i);

                if (resUnit == null) {
                    continue;
                }
                IPromptGroup promptGroup = resUnit.getPromptGroup();
                if (promptGroup == null) {
                    continue;
                }
                IPromptingUnit dUnit = null;
                // A unit already stored under the same name is reused, but its constraint is
                // replaced below by a new one, so the latest round's values overwrite earlier ones
                // instead of merging. Units without a prompt group are skipped and keep any old
                // stored values.
                dUnit = promptingUnits.find(resUnit.getName(), null);
                if (dUnit == null) {
                    dUnit = new PromptingUnit();
                    promptingUnits.add(dUnit);
                }
                dUnit.setName(resUnit.getName());

                IPromptingUnitConstraint pConstraint = new PromptingUnitConstraint();
                dUnit.setConstraint(pConstraint);

                IPromptingUnitPromptConstraints pPromptConstraints = new PromptingUnitPromptConstraints();
                pConstraint.setPromptConstraints(pPromptConstraints);

                List prompts = promptGroup.getPrompts();
                int promptCnt = prompts.size();
                for (int j = 0; j < promptCnt; j++) {
                    IPrompt prompt = (IPrompt) prompts.get(j);
                    if (prompt == null) {
                        continue;
                    }
                    // Rows are removed on the prompt objects reached through resolveUnits, before
                    // resolveUnits is serialized below.
                    IPromptPickList pickList = prompt.getPickList();
                    if (pickList != null) {
                        pickList.removeAllRows(); // keeps the units small before they go to the server
                    }
                    IPromptingUnitPromptConstraint pPrompt = new PromptingUnitPromptConstraint();
                    pPrompt.setPromptName(prompt.getName());
                    // Each prompt's name and values become a prompt constraint, which
                    // resolvePromptingUnits later copies into empty prompts of the same name.
                    pPrompt.setCurrentValues(prompt.getValues());
                    pPromptConstraints.add(pPrompt);
                }
            }
        }

        PropertyBag options = new PropertyBag();
        // the units are sent serialized in a ByteArray
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        if (bStream == null) {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }

        // resolveUnits must implement IXMLSerializable or the cast throws ClassCastException; an
        // IOException during save or close becomes a ReportSDKException.
        XMLObjectSerializer serializer = getSerializer();
        try {
            serializer.save((IXMLSerializable) resolveUnits, bStream);
            bStream.close();
        }
        catch (IOException ioe) {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }

        // The bytes go in as a ByteArray under Units, the same key and form in which request 287's
        // answer delivers units.
        options.put("Units", new ByteArray(bStream.toByteArray()));


        // Request 288 must answer with a PropertyBag, which is returned unchanged.
        Object resultObj = invokeRequest(288, options);
        if (!(resultObj instanceof PropertyBag)) {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }
        return (PropertyBag) resultObj;
    }

    //IPromptEngine
    public IPromptingResult startPrompting(IPromptingUnits pUnits, IPromptingInfoProvider infoProvider, IPromptingOption option) throws PromptingException {
        // Sends units, info provider and option in one bag as request 285 and expects a bag whose
        // Result entry is an IPromptingResult; failing either check raises PromptingException
        // 15001.
        PropertyBag options = new PropertyBag();
        options.put("Units", pUnits);
        options.put("InfoProvider", infoProvider);
        options.put("Option", option);

        try {
            Object resultObj = invokeRequest(285, options);
            if (!(resultObj instanceof PropertyBag)) {
                PromptingException.throwPromptingException(15001, SDKResourceManager.getString(startPromptingFailKey, getDefaultLocale()));
            }

            PropertyBag propertyBag = (PropertyBag) resultObj;
            Object result = propertyBag.get("Result");
            if (!(result instanceof IPromptingResult)) {
                PromptingException.throwPromptingException(15001, SDKResourceManager.getString(startPromptingFailKey, getDefaultLocale()));
            }
            return (IPromptingResult) result;
        }
        catch (ReportSDKException creas_prompting) {
            // A failed request becomes PromptingException 15001 with the original as cause, using
            // its localized message or the start-prompting text when that message is null or
            // empty.
            String message = creas_prompting.getLocalizedMessage();
            if (message == null || message.length() == 0) {
                message = SDKResourceManager.getString(startPromptingFailKey, getDefaultLocale());
            }
            PromptingException.throwPromptingException(15001, message, creas_prompting);
            return null; /* will never reach */
        }
    }

    //IPromptEngine
    public IPromptingResult processPrompting(IPromptingFeedback feedback) throws PromptingException {
        // Feedback rounds follow the startPrompting pattern with request 286, error code 15002 and
        // the process-prompting text.
        PropertyBag options = new PropertyBag();
        options.put("Feedback", feedback);
        try {
            Object resultObj = invokeRequest(286, options);
            if (!(resultObj instanceof PropertyBag)) {
                PromptingException.throwPromptingException(15002, SDKResourceManager.getString(processPromptingFailKey, getDefaultLocale()));
            }

            PropertyBag propertyBag = (PropertyBag) resultObj;
            Object result = propertyBag.get("Result");
            if (!(result instanceof IPromptingResult)) {
                PromptingException.throwPromptingException(15002, SDKResourceManager.getString(processPromptingFailKey, getDefaultLocale()));
            }

            return (IPromptingResult) result;
        }
        catch (ReportSDKException crejas_prompting) {
            // Same message fallback as in startPrompting, here with the process-prompting text.
            String message = crejas_prompting.getLocalizedMessage();
            if (message == null || message.length() == 0) {
                message = SDKResourceManager.getString(processPromptingFailKey, getDefaultLocale());
            }
            PromptingException.throwPromptingException(15002, message, crejas_prompting);
        }
        return null; /* will never reach */
    }
}
