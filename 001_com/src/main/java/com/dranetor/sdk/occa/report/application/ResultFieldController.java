package com.dranetor.sdk.occa.report.application;

import com.dranetor.client.helper.SDKResourceManager;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IDBField;
import com.dranetor.sdk.occa.report.data.IField;
import com.dranetor.sdk.occa.report.data.IFormulaField;
import com.dranetor.sdk.occa.report.data.IGroup;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.data.ISummaryField;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKFormulaFieldException;
import com.dranetor.sdk.occa.report.lib.ReportSDKGroupException;
import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;
import com.dranetor.sdk.occa.report.lib.ReportSDKResultFieldException;
import com.dranetor.sdk.occa.report.lib.ReportSDKSummaryFieldException;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A class to manage the result fields of a report.  <br>
 * Fields within the result fields collection of the data definition can be
 * a combination of DBField, ParameterField, FormulaField and SummaryField.
 */
public class ResultFieldController
{

	private DataDefController dataDefController = null;
	private Locale locale = null;

	/**
	 * Constructs ResultFieldController to manage result fields.
	 * @param dataDefController parent for this instance.
	 */
	ResultFieldController(DataDefController dataDefController)
	{
		this.dataDefController = dataDefController;
		// The locale is read once, at construction, and every error message this controller raises
		// uses it.
		this.locale = this.dataDefController.getLocale();
	}

	/**
	 * Adds a field to the result fields of the report.
	 *
	 * @param normalizedIndex the index where to place the Field.<br>
	 * A value of -1 will insert the Field at the end of ResultFields.
	 *
	 * @param field IField object to be added.
	 *
	 * @return int index at which the field was placed.
	 *
	 * @throws ReportSDKException if the field already exists.
	 */
	public int add(int normalizedIndex, IField field) throws ReportSDKException
	{
		// Preliminaries
		this.dataDefController.checkCanAdd();

		return this.insertField(normalizedIndex, field);
	}

	/**
	 * Add a single IField to the ReportDefinition
	 * @param normalizedIndex the normalized index to add the field
	 * @param field field to add
	 * @return int the resolved index
	 * @throws ReportSDKException if the field already exists.
	 */
	private int insertField(int normalizedIndex, IField field)
		throws ReportSDKException
	{

		// Make sure field is unique - Throws an exception if not
		if (indexOf(field) >= 0)
		{
			// Duplicates are found by formula form, ignoring case, so a field whose formula form
			// differs only in letter case is also rejected.
			ReportSDKResultFieldException.throwReportSDKResultFieldException(
				-2147213307,
				SDKResourceManager.getString(
					"Error_ResultFieldExists",
					this.locale));
		}

		// Entire fixup for summary fields insertion occurs here.
		if (field instanceof ISummaryField)
		{
			ISummaryField summaryField = (ISummaryField) field;
			// Validation runs before the group fixup below, so an invalid summary field is
			// rejected before any group is added to the report.
			dataDefController.getSummaryFieldController().validateSummaryField(summaryField, false);

			// Point the summary field at the report's group with the same
			// condition field, adding the group when it is missing.
			IGroup group = summaryField.getGroup();
			if (group != null)
			{
				IField conditionField = group.getConditionField();
				// The search runs from the first group and matches on the condition field only.
				// Other settings of the supplied group are not compared.
				int groupIndex =
					dataDefController.getGroupController().findGroupIndex(0, conditionField);
				if (groupIndex < 0)
				{
					// The new group is assumed to land at the end, so its index is the group count
					// minus one. For example, with 3 groups after the add, it is at index 2.
					dataDefController.getGroupController().add(-1, group);
					groupIndex =
						dataDefController
							.getDataDefinition()
							.getGroups()
							.size()
							- 1;
				}
				// The summary field is re-pointed at the report's own group object rather than the
				// caller's instance.
				summaryField.setGroup(
					dataDefController.getGroupController().getGroupAt(groupIndex));
			}

		}

		// Report definition settings
		ReportDefController rdc = dataDefController.getReportDefController();
		int fieldIndex = -1;
		// When editing is not local, the report definition controller does the insert. Otherwise
		// the insert runs as an edit on the data definition.
		if (!rdc.isLocalEditing())
		{
			fieldIndex = rdc.addResultField(normalizedIndex, field);
		}
		else
		{
			InsertFieldEdit edit = new InsertFieldEdit();
			edit.setDataDefController(this.dataDefController);
			edit.setField(normalizedIndex, field);
			dataDefController.executeEdit(edit, false);
			// The final position is only known after the edit runs, because the index may have
			// been normalized.
			fieldIndex = edit.getResultIndex();
		}

		return fieldIndex;
	}

