// Stand-in for the reporting SDK's group interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IGroup {
    IField getConditionField();
    IGroupOptions getOptions();
}
