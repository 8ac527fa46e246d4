/*
 * Manages the parameter fields of a report data definition and of its subreports. It checks new
 * and changed parameters, turns each edit into a command object that the owning DataDefController
 * executes, and builds parameter lists for callers. The public add, modify, remove and
 * setCurrentValues methods first run the controller's state checks, then validateChange, then
 * build an AddParameterCommand, ModifyParameterFieldCommand, ResetParameterCommand,
 * RemoveParameterCommand or ParameterFieldValuesTask and pass it to execute. Package-level methods
 * such as insertField, setParameterAt and removeFromList edit the definition's parameter list
 * directly and serve those commands. Subreport parameters are kept in the controller's subreports
 * map, which buildFields fills from server request 211 through loadSubreportInfos and which
 * findParameterField later reads.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.DataDefinitionHelper;
import com.dranetor.client.helper.FieldHelper;
import com.dranetor.client.helper.SDKResourceManager;
import com.dranetor.sdk.occa.report.data.FieldDisplayNameType;
import com.dranetor.sdk.occa.report.data.FieldValueType;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IConstantValue;
import com.dranetor.sdk.occa.report.data.IDBField;
import com.dranetor.sdk.occa.report.data.IField;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.data.IParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.IParameterFieldRangeValue;
import com.dranetor.sdk.occa.report.data.IProcedure;
import com.dranetor.sdk.occa.report.data.ITable;
import com.dranetor.sdk.occa.report.data.IValue;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.ParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.ParameterFieldType;
import com.dranetor.sdk.occa.report.data.ParameterSortMethod;
import com.dranetor.sdk.occa.report.data.ParameterSortOrder;
import com.dranetor.sdk.occa.report.data.ParameterValueRangeKind;
import com.dranetor.sdk.occa.report.data.RangeValueBoundType;
import com.dranetor.sdk.occa.report.data.Tables;
import com.dranetor.sdk.occa.report.data.Values;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.PropertyBags;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKInvalidParameterFieldCurrentValueException;
import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Handles parameter field operations for the data definition.
 *
 */
public class ParameterFieldController
{
    /**
     * Owning controller. It supplies the data definition, the subreports map, the state and
     * permission checks, and the execute method that every edit here goes through.
     */
    private DataDefController dataDefController = null;
    /**
     * Copied from the controller once, in the constructor, and never reassigned. It is used for
     * every error message and for every name lookup through Fields.find.
     */
    private Locale locale = null;
    /**
     * Package-private, so only code in this package creates the controller. The data definition
     * controller must already be able to report its locale when it is passed in.
     */
    ParameterFieldController(DataDefController dataDefController)
    {
        this.dataDefController = dataDefController;
        this.locale = this.dataDefController.getLocale();
    }
    /**
     * Adds a parameter and returns the index reported by the executed command. The steps run in
     * this order: state check, null check, subreport name check, duplicate check by formula form,
     * full validation as a new parameter, then the add command. Validating as new means the
     * parameter type must be 0 and the name must be non-empty.
     */
    public int add(IParameterField parameter) throws ReportSDKException
    {
        dataDefController.checkState();
        if(parameter == null)
            throw new NullPointerException();
        // When this controller edits a subreport, the parameter must name that same subreport. The
        // comparison ignores case, and a null report name is always rejected with the
        // subreport-not-found message.
        if( dataDefController.isSubreport())
        {
            String reportName = parameter.getReportName();
            if(reportName == null || !reportName.equalsIgnoreCase(dataDefController.getSubreportName()))
            {
                Object[] fillIns = {reportName};
                ReportSDKException.throwReportSDKException(
                    -2147213275,
                    SDKResourceManager.getStringWithParams("Error_SubreportNotFound",
                                                            locale, fillIns));
            }
        }
        // Duplicates are found by formula form, not by display name. A parameter with an empty
        // formula form makes findIndexByFormulaName return -1, so it never counts as a duplicate.
        if (findIndexByFormulaName(parameter) >= 0)
        {
            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                -2147213307,
                SDKResourceManager.getString("Error_ParameterFieldExist",
                                             locale));
        }

        // Passing null as the old parameter selects the rules for a brand-new parameter: non-empty
        // name, type 0, a supported value type, and a valid range kind and sort settings.
        validateChange(parameter, null);

