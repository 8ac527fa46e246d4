// Stand-in for the reporting SDK's group controller (what DataDefController.getGroupController() returns), which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IField;
import com.dranetor.sdk.occa.report.data.IGroup;

public class GroupController {
    public void add(int a0, IGroup a1) {}
    public boolean canGroupOn(IField a0) { return false; }
    public int findGroupIndex(int a0, IField a1) { return 0; }
    public IGroup getGroupAt(int a0) { return null; }
    public int indexOfGroupOn(int a0, IField a1) { return 0; }
    public void syncGroupSorts() {}
}
