// Stand-in for the reporting SDK's summary field interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface ISummaryField {
    IGroup getGroup();
    IField getSummarizedField();
    void setGroup(IGroup a0);
    void setSummarizedField(IField a0);
}