        // The command gets the controller and the parameter, with -1 as the index. The position it
        // actually used is read back through getIndex after execute returns.
        DataDefEdit dataDefEdit = new AddParameterCommand();
        dataDefEdit.setController(dataDefController);
        dataDefEdit.setParameter(-1, parameter);
        dataDefController.execute(dataDefEdit, false);
        return (dataDefEdit.getIndex());
    }
    /**
     * Insert an IParameterField into the current list of parameter fields.
     * Performs ITable to IProcedure matching as necessary.
     *
     * @param position the zero-based position at which to insert the parameter
     * @param field the parameter , must be assignable from IParameterField
     * @return the index at which the field was inserted.
     * @throws ReportSDKException
     */
    int insertField(int position, IParameterField field) throws ReportSDKException
    {
        // Null also fails this instanceof check, so a null field ends in IllegalArgumentException
        // instead of a later NullPointerException.
        if (! (field instanceof IParameterField ) )
            throw new IllegalArgumentException();
        // For parameter types 1 and 2, a matching procedure parameter already present in the
        // database tables is inserted itself, without cloning. Otherwise, or when no match exists,
        // a clone made with clone(true) is inserted instead of the caller's object.
        IParameterField parm = (IParameterField)findProcedureParameter(field);
        if ( parm == null)
        {
            parm = (IParameterField)((IClone)field).clone(true);
        }
        // Ensure the browse field points to the matching field of the data definition after this clone.

        IField browseField = parm.getBrowseField();
        // The browse field may belong to another definition or to the caller's copy.
        // findTableField replaces it with the equal field of this data definition, and a browse
        // field with no match aborts before anything is inserted.
        if ( browseField != null)
        {
            IField newBrowseField = dataDefController.findTableField(browseField);
            if ( newBrowseField == null)
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_ParameterfieldBrowsefieldNotFound",
                                                 locale));
            }
            parm.setBrowseField(newBrowseField);
        }
        // Positions out of range are not rejected; insertFieldAt turns them into an append.
        return insertFieldAt(dataDefController.dataDefinition.getParameterFields(), position, parm);
    }
    /**
     * Inserts at pos and returns the index actually used. Positions outside 0..size become an
     * append: with 3 parameters, pos 7 and pos -1 both become 3, pos 3 also appends, and pos 0
     * puts the field first.
     */
    private int insertFieldAt(Fields parameters, int pos, IParameterField field)
    {
        int size = parameters.size();
        if (pos < 0 || pos > size)
        {
            pos = size;
        }
        parameters.add(pos, field);
        return pos;
    }
    /**
     * True only when the subreports map exists and holds an entry under exactly this key. HashMap
     * lookup is case-sensitive, unlike the name check in add.
     */
    private boolean isSubreportLoaded(String subreportName)
    {
        HashMap subreports = dataDefController.getSubreports();
        if(subreports != null)
        {
            SubreportEntry entry = (SubreportEntry) subreports.get(subreportName);
            if (entry != null)
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Merges the ParameterInfos bags returned by request 211 into local state. Each bag carries
     * ReportName, ParameterFields and IsOnDemandSubreport. The last one is unboxed directly, so
     * every bag must contain it. A bag with an empty or null name belongs to the main report;
     * every other bag feeds the subreports map.
     */
    private void loadSubreportInfos(PropertyBags pbs)
    {
        int size = pbs.size();
        for(int i=0; i<size;++i)
        {
            PropertyBag pb = (PropertyBag)pbs.get(i);
            String subreportName = (String)pb.get("ReportName");
            Fields parameters = (Fields)pb.get("ParameterFields");
            boolean onDemand = ((Boolean)pb.get("IsOnDemandSubreport")).booleanValue();
            // Main report fields are not replaced as a list. Each returned field is copied onto
            // the definition's field with the same formula form, so objects already held by the
            // definition keep their identity.
            if(subreportName==null || subreportName.length()==0)
            {
                // Main report parameters
                copyCurrentValues(dataDefController.getDataDefinition().getParameterFields(), parameters);
                continue;
            }
            HashMap subreports = dataDefController.getSubreports();
            SubreportEntry entry = (SubreportEntry) subreports.get(subreportName);
            // The first time a subreport is seen, the returned Fields object itself becomes the
            // entry's list, stored with its on-demand flag. When the subreport is seen again, the
            // new data is copied onto the existing entry's fields.
            if (entry == null)
            {
                subreports.put(subreportName, new SubreportEntry(parameters, onDemand));
            }
            else
            {
                // Subreport already exists; merge with the parameter fields already
                // populated for this subreport.
                copyCurrentValues(entry.getParameterFields(), parameters);
            }
        }
    }
    /**
     * Throws the parameter-not-found exception unless index is non-negative and names an
     * IParameterField in the definition's list. A negative index fails without any lookup.
     */
    private void checkParameterIndex(int index) throws ReportSDKException
    {
        IField parameterField = null;
        if (index > -1)
            parameterField = dataDefController.getDataDefinition().getParameterFields().getField(index);
        if (parameterField == null || !(parameterField instanceof IParameterField))
        {
            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                -2147213310,
                SDKResourceManager.getString("Error_ParameterNotFound",
                                             locale));
        }
    }
    /**
     * Throws on the first rule that newParameter breaks and returns normally if all rules hold.
     * With oldParameter null, the rules for adding apply; otherwise, the rules for turning
     * oldParameter into newParameter. hasSameContent clears the current values of both objects for
     * a moment and then restores them.
     */
    private void validateChange(IParameterField newParameter, IParameterField oldParameter)
        throws ReportSDKException
    {
        // A parameter of type 3 may only have its current values changed. Any other difference in
        // content, found by hasSameContent, is rejected.
        if (oldParameter != null &&
            oldParameter.getParameterType().value() == 3)
        {
            if (!hasSameContent(newParameter, oldParameter))
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_CannotModifyConnectionParameters",
                                                 locale));

            }
        }
        // check parameter field name
        String newName = newParameter.getName();

        // Names are compared exactly with compareTo, so even a change of letter case is refused.
        if (oldParameter != null)
        {
            if (newName.compareTo(oldParameter.getName()) != 0)
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_ChangeParameterNameNotAllowed",
                                                 locale));
            }
        }
        else
        {
            // A new parameter only needs a non-empty name here. Uniqueness is checked by callers
            // such as add, through the formula form.
            if (newName.length() == 0)
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_NullParameterFieldName",
                                                 locale));
            }
        }

        // parameter types must match if modifying
        boolean isGenericParameterChange = true;
        // isGenericParameterChange stays true for a new parameter or for a change to a type 0
        // parameter. For any other old type it becomes false, and the strict equality checks below
        // replace the open checks.
        ParameterFieldType newParameterType = newParameter.getParameterType();
        if (oldParameter != null)
        {
            ParameterFieldType oldParameterType = oldParameter.getParameterType();
            // The parameter type can never change, whatever the other fields do.
            if (oldParameterType.value() != newParameterType.value())
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_ChangeParameterTypeNotAllowed",
                                                 locale));
            }
            if (oldParameterType.value() != 0)
            {
                isGenericParameterChange = false;
            }
            // The report name may change only from or to null. When both names are non-null they
            // must match exactly, including case.
            String newReportName = newParameter.getReportName();
            String oldReportName = oldParameter.getReportName();
            if (newReportName != null  && oldReportName != null
                && newReportName.compareTo(oldReportName) != 0)
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_ChangeParameterReportNameNotAllowed",
                                                 locale));
            }
        }
        else
        {
            // A new parameter validated here must have type 0. Types such as 1 or 2 reach the
            // definition through insertField's procedure matching instead.
            if (newParameterType.value() != 0)
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_InvalidParameterType",
                                                 locale));
            }
        }

        // For a non-generic change, value type and length must equal the old ones. For a generic
        // change, the value type must be one that isSupportedValueType accepts: 0 to 11, or 15.
        FieldValueType newType = newParameter.getType();
        if (isGenericParameterChange == false)
        {
            if (oldParameter.getType() != newType)
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_ChangeParameterFieldTypeNotAllowed",
                                                 locale));
            }

            if (oldParameter.getLength() != newParameter.getLength())
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_ChangeParameterFieldLengthNotAllowed",
                                                 locale));
            }
        }
        else
        {
            if (!isSupportedValueType(newType))
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_InvalidParameterType",
                                                 locale));
            }
        }

        // check value range kinds
        ParameterValueRangeKind newValueRangeKind = newParameter.getValueRangeKind();
        // For a non-generic change, the range kind is frozen. Otherwise kind 2 needs
        // getAllowMultiValue true, kinds 0 and 1 pass, and any other value is rejected.
        if (isGenericParameterChange == false)
        {
            if (oldParameter.getValueRangeKind() != newValueRangeKind)
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_ChangeParameterRangeKindNotAllowed",
                                                 locale));
            }
        }
        else
        {
            switch(newValueRangeKind.value())
            {
                case 2:
                    // This range kind requires multiple values to be allowed.
                    if (newParameter.getAllowMultiValue() == false)
                    {
                        ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                            -2147213303,
                            SDKResourceManager.getString("Error_WrongValueRangeKind",
                                                         locale));
                    }
                    break;

                case 0:
                case 1:
                    // Nothing to check, these range kinds can be either single- or multi-valued
                    break;

                default:
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                        -2147213303,
                        SDKResourceManager.getString("Error_InvalidValueRangeKind",
                                                     locale));
            }
        }

        // The multi-value and null-value flags are frozen only for non-generic parameters. A type
        // 0 parameter may switch either flag as long as the values still fit.
        if (isGenericParameterChange == false)
        {
            if (oldParameter.getAllowMultiValue() != newParameter.getAllowMultiValue())
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_ChangeParameterAllowMultiValueNotallowed",
                                                 locale));
            }
            if (oldParameter.getAllowNullValue() != newParameter.getAllowNullValue())
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_ChangeParameterAllowNullValueNotAllowed",
                                                 locale));
            }
        }

        // check if datafield browse field is compatible
        IField browseField = newParameter.getBrowseField();
        // The browse field's type must be compatible with the new value type, as judged by
        // FieldHelper.isValueTypeCompatible. This is checked for new and changed parameters alike.
        if (browseField != null)
        {
            if (!FieldHelper.isValueTypeCompatible(browseField.getType(), newType))
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_InvalidParameterfieldBrowsefieldType",
                                                 locale));
            }
        }

        // check default values
        Object minValue = null;
        Object maxValue = null;
        IParameterFieldDiscreteValue minParameterFieldValue = newParameter.getMinimumValue();
        IParameterFieldDiscreteValue maxParameterFieldValue = newParameter.getMaximumValue();
        // Limits apply only when both a minimum and a maximum are set. If either is null, minValue
        // and maxValue both stay null, and validateValueBounds checks no limit for any default or
        // current value.
        if (minParameterFieldValue != null && maxParameterFieldValue != null)
        {
            minValue = minParameterFieldValue.getValue();
            maxValue = maxParameterFieldValue.getValue();
        }
        // Default values are checked before current values, so a parameter that breaks both rules
        // reports the default-value message.
        validateDefaultValues(newType, newParameter.getDefaultValues(), minValue, maxValue);

        // Check current values
        validateCurrentValues(newType, newValueRangeKind, newParameter.getCurrentValues(),
                              minValue, maxValue, newParameter.getAllowNullValue());

        // OK, now check default value sort order
        ParameterSortOrder newSortOrder = newParameter.getDefaultValueSortOrder();
        // Sort order and sort method are compared by reference with !=, so the old and new
        // parameter must return the same object, not just an equal one.
        ParameterSortOrder oldSortOrder = null;
        if (oldParameter != null)
        {
            oldSortOrder = oldParameter.getDefaultValueSortOrder();
            if (newSortOrder != oldSortOrder)
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_ChangeParameterDefaultValueSortOrderNotAllowed",
                                                 locale));
            }
        }
        // Only sort order values 0 through 6 are accepted; this applies to new parameters too.
        switch (newSortOrder.value())
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_InvalidDefaultValueSortOrder",
                                                 locale));
        }
        // OK, now ensure consistency between old and new sort method
        ParameterSortMethod newSortMethod = newParameter.getDefaultValueSortMethod();
        // The sort method must match the old one, and its value must be 0 or 1.
        ParameterSortMethod oldSortMethod = null;
        if (oldParameter != null)
        {
            oldSortMethod = oldParameter.getDefaultValueSortMethod();
            if (newSortMethod != oldSortMethod)
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_ChangeParameterDefaultValueSortMethodNotAllowed",
                                                 locale));
            }
        }
        // Ok, now go ahead and ensure that the new sort method is valid
        switch(newSortMethod.value())
        {
            case 0:
            case 1:
                break;
            default:
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_InvalidDefaultValueSortMethod",
                                                 locale));
        }
    }
    /**
     * Checks every current value against the range kind, the value type, nullability and the
     * min/max limits. Range values have each bound checked separately; discrete values have their
     * single value checked. Messages use the current-value wording because the bounds are checked
     * with isDefaultValue false.
     */
    private void validateCurrentValues(FieldValueType fieldValueType,
                                       ParameterValueRangeKind rangeKind,
                                       Values newValues, Object minValue, Object maxValue,
                                       boolean allowNullValue)
        throws ReportSDKException
    {
        // A null list passes. An empty list also passes, because the loop never runs.
        if (newValues == null)
            return;
        int valueCount = newValues.size();
        for (int i = 0; i < valueCount; ++i)
        {
            IValue value = newValues.getValue(i);
            // A null entry is refused when the parameter does not allow null values.
            if (!allowNullValue && value == null)
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_CurrentValueNotCompatible",
                                                 locale));
            }
            // Range values are refused for range kind 1 and allowed for any other kind. Each bound
            // is then checked on its own according to its bound type.
            if (value instanceof IParameterFieldRangeValue)
            {
                // If the range kind is discrete, current values cannot be ranges
                if (rangeKind.value() == 1)
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                        -2147213303,
                        SDKResourceManager.getString("Error_ParameterCannotHaveRangeCurrentValue",
                                                     locale));
                }

                IParameterFieldRangeValue rangeValue = (IParameterFieldRangeValue) value;
                RangeValueBoundType upperBoundType = rangeValue.getUpperBoundType();
                RangeValueBoundType lowerBoundType = rangeValue.getLowerBoundType();
                // Lower bound types 1 and 2 need a begin value that converts to the field type;
                // only string fields may have a null begin value. Type 0 means no lower bound, and
                // any other type is invalid.
                switch (lowerBoundType.value())
                {
                    case 1:
                    case 2:
                        Object beginValue = rangeValue.getBeginValue();
                        if (beginValue == null
                            && fieldValueType != FieldValueType.stringField)
                        {
                            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                                -2147213303,
                                SDKResourceManager.getString("Error_CurrentValueNotCompatible",
                                                             locale));
                        }
                        if ( beginValue != null &&
                            !FieldHelper.isValueTypeConvertible(fieldValueType, beginValue) )
                        {
                            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                                -2147213303,
                                SDKResourceManager.getString("Error_CurrentValueNotCompatible",
                                                             locale));
                        }
                        // For string fields a null begin value reaches this check as length 0.
                        // With a minimum length of 1, it is rejected as too short.
                        validateValueBounds(fieldValueType, beginValue, minValue, maxValue, false);
                        break;

                    case 0:
                        // Nothing to validate
                        break;

                    default:
                        ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                            -2147213303,
                            SDKResourceManager.getString("Error_InvalidParameterCurrentValueBoundType",
                                                         locale));
                }
                // The upper bound follows the same rules. Upper type 0 is allowed only when the
                // lower type is not 0: lower 2 with upper 0 is an open-ended range and passes,
                // while lower 0 with upper 0 has no bound at all and is rejected.
                switch (upperBoundType.value())
                {
                    case 1:
                    case 2:
                        Object endValue = rangeValue.getEndValue();
                        if (endValue == null
                            && fieldValueType != FieldValueType.stringField)
                        {
                            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                                -2147213303,
                                SDKResourceManager.getString("Error_CurrentValueNotCompatible",
                                                             locale));
                        }
                        if ( endValue != null &&
                            !FieldHelper.isValueTypeConvertible(fieldValueType, endValue) )
                        {
                            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                                -2147213303,
                                SDKResourceManager.getString("Error_CurrentValueNotCompatible",
                                                             locale));
                        }
                        validateValueBounds(fieldValueType, endValue, minValue, maxValue, false);
                        break;

                    case 0:
                        // A range needs at least one bound
                        if (lowerBoundType.value() == 0)
                        {
                            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                                -2147213303,
                                SDKResourceManager.getString("Error_InvalidParameterCurrentValueBoundType",
                                                             locale));
                        }
                        break;

                    default:
                        ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                            -2147213303,
                            SDKResourceManager.getString("Error_InvalidParameterCurrentValueBoundType",
                                                         locale));
                }
            }
            else
            {
                // A discrete value is refused for range kind 0. Its value is taken from either an
                // IConstantValue or an IParameterFieldDiscreteValue; any other kind of IValue is
                // invalid.
                Object currentValue = null;

                // If the range kind is range, current values cannot be discrete
                if (rangeKind.value() == 0)
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                        -2147213303,
                        SDKResourceManager.getString("Error_ParameterCannotHaveDiscreteCurrentValue",
                                                     locale));
                }

                // Get the corresponding object
                if (value instanceof IConstantValue)
                {
                    currentValue = ((IConstantValue)value).getValue();
                }
                else if (value instanceof IParameterFieldDiscreteValue)
                {
                    currentValue = ((IParameterFieldDiscreteValue)value).getValue();
                }
                else
                {
                    // Unsupported kind of value
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                        -2147213303,
                        SDKResourceManager.getString("Error_InvalidParameterCurrentValue",
                                                     locale));
                }
                // A non-null value must convert to the field type. A null value passes only when
                // allowNullValue is true.
                if ( currentValue != null &&
                    !FieldHelper.isValueTypeConvertible(fieldValueType, currentValue) )
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                        -2147213303,
                        SDKResourceManager.getString("Error_CurrentValueNotCompatible",
                                                     locale));
                }
                else if (currentValue == null && !allowNullValue)
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                        -2147213303,
                        SDKResourceManager.getString("Error_CurrentValueNotCompatible",
                                                     locale));
                }
                // The limits are applied even to a null value, which validateValueBounds treats as
                // a string of length 0.
                validateValueBounds(fieldValueType, currentValue, minValue, maxValue, false);
            }
        }
    }
    /**
     * Checks each default value: it must be an IConstantValue or an IParameterFieldDiscreteValue,
     * non-null unless the field is a string field, convertible to the field type, and within the
     * limits. Because isDefaultValue is true, the messages use the default-value wording.
     */
    private void validateDefaultValues(FieldValueType fieldValueType,
                                       Values newValues, Object minValue, Object maxValue)
        throws ReportSDKException
    {
        if (newValues == null)
            return;
        int valueCount = newValues.size();
        for (int i = 0; i < valueCount; ++i)
        {
            IValue value = newValues.getValue(i);
            // There are only two types of values that a default value can be
            Object defaultValue = null;
            if (value instanceof IConstantValue)
            {
                defaultValue = ((IConstantValue)value).getValue();
            }
            else if (value instanceof IParameterFieldDiscreteValue)
            {
                defaultValue = ((IParameterFieldDiscreteValue)value).getValue();
            }
            else
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_InvalidParameterDefaultValue",
                                                 locale));
            }
            // allowNullValue plays no part here. Only string fields may have a null default value.
            if (defaultValue == null
                  && fieldValueType != FieldValueType.stringField)
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_DefaultValueNotCompatible",
                                                 locale));
            }
            if ( defaultValue != null &&
                !FieldHelper.isValueTypeConvertible(fieldValueType, defaultValue) )
            {
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                    -2147213303,
                    SDKResourceManager.getString("Error_DefaultValueNotCompatible",
                                                 locale));
            }
            validateValueBounds(fieldValueType, defaultValue, minValue, maxValue, true);
        }
    }
    /**
     * Checks one value against minValue and maxValue, each of which is skipped when null. The
     * value's kind chooses the meaning: for null or String the limits are lengths, for numbers
     * they compare as doubles, and for Date they compare as dates or times. A value of any other
     * kind sets no flag and passes.
     */
    private void validateValueBounds(FieldValueType newType, Object value,
                                     Object minValue, Object maxValue, boolean isDefaultValue)
        throws ReportSDKException
    {
        if (minValue != null)
        {
            boolean isMinOutOfBounds = false;
            boolean error = false;
            // For strings the minimum is a length parsed as a long. For example, a minimum of 3
            // and the value "ab" (length 2) give too-short. A null value counts as length 0, so
            // any minimum above 0 rejects it.
            if ( value == null || (value instanceof String))
            {
                // For strings the minimum is a length
                try
                {
                    // If the minimum cannot be read as a long, the NumberFormatException sets
                    // error, which produces the min-value-incompatible message below.
                    long minVal = FieldHelper.getLongValueFromObject(minValue);
                    long len = 0;
                    if (value != null)
                    {
                        len = ( (String) value).length();
                    }
                    if (len < minVal)
                    {
                        if(isDefaultValue)
                        {
                            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                                -2147213303,
                                SDKResourceManager.getString("Error_ParameterDefaultValueTooShort",
                                                             locale));
                        }
                        else
                        {
                            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                                -2147213303,
                                SDKResourceManager.getString("Error_ParameterCurrentValueTooShort",
                                                             locale));
                        }
                    }
                }
                catch(NumberFormatException nfe)
                {
                    error = true;
                }
            }
            else if ( FieldHelper.isNumericType(FieldHelper.getFieldValueTypeFromObject(value)) )
            {
                // Both values are read as doubles and compared strictly. With a minimum of 10, 7.5
                // is too small while 10 passes.
                try
                {
                    double min = FieldHelper.getDoubleValueFromObject(minValue);
                    double val = FieldHelper.getDoubleValueFromObject(value);
                    if (val < min)
                    {
                        isMinOutOfBounds = true;
                    }
                }
                catch(NumberFormatException nfe)
                {
                    error = true;
                }
            }
            else if (value instanceof java.util.Date)
            {
                // A Date value needs a Date minimum. Any other kind of minimum is reported as
                // incompatible.
                if (minValue instanceof java.util.Date)
                {
                    java.util.Date dateVal = (Date)value;
                    java.util.Date minDateVal = (Date)minValue;
                    // Time fields compare only hours, minutes and seconds, rebuilt as
                    // java.sql.Time. A value on Jan 1 at 23:00 against a minimum on Jan 2 at 08:00
                    // therefore passes, while the full Date comparison in the else branch would
                    // reject it as earlier.
                    if (newType == FieldValueType.timeField)
                    {
                        Time newTime = new Time(dateVal.getHours(),
                                                dateVal.getMinutes(),
                                                dateVal.getSeconds());
                        Time minTimeVal = new Time(minDateVal.getHours(),
                                                   minDateVal.getMinutes(),
                                                   minDateVal.getSeconds());

                        isMinOutOfBounds = newTime.before(minTimeVal);
                    }
                    else
                    {
                        isMinOutOfBounds = (dateVal.before(minDateVal));
                    }
                }
                else
                {
                    error = true;
                }
            }
            // A failed conversion is reported before the range result. Both flags are set in
            // separate branches, so at most one of them is true.
            if (error)
            {
                if(isDefaultValue)
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                            -2147213303,
                            SDKResourceManager.getString("Error_ParameterDefaultValueMinValueIncompatible",
                                                         locale));
                }
                else
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                            -2147213303,
                            SDKResourceManager.getString("Error_ParameterCurrentValueMinValueIncompatible",
                                                         locale));
                }
            }
            if (isMinOutOfBounds)
            {
                if(isDefaultValue)
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                        -2147213303,
                        SDKResourceManager.getString("Error_ParameterDefaultValueTooSmall",
                                                     locale));
                }
                else
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                        -2147213303,
                        SDKResourceManager.getString("Error_ParameterCurrentValueTooSmall",
                                                     locale));
                }
            }
        }

        // The maximum mirrors the minimum. For strings it is a length: with a maximum of 5,
        // "abcdef" (length 6) is too long and "abcde" passes.
        if (maxValue != null)
        {
            boolean isMaxOutOfBounds = false;
            boolean error = false;
            if ( value == null || (value instanceof String))
            {
                // For strings the maximum is a length
                try
                {
                    long maxVal = FieldHelper.getLongValueFromObject(maxValue);
                    long len = 0;
                    if (value != null)
                    {
                        len = ( (String) value).length();
                    }
                    if (len > maxVal)
                    {
                        if(isDefaultValue)
                        {
                            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                                -2147213303,
                                SDKResourceManager.getString("Error_ParameterDefaultValueTooLong",
                                                             locale));
                        }
                        else
                        {
                            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                                -2147213303,
                                SDKResourceManager.getString("Error_ParameterCurrentValueTooLong",
                                                             locale));
                        }
                    }
                }
                catch(NumberFormatException nfe)
                {
                    error = true;
                }
            }
            else if ( FieldHelper.isNumericType(FieldHelper.getFieldValueTypeFromObject(value)) )
            {

                try
                {
                    // The comparison is strict, so with a maximum of 100, the value 100 passes and
                    // 100.5 is too big.
                    double max = FieldHelper.getDoubleValueFromObject(maxValue);
                    double val = FieldHelper.getDoubleValueFromObject(value);
                    if (val > max)
                    {
                        isMaxOutOfBounds = true;
                    }
                }
                catch(NumberFormatException nfe)
                {
                    error = true;
                }
            }
            else if (value instanceof java.util.Date)
            {
                if (maxValue instanceof java.util.Date)
                {
                    java.util.Date dateVal = (Date)value;
                    java.util.Date maxDateVal = (Date)maxValue;
                    // As with the minimum, time fields compare only the time of day, so the
                    // calendar day of either Date plays no part.
                    if (newType == FieldValueType.timeField)
                    {
                        Time newTime = new Time(dateVal.getHours(),
                                                dateVal.getMinutes(),
                                                dateVal.getSeconds());
                        Time maxTimeVal = new Time(maxDateVal.getHours(),
                                                   maxDateVal.getMinutes(),
                                                   maxDateVal.getSeconds());

                        isMaxOutOfBounds = newTime.after(maxTimeVal);
                    }
                    else
                    {
                        isMaxOutOfBounds = dateVal.after(maxDateVal);
                    }
                }
                else
                {
                    error = true;
                }
            }
            // An unreadable or non-Date maximum is reported as incompatible, with the message
            // chosen by isDefaultValue.
            if (error)
            {
                if(isDefaultValue)
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                            -2147213303,
                            SDKResourceManager.getString("Error_ParameterDefaultValueMaxValueIncompatible",
                                                         locale));

                }
                else
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                            -2147213303,
                            SDKResourceManager.getString("Error_ParameterCurrentValueMaxValueIncompatible",
                                                         locale));
                }
            }
            if (isMaxOutOfBounds)
            {
                if(isDefaultValue)
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                        -2147213303,
                        SDKResourceManager.getString("Error_ParameterDefaultValueTooBig",
                                                     locale));
                }
                else
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                        -2147213303,
                        SDKResourceManager.getString("Error_ParameterCurrentValueTooBig",
                                                     locale));
                }
            }
        }
    }
    /**
     * Appends to dest, in source order, each field of src that the filter accepts; a null filter
     * accepts all. The same field objects are added, not copies, which is why buildFields clones
     * its result before returning it.
     */
    private void copyFields(Fields dest, Fields src, ICopyFieldFilter filter)
    {
        int fieldCount = src.size();
        if (fieldCount > 0)
        {
            dest.ensureCapacity(dest.size() + fieldCount);
        }
        for (int i = 0; i < fieldCount; ++i)
        {
            IField field = src.getField(i);
            // Add the field if:
            // - there is no filter, or
            // - the filter accepts the field
            if ( (filter == null) ||
                 (filter.NeedCopyField(field)) )
            {
                dest.add(field);
            }
        }
    }
    /**
     * Looks for a parameter of a database procedure whose formula form matches the passed
     * parameter's, ignoring case. It returns null for a null argument, for parameter types other
     * than 1 and 2, for an empty formula form, or when nothing matches.
     */
    private IField findProcedureParameter(IParameterField parameterField)
    {
        if (parameterField == null)
            return null;

        // Only search for procedure parameters if we are dealing with
        // procedure parameter field or stored procedure parameter field.
        int parameterType = parameterField.getParameterType().value();

        if (parameterType != 1 &&
            parameterType != 2)
            return null;

        // Get the parameter's formula form
        String formulaForm = parameterField.getFormulaForm();

        // Bail if the formulaForm length is 0.
        if (0 == formulaForm.length())
            return null;
        // Tables are scanned in order, and only those that are IProcedure are searched. The first
        // matching parameter across all procedures is returned.
        Tables tables = dataDefController.getDatabase().getTables();
        int tableCount = tables.size();
        for (int i = 0; i < tableCount; ++i)
        {
            ITable table = tables.getTable(i);
            if (table instanceof IProcedure)
            {
                Fields parameters = ((IProcedure) table).getParameters();
                int parameterCount = parameters.size();
                for (int j = 0; j < parameterCount; ++j)
                {
                    IField field = parameters.getField(j);
                    if (field.getFormulaForm().compareToIgnoreCase(formulaForm) == 0)
                        return field;
                }
            }
        }
        return null;
    }
    /**
     * Given a IParameterField search for its index within the DataDef.Parameters
     * returns -1 if not found
     */
    int findIndexByFormulaName(IParameterField field)
    {
        if (field == null)
            return -1;

        // Get the parameter's formula form
        String formulaName = field.getFormulaForm();

        // An empty formula form returns -1 without calling find, so such parameters never match an
        // existing one.
        if (formulaName.length() == 0)
            return -1;

        // The search uses the formulaName display kind and the locale captured in the constructor.
        return dataDefController.dataDefinition.getParameterFields().find(formulaName, FieldDisplayNameType.formulaName,locale);
    }
    /**
     * find a browse field in the list of parameter
     * returns -1 if field not found otherwise the index of the parameter which has this
     * same field as its browsefield.
     * Database fields only can be browse fields.
     *
     * @param field specifies the data field object ( has to be an IDBField) The passsed
     * field has to be a field within the dataDefController.DataDefinition i.e use findTableField
     * to retrieve the instance of the field.
     * @param startIndex the index of the first parameter to look at
     */
    int findBrowseFieldIndex(int startIndex, IField field)
    {
        // Only IDBField arguments are searched; any other field returns -1 at once. Calling again
        // with the previous result plus one as startIndex finds the next parameter that has the
        // same browse field.
        if ( field instanceof IDBField)
        {
            IDBField dbField = (IDBField)field;
            Fields parameters = this.dataDefController.dataDefinition.getParameterFields();
            for (int i =startIndex, cnt = parameters.size(); i<cnt;++i)
            {
                IField f = parameters.getField(i);
                if ( f instanceof IParameterField)
                {
                    // Parameters are matched by DataDefinitionHelper.areEqualFields on the browse
                    // field, so the passed field must come from this definition, as the javadoc
                    // requires.
                    if ( DataDefinitionHelper.areEqualFields(field, ((IParameterField)f).getBrowseField() ) )
                    {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
    /**
     * Looks up a parameter in the cached subreport entry for reportName, matching by field name.
     * It returns null if the subreport is not in the map or has no such parameter.
     */
    private IParameterField findParameterField(String reportName, String parameterName)
    {
        IParameterField field = null;
        SubreportEntry se = (SubreportEntry) dataDefController.getSubreports().get(
            reportName);
        if (se != null)
        {
            int index = se.getParameterFields().find(parameterName, FieldDisplayNameType.fieldName, locale);
            if (index >= 0)
            {
                field = (IParameterField) se.getParameterFields().getField(index);
            }
        }
        return field;
    }
    /**
     * Returns the parameter field at the passed index.
     * @param index the index of the parameter
     */
    IParameterField getParameterField(int index)
    {
        // The entry is cast to IParameterField. removeParameterAt relies on this and checks the
        // result for null.
        return (IParameterField) dataDefController.dataDefinition.getParameterFields().getField(index);
    }
    private int indexOfParameter(IParameterField parameter)
        throws ReportSDKException
    {
        // Parameters are identified by formula form, so a different object with the same formula
        // form resolves to the stored parameter's index.
        return findIndexByFormulaName(parameter);
    }
    /**
     * Builds the parameter list once. If that fails with error code -2147217382, it tries exactly
     * one more time; any other code, or a second failure, propagates to the caller.
     */
    Fields getFields(PropertyBag propertyBag) throws ReportSDKException
    {
        try
        {
            return buildFields(propertyBag);
        }
        // Retry once when the first attempt fails with this error code
        catch (ReportSDKException rsdke)
        {
            if (rsdke.errorCode() == -2147217382)
            {
                return buildFields(propertyBag);
            }
            else
            {
                throw rsdke;
            }
        }
    }
    /**
     * Returns a cloned list of parameter fields chosen by the property bag. It first decides
     * whether parameter data must be fetched from the server with request 211. A fetch in filtered
     * or partial mode returns at once; otherwise the main report and cached subreports are copied
     * through a filter picked from the selection mode.
     */
    private Fields buildFields(PropertyBag propertyBag) throws ReportSDKException
    {
        boolean includesOnDemandSubreport = false;

        boolean all = true;
        String reportName = "";
        Fields parameterFields = new Fields();
        // Defaults with no property bag: all fields, the main report only, and no on-demand
        // subreports.
        FieldSelection filterOptions = FieldSelection.all;

        if (propertyBag != null)
        {
            // The All flag takes precedence: true means all and false means filtered. Only when
            // All is missing is the Options entry read, falling back to all.
            Boolean allProp = (Boolean) propertyBag.get("All");
            if (allProp != null)
            {
                filterOptions = (allProp.booleanValue()) ? FieldSelection.all : FieldSelection.filtered;
            }
            else
            {
                filterOptions = (FieldSelection) propertyBag.get("Options");
                if (filterOptions == null)
                {
                    filterOptions = FieldSelection.all;
                }
            }
            // On-demand subreports are left out unless IncludeOndemandSubreport is present and
            // true.
            Boolean incDemand = (Boolean) propertyBag.get("IncludeOndemandSubreport");
            if (incDemand != null)
                includesOnDemandSubreport = incDemand.booleanValue();
            reportName = (String) propertyBag.get("ReportName");
            if (reportName == null)
                reportName = "";
        }

        // Which other controllers are loaded decides both whether a request is needed and which
        // filter applies later.
        boolean dtLoaded = dataDefController.isTableControllerLoaded();
        boolean dcLoaded = dataDefController.isRecordControllerLoaded();
        boolean ssLoaded = dataDefController.isSummaryControllerLoaded();
        boolean mustRequestInsertableFields = false;

        // Filtered and partial requests fetch from the server whenever any of the three
        // controllers is loaded. Their results are returned directly and are never cached.
        if ( (filterOptions == FieldSelection.filtered || filterOptions == FieldSelection.partial))
        {
            if ( dcLoaded || dtLoaded || ssLoaded)
                mustRequestInsertableFields = true;
        }
        else
        {
            // In all mode, a named subreport needs the table controller to be loaded; otherwise it
            // is reported as not found. It is fetched only if it is not yet in the subreports map.
            if (reportName.length() != 0)
            {
                // if the table controller has not been loaded then we cannot
                // load a sub report
                if (!dtLoaded)
                {
                    Object[] fillIns =
                    { reportName };
                    ReportSDKException.throwReportSDKException(-2147213275, SDKResourceManager.getStringWithParams("Error_SubreportNotFound", locale, fillIns));
                }

                // if the subreport has already been retrieved
                // then we do not have to load the subreport fields
                if (!isSubreportLoaded(reportName))
                    mustRequestInsertableFields = true;
            }
            else
            {
                // main report parameters have to be loaded only if the
                // table controller has been loaded and the
                // fields have not been retrieved
                if (dtLoaded && !dataDefController.areMainParametersLoaded())
                    mustRequestInsertableFields = true;
            }
        }
        if (mustRequestInsertableFields)
        {
            boolean all_ = true;
            boolean includesOnDemandSubreport_ = true;

            // In all mode the request always asks for on-demand subreports too, so the cache is
            // complete. The caller's flag is applied later, when copying from the cache.
            if ( ! ( filterOptions == FieldSelection.filtered || filterOptions == FieldSelection.partial ))
            {
                all_ = true;
                includesOnDemandSubreport_ = true;
            }
            else
            {
                all_ = false;
                includesOnDemandSubreport_ = includesOnDemandSubreport;
            }
            // The request bag uses the same keys as the caller's bag: All, ReportName and
            // IncludeOndemandSubreport.
            PropertyBag props = new PropertyBag();
            props.putBooleanValue("All", all_);
            props.put("ReportName", reportName);
            props.putBooleanValue("IncludeOndemandSubreport", includesOnDemandSubreport_);
            PropertyBag infoBag = (PropertyBag) dataDefController.sendRequest(
                211, 0, props).getResultObj();
            PropertyBags insertableFields = (PropertyBags) infoBag.get("ParameterInfos");
            // Only all-mode replies are merged into the cache. For the main report, the loaded
            // flag is set so that later calls skip the request.
            if (all_)
            {
                loadSubreportInfos(insertableFields);
                if (reportName.length() == 0)
                    dataDefController.setMainParametersLoaded(true);
            }

            // Filtered and partial replies are copied straight from every returned bag. filtered
            // uses AllFieldsFilter, while partial uses no filter and copies every field.
            if (all_ == false)
            {
                int propertyBagCount = insertableFields.size();
                ICopyFieldFilter fieldFilter = null;
                if (filterOptions == FieldSelection.filtered)
                {
                    fieldFilter = new AllFieldsFilter();
                }
                for (int i = 0; i < propertyBagCount; ++i)
                {
                    PropertyBag pb = (PropertyBag) insertableFields.get(i);
                    Fields pf = (Fields) pb.get("ParameterFields");
                    copyFields(parameterFields, pf, fieldFilter);
                }
                return (Fields) parameterFields.clone(true);
            }
        }
        // Now parameters have been prepared or loaded.
        // Choose the filter according to passed prop-bag
        ICopyFieldFilter fieldFilter = null;
        // The filter follows the numeric selection value. For 1 it is always AllFieldsFilter. For
        // 2 and 3, NonDataFieldFilter or NonDiscreteFieldFilter is used only when neither the
        // record nor the table controller is loaded; otherwise no filter is used. Any other value
        // also copies without a filter.
        switch (filterOptions.value())
        {
            case 1:
                {
                    fieldFilter = new AllFieldsFilter();
                    break;
                }
            case 2:
                {
                    // if the record driver or the table driver are loaded then we
                    // can accept datafields as browsefields
                    // otherwise we cannot
                    if ( !dcLoaded && !dtLoaded)
                    {
                        fieldFilter = new NonDataFieldFilter();
                    }
                    break;
                }
            case 3:
                {
                    // if the record driver or the table driver are loaded then we
                    // can accept datafields as browsefields
                    // otherwise we cannot
                    if ( !dcLoaded && !dtLoaded)
                    {
                        fieldFilter = new NonDiscreteFieldFilter();
                    }
                    break;
                }
            default:
                break;
        }

        // For the main report, its own parameters come first, followed by those of each cached
        // subreport. The subreports follow HashMap key order, which is not the order they were
        // loaded.
        if (reportName.length() <= 0)
        {
            // Add the main report fields, then the fields of the subreports
            // already retrieved from the server
            copyFields(parameterFields, dataDefController.getDataDefinition().getParameterFields(), fieldFilter);

            HashMap subreports = dataDefController.getSubreports();
            for (Object name : subreports.keySet())
            {
                SubreportEntry subreportEntry = (SubreportEntry) subreports.get(name);
                // On-demand subreports are skipped unless the caller asked for them.
                if (includesOnDemandSubreport || !subreportEntry.isOnDemand())
                {
                    copyFields(parameterFields, subreportEntry.getParameterFields(), fieldFilter);
                }
            }
        }
        else
        {
            // Add a single subreport's fields from the subreports map.
            // Throw an exception if no subreport was found

            SubreportEntry subentry = (SubreportEntry) dataDefController.getSubreports().get(reportName);
            // A named subreport that is still not in the map after the load step is reported as
            // not found.
            if (subentry == null)
            {
                Object[] fillIns = {reportName};
                ReportSDKException.throwReportSDKException(
                    -2147213275,
                    SDKResourceManager.getStringWithParams("Error_SubreportNotFound",
                                                           locale, fillIns));
            }
            else
            {
                copyFields(parameterFields, subentry.getParameterFields(), fieldFilter);
            }
        }
        // return a copy, not the actual collection.
        return (Fields) parameterFields.clone(true);
    }
    /**
     * Accepts value types 0 through 11 and 15; every other value is unsupported. validateChange
     * uses this for generic parameters.
     */
    private boolean isSupportedValueType(FieldValueType valueType)
    {
        switch (valueType.value())
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 15:
                return true;

            default:
                return false;
        }
    }
    /**
     * Public form of isSupportedValueType, so callers can test a value type before building a
     * parameter.
     */
    public boolean isValidType(FieldValueType valueType)
    {
        return isSupportedValueType(valueType);
    }
    /**
     * Replaces the main-report parameter at index. A parameter with identical content returns at
     * once, without checks or commands. Otherwise the change is validated, and the command depends
     * on what differs: only current values gives a value command, anything more gives a reset
     * command needing modify rights.
     */
    public void modify(int index, IParameterField parameter)
        throws ReportSDKException
    {
        checkParameterIndex(index);

        if(parameter==null)
        {
            throw new NullPointerException();
        }
        ModifyParameterCommand dataDefEdit = null;
        IParameterField oldParameter = (IParameterField)
        this.dataDefController.getDataDefinition().getParameterFields().getField(index);
        // An identical parameter is a no-op. No permission check runs and nothing is executed.
        if (CloneUtil.hasContent(oldParameter, parameter))
        {
            return;
        }
        validateChange(parameter, oldParameter);

        // hasSameContent ignores current values, so this branch covers changes to current values
        // only.
        if (hasSameContent(oldParameter, parameter))
        {
            boolean setShared = false;

            // Bit 4 of ParameterField usage marks the parameter as shared. A shared parameter also
            // needs checkReportLock(false) before its values can be set.
            if (oldParameter instanceof ParameterField)
            {
                setShared =
                    (((ParameterField) oldParameter).getUsage() & 4) != 0;
            }
            if (setShared)
            {
                dataDefController.checkReportLock(false);
            }
            dataDefController.checkCanSetValues();
            dataDefEdit = new ModifyParameterFieldCommand();
            dataDefEdit.setController(dataDefController);
            dataDefEdit.setModification(index, parameter);
            dataDefController.execute(dataDefEdit, false);
        }
        else
        {
            // Any other change needs modify rights and is carried out by ResetParameterCommand.
            dataDefController.checkCanModify();
            dataDefEdit = new ResetParameterCommand();
            dataDefEdit.setController(dataDefController);
            dataDefEdit.setModification(index, parameter);
            dataDefController.execute(dataDefEdit, false);
        }
    }
    /**
     * Modifies by object. A parameter found in the main definition by formula form is modified by
     * index. Otherwise only a parameter with a non-empty report name is handled, through
     * replaceParameterField; one with a null or empty report name is left alone without error.
     */
    public void modify(IParameterField oldParameter, IParameterField
                       newParameter) throws ReportSDKException
    {
        int i = -1;
        if ( (i= indexOfParameter(oldParameter)) >=0)
        {
            modify(i, newParameter);
        }
        else
        {
            dataDefController.checkCanSetValues();
            String reportName = oldParameter.getReportName();
            if ( reportName != null && reportName.length() > 0)
            {
                replaceParameterField(oldParameter, newParameter);
            }
        }
    }
    /**
     * Copies the passed field into the IParameterField at the passed index.
     * @param indx the index of the parameter
     * @param value the new field.
     * @throws ReportSDKException when the browse field of the copy cannot be found.
     */
    void setParameterAt(int indx, IParameterField value)
        throws ReportSDKException
    {
        ArrayList parameters = dataDefController.dataDefinition.getParameterFields();
        // Indices outside the current list raise IllegalArgumentException instead of a lookup
        // failure.
        if (indx < 0 || indx >= parameters.size())
        {
            throw new IllegalArgumentException();
        }

        IParameterField dest = (IParameterField)parameters.get(indx);

        // copyTo overwrites the stored object instead of replacing it, so any reference to the
        // parameter held elsewhere stays valid.
        if (value instanceof IParameterField)
        {
            ((IClone)value).copyTo(dest, true);
            IField browseField = dest.getBrowseField();
            if ( browseField != null)
            {
                // As in insertField, the copied browse field is mapped to this definition's own
                // field. A missing field throws after the copy has already been made.
                IField newBrowseField = dataDefController.findTableField(browseField);
                if ( newBrowseField == null)
                {
                    ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                        -2147213303,
                        SDKResourceManager.getString("Error_ParameterfieldBrowsefieldNotFound",
                                                     locale));
                }
                dest.setBrowseField(newBrowseField);
                // Bit 4 of usage, the shared flag, is cleared here only when the parameter has a
                // browse field.
                if(dest instanceof ParameterField)
                {
                    ((ParameterField) dest).setUsage(((ParameterField) dest).getUsage() & ~4);
                }


            }
        }
    }
    /**
     * Sends a subreport parameter change through ParameterFieldValuesTask. Validation runs only
     * when an old field exists; a field newly created by setCurrentValues for an uncached
     * subreport goes to the task unchecked.
     */
    private void replaceParameterField(IParameterField oldParameterField, IParameterField newParameterField)
        throws ReportSDKException
    {
        if (oldParameterField != null)
        {
            validateChange(newParameterField, oldParameterField);
        }
        ParameterFieldValuesTask currentValueTask = new ParameterFieldValuesTask();
        currentValueTask.setController(dataDefController);
        currentValueTask.setFieldSnapshots(oldParameterField, newParameterField);
        dataDefController.execute(currentValueTask, false);
    }
    /**
     * Copies the current values of valueSource into the cached subreport parameter with the same
     * report name and parameter name. It then clears usage bit 4 on that parameter. A null first
     * argument does nothing.
     */
    void copyCurrentValuesTo(IParameterField ifSubreportParameter, IParameterField valueSource)
    {
        if (ifSubreportParameter == null)
            return;
        String reportName = ifSubreportParameter.getReportName();
        String parameterName = ifSubreportParameter.getName();
        // Get the parameter that we're supposed to replace
        IParameterField oldParameter = findParameterField(reportName, parameterName);
        Values values = valueSource.getCurrentValues();
        values.copyTo(oldParameter.getCurrentValues(), true);
        // Clear the shared usage flag
        if (oldParameter instanceof ParameterField)
        {
            ((ParameterField) oldParameter).setUsage(((ParameterField) oldParameter).getUsage() & ~4);
        }
    }
    /**
     * Compares two parameters with current values left out. Both current-value lists are set to
     * null for the hasContent call and then put back, so the comparison sees everything except
     * current values.
     */
    private boolean hasSameContent(IParameterField ifParameter, IParameterField oldParameter)
    {
        Values ifCurrentValues = ifParameter.getCurrentValues();
        Values oldCurrentValues = oldParameter.getCurrentValues();

        ifParameter.setCurrentValues(null);
        oldParameter.setCurrentValues(null);

        boolean result = ((IClone)ifParameter).hasContent(oldParameter);
        ifParameter.setCurrentValues(ifCurrentValues);
        oldParameter.setCurrentValues(oldCurrentValues);
        return result;
    }
    /**
     * @param index the index of the Parameter to remove from the Parameters collection.
     */
    public void remove(int index) throws ReportSDKException
    {
        // Permission is checked before the index, so a caller without modify rights gets that
        // error even for a bad index.
        dataDefController.checkCanModify();

        checkParameterIndex(index);

        removeParameterAt(index);
    }
    /**
     * @param parameter specifies IParamterField for this controller/object model.
     */
    public void remove(IParameterField parameter)
        throws ReportSDKException
    {
        dataDefController.checkCanModify();
        int i = -1;
        // The parameter is located by formula form. If it is not found, the same not-found
        // exception is thrown as for a bad index.
        if ( (i = indexOfParameter(parameter)) < 0)
        {
            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                -2147213310,
                SDKResourceManager.getString("Error_ParameterNotFound",
                                             locale));
        }
        removeParameterAt(i);
    }
    /**
     * Removes the parameter at the passed index.
     * @param indx the index of the parameterfiled.
     * @throws ReportSDKException when the parameter is not a report parameter.
     */
    void removeParameterAt(int indx)
        throws ReportSDKException
    {
        // Only type 0 parameters can be removed; any other type raises the data-source message. A
        // null entry raises IllegalArgumentException.
        IParameterField parField = getParameterField(indx);
        if (parField == null)
        {
            throw new IllegalArgumentException();
        }
        else if (parField.getParameterType().value() != 0)
        {
            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
               -2147213303,
               SDKResourceManager.getString("Error_CannotRemoveDataSourceParameterField", this.locale));
        }
        // When the report definition is not read-only, any result field built on this parameter is
        // removed first, through the report definition controller.
        ReportDefController rdc = dataDefController.getReportDefController();
        if ( !rdc.isReadOnly() )
        {
            // when the result field controller contains the field we must first remove that field
            int charIndx  ;
            if ( (charIndx = dataDefController.getResultFieldController().findResultField(parField)) >= 0)
            {
                rdc.removeResultField(charIndx);
            }
        }
            // References to the parameter are removed before the remove command runs, so nothing
            // else still points at it when it leaves the list.
            dataDefController.removeFieldReferences(parField);
        // The remove command needs only the controller and the index. It is executed like every
        // other edit, so it goes through the controller's execute path.
        DataDefEdit dataDefEdit = new RemoveParameterCommand();

        // for data def commands we always need a reference to the data def controller
        dataDefEdit.setController(dataDefController);
        // Initialize the command
        (dataDefEdit).setIndex(indx);
        dataDefController.execute(dataDefEdit, false);

    }
    /**
     * hook for commands
     */
    void removeFromList(int indx)
    {
        // Removes the entry directly, with no checks and no cleanup of references. Callers must
        // have done those first, as removeParameterAt does.
        ArrayList parameters = this.dataDefController.dataDefinition.getParameterFields();
        parameters.remove(indx);
    }
    /**
     * Sets the current value of a field by name.
     *
     * @param reportName Name of the report (Main report: pass null or empty
     *     string - subreport: report name within main report) containing the
     *     parameter field to be changed
     * @param parameterName Name of the parameter field to be changed
     * @param objects List of objects to be set as values of the parameter filed. Objects
     * could be IValue, if the the object is not a IValue then it will be inserted as
     * IParameterFieldDiscreteValue
     */
    public void setCurrentValues(String reportName,
                                String parameterName,
                                Object[] objects)
        throws ReportSDKException
    {
        // Builds a changed copy of the named parameter and hands it to modify for the main report,
        // or to replaceParameterField for a subreport. An empty array returns at once, after the
        // permission check but before any lookup.
        IParameterField newField = null;
        dataDefController.checkCanSetValues();
        int valueCount = objects.length;
        if (valueCount == 0)
        {
            return;
        }
        if (reportName == null || reportName.length()==0)
        {
            Fields parameters =  dataDefController.dataDefinition.getParameterFields();
            // Main report parameters are found by field name, not by formula form; an unknown name
            // raises the invalid-current-value exception.
            int index = parameters.find(parameterName, FieldDisplayNameType.fieldName, this.locale);
            if ( index < 0)
            {
                ReportSDKInvalidParameterFieldCurrentValueException.throwInvalidParameterFieldCurrentValueException(
                    -2147213310,
                    SDKResourceManager.getString("Error_FieldNotFound",
                                                 locale));
            }
            IParameterField parm = (IParameterField)parameters.get(index);
            // The stored parameter is cloned and the clone's current values are cleared. The
            // stored parameter stays unchanged until modify validates the clone and executes the
            // command.
            newField = (IParameterField) ((IClone) parm).clone(true);
            newField.getCurrentValues().clear();
            for (int i = 0; i < valueCount; ++i)
            {
                Object value = objects[i];
                // Check if this is a list of Values
                if (value instanceof Values)
                {
                    // A Values argument replaces the whole current-value list; objects after it
                    // are appended to that list. An IValue is added as it is, and anything else is
                    // wrapped in a new discrete value. For example, {5, "x"} gives two discrete
                    // values.
                    newField.setCurrentValues((Values)value);
                }
                else if (value instanceof IValue )
                {
                    newField.getCurrentValues().add(value);
                }
                else
                {
                    ParameterFieldDiscreteValue newValue = new ParameterFieldDiscreteValue();
                    newValue.setValue(value);
                    newField.getCurrentValues().add(newValue);
                }
            }
            // modify finds the stored parameter again by formula form, validates the clone against
            // it and runs the value or reset command.
            modify(parm, newField);
            return;
        }
        else
        {
            // A subreport parameter already in the cache is cloned. Otherwise a new ParameterField
            // with only the name and report name is built, and replaceParameterField then skips
            // validation because the old field is null.
            IParameterField oldField = findParameterField(reportName, parameterName);
            if (oldField != null)
            {
                newField = (IParameterField) ((IClone) oldField).clone(true);
            }
            else
            {
                newField = new ParameterField();
                newField.setName(parameterName);
                newField.setReportName(reportName);
            }

            for (int i = 0; i < valueCount; ++i)
            {
                Object value = objects[i];
                // Check if this is a list of Values
                if (value instanceof Values)
                {
                    newField.setCurrentValues((Values)value);
                }
                else if (value instanceof IValue )
                {
                    newField.getCurrentValues().add(value);
                }
                else
                {
                    ParameterFieldDiscreteValue newValue = new ParameterFieldDiscreteValue();
                    newValue.setValue(value);
                    newField.getCurrentValues().add(newValue);
                }
            }
            // Subreport values always go through ParameterFieldValuesTask, never through the
            // main-report commands.
            replaceParameterField(oldField, newField);
        }
    }
    public void setCurrentValue(String reportName, String parameterName,
                                double value)
        throws ReportSDKException
    {
        // The primitive is boxed as a Double and handled like any other object, so it becomes a
        // single discrete value.
        setCurrentValue(reportName, parameterName, new Double(value));
    }
    public void setCurrentValue(String reportName, String parameterName,
                                Object value)
        throws ReportSDKException
    {
        // Wraps the single value in a one-element array. The call therefore never hits the
        // empty-array early return, and a Values argument replaces the whole list.
        setCurrentValues(reportName, parameterName, new Object[] {value});
    }


    /**
     * Despite the name, it copies each source field in full, through copyTo, onto the destination
     * field with the same formula form. Destination objects keep their identity, which
     * loadSubreportInfos relies on when it refreshes the main report and cached subreports.
     */
    private void copyCurrentValues(Fields dest, Fields src)
    {
        if (src == null)
        {
            return;
        }
        int fieldCount = src.size();
        for (int i = 0; i < fieldCount; ++i)
        {
            IParameterField field = (IParameterField) src.getField(i);
            int index =
                dest.find(field.getFormulaForm(), FieldDisplayNameType.formulaName,  this.locale
                );
            IField destField = dest.getField(index);
            ((IClone) field).copyTo(destField, true);
        }
    }
}