	/**
	 * Inserts a resolved field into the result fields collection.
	 *
	 * @param normalizedIndex the location in the result fields to place the field.
	 * 
	 * @param field  a valid field object.
	 * 
	 * @return the position that this Field is finally located.
	 * 
	 * @throws ReportSDKException if the field or a field it refers to cannot be resolved.
	 */
	int addResolvedField(int normalizedIndex, IField field)
		throws ReportSDKException
	{
		// DB, parameter and formula fields are replaced by the data definition's own instances.
		// Any other field is deep-cloned, and its references are then resolved.
		IField resolvedField = null;
		if (field instanceof IDBField)
		{
			resolvedField =
				dataDefController.resolveDBField((IDBField) field);
			if (resolvedField == null)
			{
				ReportSDKResultFieldException.throwReportSDKResultFieldException(
					-2147213310,
					SDKResourceManager.getString(
						"Error_ResultFieldNotFound",
						this.locale));
			}
		}
		else if (field instanceof IParameterField)
		{
			resolvedField =
				dataDefController.resolveField(field);

			if (resolvedField == null)
			{
				ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
					-2147213310,
					SDKResourceManager.getString(
						"Error_ParameterNotFound",
						this.locale));
			}
		}
		//	Resolve formulae
		else if (field instanceof IFormulaField)
		{
			resolvedField =
				dataDefController.resolveField(field);

			if (resolvedField == null)
			{
				ReportSDKFormulaFieldException.throwReportSDKFormulaFieldException(
					-2147213310,
					SDKResourceManager.getString(
						"Error_FormulaFieldNotFound",
						this.locale));
			}
		}
		else
		{
			// copy the original object
			resolvedField =
				(IField) ((IClone) field).clone(true);

			// fixup summary fields
			if (resolvedField instanceof ISummaryField)
			{
				ISummaryField summaryField = (ISummaryField) resolvedField;

				// resolve the group
				IGroup group = summaryField.getGroup();
				if (group != null)
				{
					// The group must already exist in the report. Unlike insertField, this method
					// never adds a missing group.
					IGroup resolvedGroup =
						dataDefController.resolveGroup(group);
					if (resolvedGroup == null)
					{
						ReportSDKGroupException.throwReportSDKGroupException(
							-2147213308,
							SDKResourceManager.getString(
								"Error_InvalidSummaryFieldGroupNotExists",
								this.locale));
					}
					summaryField.setGroup(resolvedGroup);
				}

				// the summarized field must be supplied and must resolve to a
				// field known to the data definition
				IField summarizedField =
					summaryField.getSummarizedField();
				if (summarizedField == null)
				{
					ReportSDKSummaryFieldException.throwReportSDKSummaryFieldException(
						-2147213310,
						SDKResourceManager.getString(
							"Error_SummarizedFieldNotFound", this.locale));
				}
				IField resolvedSummarizedField =
					dataDefController.resolveField(summarizedField);
				if (resolvedSummarizedField == null)
				{
					ReportSDKSummaryFieldException.throwReportSDKSummaryFieldException(
						-2147213310,
						SDKResourceManager.getString(
							"Error_SummarizedFieldNotFound", this.locale));
				}
				summaryField.setSummarizedField(resolvedSummarizedField);
			}
		}
		return this.insertFieldAt(
			this.dataDefController.dataDefinition.getResultFields(),
			normalizedIndex,
			resolvedField);
	}

	/**
	 * Any index below 0 or above the current size appends the field. For example, with 3 fields,
	 * both -1 and 7 insert at index 3.
	 */
	int insertFieldAt(Fields fields, int normalizedIndex, IField field)
	{

		int count = fields.size();

		// Out-of-range indexes append the field
		if (normalizedIndex < 0 || normalizedIndex > count)
		{
			normalizedIndex = count;
		}

		fields.add(normalizedIndex, field);
		return normalizedIndex;
	}

	/**
	 * Validates index passed in to check for bounds.
	 * <p><b> Implementation notes: </b><p>
	 * A ReportSDKResultFieldException is thrown here if
	 * no result field exists at the index.</p>
	 */
	private void validateIndex(int index) throws ReportSDKException
	{
		IField field = null;
		// A negative index is never looked up. It always ends in the not-found exception.
		if (index > -1)
		{
			field =
				this
					.dataDefController
					.getDataDefinition()
					.getResultFields()
					.getField(index);
		}
		if (field == null)
		{
			ReportSDKResultFieldException.throwReportSDKResultFieldException(
				-2147213310,
				SDKResourceManager.getString(
					"Error_ResultFieldNotFound",
					this.locale));
		}
	}

	/**
	 * Method to find the location of the Field within this collection.
	 * @param field to be located.
	 * @return int index of single Field or -1 if not found.
	 * <p> <b>Implementation notes: </b> Compares by getFormulaForm().
	 */
	int indexOf(IField field)
	{
		if (field == null)
		{
			throw new NullPointerException();
		}
		return this.indexOfFormulaName(field.getFormulaForm());
	}

	/**
	 * Method to find the location of the Field name(formula form) within this
	 * collection
	 *  @param fieldName formula form name for the field.
	 * @return int index of single Field or -1 if not found.
	 */
	int indexOfFormulaName(String fieldName)
	{
		if (fieldName == null)
		{
			throw new NullPointerException();
		}
		Fields resultFields =
			this.dataDefController.dataDefinition.getResultFields();
		int count = resultFields.size();
		// This is a linear scan in which the first match wins. For example, "{a.b}" and "{A.B}"
		// compare equal.
		for (int i = 0; i < count; i++)
		{
			// compare the formula form, ignoring case
			if ((resultFields
				.getField(i)
				.getFormulaForm()
				.compareToIgnoreCase(fieldName)
				== 0))
			{
				return i;
			}
		}

		return -1;
	}

	IField getResultField(int index)
	{
		return this
			.dataDefController
			.dataDefinition
			.getResultFields()
			.getField(index);
	}

	/**
	 * Method to find the location of the Field within this collection.
	 * If Field does not exist, a ReportSDKResultFieldException
	 * is thrown.
	 *  @param field to be located.
	 * @return int index of single Field.
	 */
	int indexOfRequired(IField field) throws ReportSDKException
	{
		int index = this.indexOf(field);
		if (index < 0)
		{
			ReportSDKResultFieldException.throwReportSDKResultFieldException(
				-2147213310,
				SDKResourceManager.getString(
					"Error_ResultFieldNotFound",
					this.locale));
		}
		return index;
	}

	/**
	 * Returns a IField object from the ResultFields with a specified index.
	 *  @param index of the resultfield
	 * @return IField object or one of its derived classes.
	 */
	IField getResultFieldAt(int index)
	{
		IField field =
			(IField) dataDefController.dataDefinition.getResultFields().get(index);
		return field;
	}

	/**
	 * Copies the supplied field onto the result field at the given index.
	 * @param fieldIndex index of the field to replace.
	 * @param newField a valid IField object to copy into the report.
	 * @throws ReportSDKException if there is an invalid summarized
	 * field.
	 * @throws IllegalArgumentException if the fieldIndex is out of range.
	 */
	void replaceField(int fieldIndex, IField newField)
		throws ReportSDKException
	{
		ArrayList fields =
			dataDefController.dataDefinition.getResultFields();
		// The index must lie in 0 to size-1. Appending is not possible here.
		if ((fieldIndex < 0) || (fieldIndex >= fields.size()))
			throw new IllegalArgumentException();
		IField oldField = (IField) fields.get(fieldIndex);
		// This test is false only for null. A null newField skips the copy but still runs the
		// summary fixup on the existing field.
		if (newField instanceof IField)
		{
			IClone iClone = (IClone) newField;
			// The new content is copied onto the stored object, so the object already in the
			// collection keeps its identity.
			iClone.copyTo(oldField, true);
		}
		if (oldField instanceof ISummaryField)
		{
			ISummaryField summaryField = (ISummaryField) oldField;
			IField summarizedField = summaryField.getSummarizedField();
			IField resolvedSummarizedField =
				dataDefController.resolveField(summarizedField);
			if (resolvedSummarizedField == null)
				ReportSDKSummaryFieldException.throwReportSDKSummaryFieldException(
					-2147213310,
					SDKResourceManager.getString(
						"Error_SummarizedFieldNotFound", this.locale));
			summaryField.setSummarizedField(resolvedSummarizedField);
		}
	}

	/**
	 * Moves a field within the ResultFields collection, specifying the
	 * current location index and the new location index.
	 * A ReportSDKResultFieldException is thrown if no field exists
	 * at fromIndex.
	 *
	 * @param fromIndex actual index represents the location of the field.
	 * @param toIndex index where the field should be placed.
	 */
	public void move(int fromIndex, int toIndex) throws ReportSDKException
	{
		// Preliminaries
		this.dataDefController.checkCanModify();
		// Validation comes before the equality check, so an invalid fromIndex throws even when it
		// equals toIndex.
		validateIndex(fromIndex);

		// If they are the same, return immediately
		if (fromIndex == toIndex)
		{
			// A move to the same position sends no request and runs no edit.
			return;
		}

		ReportDefController rdc = dataDefController.getReportDefController();
		if (!rdc.isLocalEditing())
		{
			rdc.moveResultField(fromIndex, toIndex);
		}
		else
		{
			MoveFieldEdit edit = new MoveFieldEditor();
			edit.setDataDefController(dataDefController);
			edit.setMove(fromIndex, toIndex);
			dataDefController.executeEdit(edit, false);
		}

	}

	/**
	 * Moves the specified field to the location designated by the toIndex.
	 *
	 * @param field IField object to be moved.
	 * @param toIndex index where to place the Field.
	 *
	 * @throws ReportSDKException if the field could not be found.
	 */
	public void move(IField field, int toIndex) throws ReportSDKException
	{
		// Preliminaries
		this.dataDefController.checkCanModify();

		// This throws if the field is not present. The index overload then runs checkCanModify
		// again.
		int fromIndex = this.indexOfRequired(field);

		this.move(fromIndex, toIndex);
	}

	/**
	 * Relocates a field within the ResultFields.
	 *
	 * @param fromIndex the current index.
	 * @param toIndex the new index of the field.
	 * @return int The index at which the field was inserted.
	 */
	int relocate(int fromIndex, int toIndex)
	{
		Fields fields =
			this.dataDefController.dataDefinition.getResultFields();

		// The field is removed before it is reinserted, so toIndex counts positions after the
		// removal. For example, with 5 fields, moving from 1 to 4 inserts at 4 of the remaining 4,
		// which is the end.
		IField field = (IField) fields.get(fromIndex);
		fields.remove(fromIndex);
		return insertFieldAt(fields, toIndex, field);
	}

	/**
	 * Removes a field from ResultFields by index.
	 *
	 * @param index the field's index.
	 * 
	 * @throws ReportSDKException if the field could not be found.
	 */
	public void remove(int index) throws ReportSDKException
	{
		// Preliminaries
		this.dataDefController.checkCanModify();

		validateIndex(index);

		removeFieldAt(index);

	}

	/**
	 * Removes a field from ResultFields.
	 *
	 * @param field the field to be removed.
	 * @throws ReportSDKException if the field could not be found.
	 */
	public void remove(IField field) throws ReportSDKException
	{
		// Preliminaries
		this.dataDefController.checkCanModify();

		int index = this.indexOfRequired(field);

		if (index < 0)
		{
			ReportSDKResultFieldException.throwReportSDKResultFieldException(
				-2147213310,
				SDKResourceManager.getString(
					"Error_ResultFieldNotFound",
					this.locale));
		}
		removeFieldAt(index);
	}

	/**
	 * Removes the field at a specified index
	 * @param index index
	 * @throws ReportSDKException if the field couldn't be removed.
	 */
	void removeFieldAt(int index) throws ReportSDKException
	{
		IField field = this.getResultField(index);

		// A null field at the index is reported as IllegalArgumentException, not as a
		// ReportSDKException.
		if (field == null)
		{
			throw new IllegalArgumentException();
		}

		ReportDefController rdc = dataDefController.getReportDefController();
		if (!rdc.isLocalEditing())
		{
			// Group filters and sorts that refer to a summary field are cleaned up here only in
			// the local editing branch.
			rdc.removeResultField(index);
		}
		else
		{
			// Group filters and group sorts that refer to a removed summary
			// field are removed as well.
			if (field instanceof ISummaryField)
			{
				// clean up group filters
				int index2 =
					this.dataDefController.getGroupFilterController().findFilter(
						FilterScope.groupInstance,
						0,
						field);
				// Removing a filter shifts later filters down, so the search restarts at the same
				// index. A lower offset returned by removeFilter moves the restart point back to
				// that offset.
				while (index2 >= 0)
				{
					int offset =
						this
							.dataDefController
							.getGroupFilterController()
							.removeFilter(
								FilterScope.groupInstance,
								index2,
								true);
					if ((offset != -1) && (offset < index2))
					{
						index2 = offset;
					}

					index2 =
						this
							.dataDefController
							.getGroupFilterController()
							.findFilter(
								FilterScope.groupInstance,
								index2,
								field);
				}
				// clean up group sort
				index2 =
					this.dataDefController.getSortController().findSort(0, field);
				// The search restarts at the removed index because the sorts that followed it have
				// shifted into that slot.
				while (index2 >= 0)
				{
					this.dataDefController.getSortController().removeSortAt(index2);
					index2 =
						this.dataDefController.getSortController().findSort(
							index2,
							field);
				}
			}

			// The dependent filters and sorts are removed before the field edit runs.
			RemoveFieldEdit edit = new RemoveFieldEditor();
			edit.setDataDefController(this.dataDefController);
			edit.setIndex(index);
			this.dataDefController.executeEdit(edit, false);
		}

	}

	/**
	 * Removes the field at the index from the result fields.
	 *
	 * @param index index to remove
	 */
	void removeFieldDirect(int index)
	{
		// This removes the field with no permission check, no edit and no cleanup of dependent
		// filters or sorts.
		this
			.dataDefController
			.dataDefinition
			.getResultFields()
			.remove(index);
	}

	/**
	 * Adds the fields specified in a Fields object to the end of the result fields.
	 * @param fieldObjectsToAdd Fields containing results fields to add
	 * @throws ReportSDKException if a field already exists.
	 */
	public void add(Fields fieldObjectsToAdd) throws ReportSDKException
	{
		// The permission check runs before the null check, so a caller without add rights gets
		// that error even for null.
		this.dataDefController.checkCanAdd();
		if (fieldObjectsToAdd == null)
		{
			throw new IllegalArgumentException();
		}
		int count = fieldObjectsToAdd.size();
		IField field;
		for (int i = 0; i < count; i++)
		{
			field = fieldObjectsToAdd.getField(i);
			// Each field is appended. A duplicate throws and stops the loop, and the fields added
			// before it stay in place.
			this.insertField(-1, field);
		}
	}
}
