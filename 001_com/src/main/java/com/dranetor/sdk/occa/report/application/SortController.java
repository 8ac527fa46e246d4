/*
 * Maintains the ordered list of sorts in the data definition owned by a DataDefController. The
 * public add, modify, move and remove calls check the controller's permission and validate the
 * sort. They then wrap the change in an edit object (insert, replace, move or remove) that the
 * controller executes, and resynchronise group sorts through the group controller or
 * reorderGroupSorts. Package-level helpers such as insertSort, updateSort, relocateSort and
 * removeSortFromList change the Sorts list directly without an edit. Sorts are matched to fields
 * by formula form, and the first positions of the list, as many as there are groups, are treated
 * as the group sorts.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.client.helper.SDKResourceManager;
import com.dranetor.sdk.occa.report.data.FieldValueType;
import com.dranetor.sdk.occa.report.data.Groups;
import com.dranetor.sdk.occa.report.data.IField;
import com.dranetor.sdk.occa.report.data.IGroup;
import com.dranetor.sdk.occa.report.data.IGroupOptions;
import com.dranetor.sdk.occa.report.data.ISort;
import com.dranetor.sdk.occa.report.data.ISpecifiedGroupOptions;
import com.dranetor.sdk.occa.report.data.ISummaryField;
import com.dranetor.sdk.occa.report.data.ITopNSort;
import com.dranetor.sdk.occa.report.data.Sort;
import com.dranetor.sdk.occa.report.data.SortDirection;
import com.dranetor.sdk.occa.report.data.Sorts;
import com.dranetor.sdk.occa.report.data.TopNSort;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKSortException;

import java.util.ArrayList;
import java.util.Locale;

public class SortController {
    /**
     * Owner of the data definition; every change and lookup goes through it.
     */
    private DataDefController dataDef = null;
    /**
     * Locale for the localized error messages and labels.
     */
    private Locale locale = null;

    /*package*/
    SortController(DataDefController dataDefController) {
        this.dataDef = dataDefController;
        this.locale = this.dataDef.getLocale();
    }

    public int add(int index, ISort sort) throws ReportSDKException {
        this.dataDef.checkCanAdd();
        this.validateSort(sort);
        IField sortField = sort.getSortField();
        // A plain sort on a summary field that allows top N sorting is replaced by a TopNSort
        // carrying the same direction and field.
        if(!(sort instanceof ITopNSort) && this.canTopNSortOn(sortField)) {
            ISort topNSort = new TopNSort();
            topNSort.setDirection(sort.getDirection());
            topNSort.setSortField(sortField);
            sort = topNSort;
        }
        // Rejects a field that already has a sort, unless it is a date or time field placed on the
        // other side of the group sorts.
        if(!this.isValidSortPosition(index, sortField)) {
            ReportSDKSortException.throwReportSDKSortException(-2147213305, SDKResourceManager.getString("Error_SortExisting", this.locale));
        }
        // a date or time field may keep a second sort after the group sorts
        if((index >= 0 && index < this.dataDef.getDataDefinition().getGroups().size()) || (sortField.getType() != FieldValueType.dateField && sortField.getType() != FieldValueType.dateTimeField && sortField.getType() != FieldValueType.timeField) || sort instanceof ITopNSort) {
            // Removes earlier group sorts for the field's group and shifts the index so it still
            // points at the intended slot. This is skipped only for a plain date or time sort
            // placed outside the group range.
            index = this.removeSortsForField(sortField, index);
        }
        // lookUpIndex true makes the returned index that of the first sort on this field after the
        // edit.
        return this.applySort(index, sort, true);
    }

    /*package*/
    int addSortOn(int index, IField field, SortDirection direction, boolean lookUpIndex) throws ReportSDKException {
        if(field == null) {
            throw new NullPointerException();
        }
        if(!this.canSortOn(field)) {
            ReportSDKSortException.throwReportSDKSortException(-2147213300, SDKResourceManager.getString("Error_CannotSort", this.locale));
        }
        // The check uses position 0 whatever index is requested.
        if(!this.isValidSortPosition(0, field)) {
            ReportSDKSortException.throwReportSDKSortException(-2147213305, SDKResourceManager.getString("Error_SortExisting", this.locale));
        }
        index = this.removeSortsForField(field, index);
        int result;
        // Summary fields always get a TopNSort, named with the localized label for records outside
        // the top or bottom groups.
        if(!(field instanceof ISummaryField)) {
            ISort sort = new Sort();
            sort.setDirection(direction);
            sort.setSortField(field);
            result = this.applySort(index, sort, lookUpIndex);
        } else {
            TopNSort topNSort = new TopNSort();
            topNSort.setSortField(field);
            topNSort.setDirection(direction);
            topNSort.setNotInTopBottomName(SDKResourceManager.getString("Str_TopNSortOthers", this.locale));
            result = this.applySort(index, topNSort, lookUpIndex);
        }
        return result;
    }

    private int applySort(int index, ISort sort, boolean lookUpIndex) throws ReportSDKException {
        DataDefEdit edit = new InsertSortEdit();
        edit.setDataDefController(this.dataDef);
        edit.setSort(index, sort);
        this.dataDef.executeEdit(edit, false);
        int resultIndex = edit.getIndex();
        // An index of -1 triggers a full reorder of the group sorts; any other index only syncs
        // them with the group controller.
        if(index == -1) {
            this.reorderGroupSorts();
        } else {
            this.dataDef.getGroupController().syncGroupSorts();
        }
        if(lookUpIndex) {
            // Reports where the field's sort ended up after reordering, found by formula form from
            // the start of the list.
            resultIndex = this.indexOfSortOn(0, sort.getSortField());
        }
        return resultIndex;
    }

    /*package*/
    int insertSort(int index, ISort sort) throws ReportSDKException {
        // instanceof is false for null, so a null sort is rejected here.
        if(!(sort instanceof ISort)) {
            throw new IllegalArgumentException();
        }
        // Works on a clone, then rebinds the clone's field to the matching field found in the data
        // definition; an unknown field raises a sort exception.
        ISort copy = (ISort)((IClone)sort).clone(true);
        IField sortField = copy.getSortField();
        if(sortField != null) {
            IField field = this.dataDef.findField(sortField);
            if(field == null) {
                ReportSDKSortException.throwReportSDKSortException(-2147213310, SDKResourceManager.getString("Error_SortFieldNotFound", this.locale));
            }
            copy.setSortField(field);
        }
        Sorts sorts = this.dataDef.dataDefinition.getSorts();
        return this.insertSortInto(sorts, index, copy);
    }

    private int insertSortInto(Sorts sorts, int index, ISort sort) {
        int size = sorts.size();
        // Out-of-range indexes append: with 3 sorts, index 7 or -1 both insert at 3.
        if(index < 0 || index > size) {
            index = size;
        }
        sorts.add(index, sort);
        return index;
    }

    public boolean canSortOn(IField field) {
        // Groupable fields can always be sorted; otherwise only a summary field that allows top N
        // sorting qualifies.
        boolean canSort = this.dataDef.getGroupController().canGroupOn(field);
        if(!canSort) {
            canSort = this.canTopNSortOn(field);
        }
        return canSort;
    }

    public boolean canTopNSortOn(IField field) {
        // Only a summary field whose group exists and does not use specified group options
        // qualifies; missing options count as allowed.
        if(field == null) {
            return false;
        } else if(field instanceof ISummaryField) {
            IGroup group = ((ISummaryField)field).getGroup();
            if(group == null) {
                return false;
            } else {
                IGroupOptions options = group.getOptions();
                return options == null || !(options instanceof ISpecifiedGroupOptions);
            }
        } else {
            return false;
        }
    }

    private void validateSort(ISort sort) throws ReportSDKException {
        IField sortField = sort.getSortField();
        ITopNSort topNSort = null;
        if(sort instanceof ITopNSort) {
            topNSort = (ITopNSort)sort;
            if(!this.canTopNSortOn(sortField)) {
                ReportSDKSortException.throwReportSDKSortException(-2147213300, SDKResourceManager.getString("Error_InvalidTopNSortfield", this.locale));
            }
            // A negative count of individual groups is rejected; zero passes.
            int individualGroups = topNSort.getNIndividualGroups();
            if(individualGroups < 0) {
                ReportSDKSortException.throwReportSDKSortException(-2147213300, SDKResourceManager.getString("Error_InvalidSortNIndividualGroups", this.locale));
            }
        } else if(!this.canSortOn(sortField)) {
            ReportSDKSortException.throwReportSDKSortException(-2147213300, SDKResourceManager.getString("Error_CannotSort", this.locale));
        }
        // This summary-field check also runs for plain sorts, so a summary of a specified group is
        // refused whatever the sort type.
        if(sortField instanceof ISummaryField) {
            ISummaryField summaryField = (ISummaryField)sortField;
            IGroup group = summaryField.getGroup();
            if(group == null) {
                ReportSDKSortException.throwReportSDKSortException(-2147213300, SDKResourceManager.getString("Error_CannotSort", this.locale));
            }
            IGroupOptions options = group.getOptions();
            if(options instanceof ISpecifiedGroupOptions) {
                ReportSDKSortException.throwReportSDKSortException(-2147213300, SDKResourceManager.getString("Error_CannotUseSummaryfieldToSortSpecifiedGroup", this.locale));
            }
        }
        // Direction values 0 and 1 are accepted for every sort; any value other than those and 4
        // to 7 is rejected.
        switch(sort.getDirection().value()) {
            case 0:
            case 1:
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                // these directions are only allowed for top N sorts
                if(topNSort == null) {
                    ReportSDKSortException.throwReportSDKSortException(-2147213300, SDKResourceManager.getString("Error_InvalidSortDirection", this.locale));
                }
                break;
            default:
                ReportSDKSortException.throwReportSDKSortException(-2147213300, SDKResourceManager.getString("Error_InvalidSortDirection", this.locale));
                break;
        }
    }

    /*package*/
    void reorderGroupSorts() throws ReportSDKException {
        Groups groups = this.dataDef.dataDefinition.getGroups();
        int nextPosition = 0;
        int groupCount = groups.size();
        // Walks the groups in order and pulls into the next leading slot first the sort on each
        // group's condition field, then the sort on a summary of that group. Only sorts already
        // inside the first groupCount slots are moved. With groups A then B and sorts [B, A], A
        // moves from 1 to 0 giving [A, B], and B is then already at slot 1.
        for(int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
            IField conditionField = groups.getGroup(groupIndex).getConditionField();
            int sortIndex = this.indexOfSortOn(0, conditionField);
            if(sortIndex >= 0 && sortIndex < groupCount) {
                if(sortIndex != nextPosition) {
                    // refresh false: the group controller is not synced after each single move.
                    this.moveSortAndRefresh(sortIndex, nextPosition, false);
                }
                ++nextPosition;
            }
            sortIndex = this.indexOfGroupSort(0, conditionField);
            if(sortIndex >= 0 && sortIndex < groupCount) {
                if(sortIndex != nextPosition) {
                    this.moveSortAndRefresh(sortIndex, nextPosition, false);
                }
                ++nextPosition;
            }
        }
    }

    /*package*/
    boolean isValidSortPosition(int index, IField field) {
        int existingIndex = this.indexOfSortOn(0, field);
        if(existingIndex < 0) {
            return true;
        } else if(field.getType() != FieldValueType.dateField && field.getType() != FieldValueType.dateTimeField && field.getType() != FieldValueType.timeField) {
            return false;
        } else {
            int groupCount = this.dataDef.getDataDefinition().getGroups().size();
            // Date and time fields may have one sort among the group sorts and one after them.
            // With 2 groups and an existing sort at 0, index 3 is valid but index 1 is not; index
            // -1 counts as after the groups.
            if(existingIndex < groupCount && index >= 0 && index < groupCount) {
                return false;
            } else if(existingIndex >= groupCount && (index < 0 || index >= groupCount)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /*package*/
    int indexOfSortOn(int start, IField field) {
        if(field == null) {
            return -1;
        } else {
            Sorts sorts = this.dataDef.dataDefinition.getSorts();
            String formulaForm = field.getFormulaForm();
            int size = sorts.size();
            for(int sortIndex = start; sortIndex < size; ++sortIndex) {
                // Matches on the formula-form string rather than object identity, so distinct
                // field instances with the same formula form find each other.
                if(formulaForm.compareTo(sorts.getSort(sortIndex).getSortField().getFormulaForm()) == 0) {
                    return sortIndex;
                }
            }
            return -1;
        }
    }

    public ISort findSort(IField field) throws ReportSDKException {
        ISort sort;
        if(field == null) {
            throw new NullPointerException();
        }
        int sortIndex = this.indexOfSortOn(0, field);
        if(sortIndex < 0) {
            sort = null;
        } else {
            sort = this.getSortAt(sortIndex);
        }
        return sort;
    }

    private int indexOfGroupSort(int start, IField field) {
        if(field == null) {
            return -1;
        } else {
            Sorts sorts = this.dataDef.dataDefinition.getSorts();
            String formulaForm = field.getFormulaForm();
            int size = sorts.size();
            for(int sortIndex = start; sortIndex < size; ++sortIndex) {
                // Matches sorts whose field is a summary belonging to a group whose condition
                // field has the given field's formula form.
                IField sortField = sorts.getSort(sortIndex).getSortField();
                if(sortField instanceof ISummaryField) {
                    IGroup group = ((ISummaryField)sortField).getGroup();
                    if(group != null) {
                        IField conditionField = group.getConditionField();
                        if(conditionField != null && conditionField.getFormulaForm().compareTo(formulaForm) == 0) {
                            return sortIndex;
                        }
                    }
                }
            }
            return -1;
        }
    }

    /*package*/
    ISort getSortAt(int index) {
        return this.dataDef.dataDefinition.getSorts().getSort(index);
    }

    private int findSortIndex(ISort sort) throws ReportSDKException {
        int index = this.dataDef.getDataDefinition().getSorts().findIndexOf(sort);
        // Missing sorts raise a sort exception, so callers continue only with a found index.
        if(index < 0) {
            ReportSDKSortException.throwReportSDKSortException(-2147213309, SDKResourceManager.getString("Error_SortNotFound", this.locale));
        }
        return index;
    }

    public void modify(int index, ISort sort) throws ReportSDKException {
        this.dataDef.checkCanModify();
        this.checkSortIndex(index);
        this.checkAndReplaceSort(index, sort);
    }

    public void modify(ISort oldSort, ISort newSort) throws ReportSDKException {
        this.dataDef.checkCanModify();
        int index = this.findSortIndex(oldSort);
        if(index > -1) {
            this.checkAndReplaceSort(index, newSort);
        }
    }

    private void checkAndReplaceSort(int index, ISort sort) throws ReportSDKException {
        ISort existingSort = this.getSortAt(index);
        if(existingSort == null) {
            throw new IllegalArgumentException();
        } else {
            IField existingField = existingSort.getSortField();
            IField newField = sort.getSortField();
            // Only the sort's other settings may change; a different field, judged by hasContent
            // on the existing field, is refused.
            if(!((IClone)existingField).hasContent(newField)) {
                ReportSDKSortException.throwReportSDKSortException(-2147213300, SDKResourceManager.getString("Error_SortingFieldChanging", this.locale));
            }
            this.replaceSortAt(index, sort);
        }
    }

    private void replaceSortAt(int index, ISort sort) throws ReportSDKException {
        // The replacement is validated in full before the replace edit runs.
        this.validateSort(sort);
        ModifyParameterCommand edit = new ReplaceSortEdit();
        edit.setDataDefController(this.dataDef);
        edit.setReplacement(index, sort);
        this.dataDef.executeEdit(edit, false);
    }

    /*package*/
    void updateSort(int index, ISort sort) throws ReportSDKException {
        ArrayList sorts = this.dataDef.dataDefinition.getSorts();
        if(index >= 0 && index < sorts.size()) {
            ISort existingSort = (ISort)sorts.get(index);
            // Copies the new settings into the stored sort object in place, keeping its list slot,
            // then rebinds the field as insertSort does; a null sort leaves the stored one
            // untouched.
            if(sort instanceof ISort) {
                ((IClone)sort).copyTo(existingSort, true);
                IField sortField = existingSort.getSortField();
                IField field = this.dataDef.findField(sortField);
                if(field == null) {
                    ReportSDKSortException.throwReportSDKSortException(-2147213310, SDKResourceManager.getString("Error_SortFieldNotFound", this.locale));
                }
                existingSort.setSortField(field);
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    public void move(int fromIndex, int toIndex) throws ReportSDKException {
        this.dataDef.checkCanModify();
        this.checkSortIndex(fromIndex);
        this.moveSort(fromIndex, toIndex);
    }

    public void move(ISort sort, int toIndex) throws ReportSDKException {
        this.dataDef.checkCanModify();
        int fromIndex = this.findSortIndex(sort);
        if(fromIndex > -1) {
            this.moveSort(fromIndex, toIndex);
        }
    }

    private void moveSort(int fromIndex, int toIndex) throws ReportSDKException {
        this.moveSortAndRefresh(fromIndex, toIndex, true);
    }

    void moveSortAndRefresh(int fromIndex, int toIndex, boolean refresh) throws ReportSDKException {
        MoveFieldEdit edit = new MoveSortEdit();
        edit.setDataDefController(this.dataDef);
        edit.setMove(fromIndex, toIndex);
        this.dataDef.executeEdit(edit, false);
        // Public moves sync group sorts after the edit; reorderGroupSorts passes false and skips
        // this.
        if(refresh) {
            this.dataDef.getGroupController().syncGroupSorts();
        }
    }

    /*package*/
    int relocateSort(int fromIndex, int toIndex) {
        Sorts sorts = this.dataDef.dataDefinition.getSorts();
        ISort sort = (ISort)sorts.get(fromIndex);
        // toIndex is applied after removal, and out-of-range targets append: moving 0 to 2 in [a,
        // b, c] gives [b, c, a] and returns 2.
        sorts.remove(fromIndex);
        return this.insertSortInto(sorts, toIndex, sort);
    }

    public void remove(int index) throws ReportSDKException {
        this.dataDef.checkCanModify();
        this.checkSortIndex(index);
        this.removeSortAt(index);
    }

    public void remove(ISort sort) throws ReportSDKException {
        this.dataDef.checkCanModify();
        int index = this.findSortIndex(sort);
        if(index > -1) {
            this.removeSortAt(index);
        }
    }

    /*package*/
    int removeSortsForField(IField field, int index) throws ReportSDKException {
        IField groupField = null;
        // The affected group is that of a summary field, or the field itself when a group is built
        // on it; otherwise nothing is removed and the index comes back unchanged.
        if(field instanceof ISummaryField) {
            ISummaryField summaryField = (ISummaryField)field;
            IGroup group = summaryField.getGroup();
            if(group != null) {
                groupField = group.getConditionField();
            }
        } else {
            int groupIndex = this.dataDef.getGroupController().indexOfGroupOn(0, field);
            if(groupIndex >= 0) {
                groupField = field;
            }
        }
        if(groupField != null) {
            // drop the existing group sorts for this group, keeping the target index in step
            int groupCount = this.dataDef.getDataDefinition().getGroups().size();
            int sortIndex = this.indexOfGroupSort(0, groupField);
            // Each removal shrinks the group-sort region by one and shifts later sorts left, so
            // the search resumes at the same index. A target index after the removed sort moves
            // back, e.g. index 3 becomes 2 after removing slot 1.
            while(sortIndex >= 0 && sortIndex < groupCount) {
                this.removeSortAt(sortIndex);
                --groupCount;
                if(sortIndex < index) {
                    --index;
                }
                sortIndex = this.indexOfGroupSort(sortIndex, groupField);
            }
            // Then the plain sorts on the group's own field within the same region are removed the
            // same way.
            sortIndex = this.indexOfSortOn(0, groupField);
            while(sortIndex >= 0 && sortIndex < groupCount) {
                this.removeSortAt(sortIndex);
                --groupCount;
                if(sortIndex < index) {
                    --index;
                }
                sortIndex = this.indexOfSortOn(sortIndex, groupField);
            }
        }
        return index;
    }

    /*package*/
    void removeSortAt(int index) throws ReportSDKException {
        DataDefEdit edit = new RemoveSortEdit();
        edit.setDataDefController(this.dataDef);
        edit.setIndex(index);
        this.dataDef.executeEdit(edit, false);
        // Each removal through this method is followed by a sync with the group controller.
        this.dataDef.getGroupController().syncGroupSorts();
    }

    /*package*/
    void removeSortFromList(int index) {
        ArrayList sorts = this.dataDef.dataDefinition.getSorts();
        // Direct list removal, with no edit and no group sync.
        sorts.remove(index);
    }

    private void checkSortIndex(int index) throws ReportSDKException {
        ISort sort = null;
        Sorts sorts = this.dataDef.getDataDefinition().getSorts();
        int size = sorts.size();
        // Negative or too large indexes and empty slots all raise the same not-found sort
        // exception.
        if(index > -1 && index < size) {
            sort = sorts.getSort(index);
        }
        if(sort == null) {
            ReportSDKSortException.throwReportSDKSortException(-2147213308, SDKResourceManager.getString("Error_SortNotFound", this.locale));
        }
    }

    public void modifySortDirection(int index, SortDirection direction) throws ReportSDKException {
        this.dataDef.checkCanModify();
        // A null direction or a negative index is an argument error; an index past the end is
        // reported by checkSortIndex as a sort exception.
        if(direction == null || index < 0) {
            throw new IllegalArgumentException();
        } else {
            this.checkSortIndex(index);
            ISort sort = this.getSortAt(index);
            this.changeSortDirection(index, sort, direction);
        }
    }

    public void modifySortDirection(ISort sort, SortDirection direction) throws ReportSDKException {
        this.dataDef.checkCanModify();
        if(direction == null || sort == null) {
            throw new IllegalArgumentException();
        } else {
            // The clone below is taken from the passed sort, not from the stored sort at this
            // index.
            int index = this.findSortIndex(sort);
            this.changeSortDirection(index, sort, direction);
        }
    }

    private void changeSortDirection(int index, ISort sort, SortDirection direction) throws ReportSDKException {
        // The same direction does nothing. Otherwise a clone with the new direction replaces the
        // stored sort, and that replacement revalidates it, so a top-N-only direction on a plain
        // sort is refused.
        if(sort.getDirection() != direction) {
            ISort copy = (ISort)((IClone)sort).clone(true);
            copy.setDirection(direction);
            this.replaceSortAt(index, copy);
        }
    }
}
