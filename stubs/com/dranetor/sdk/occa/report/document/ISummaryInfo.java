// Stand-in for the reporting SDK's document summary info interface, which is not in the repository.
package com.dranetor.sdk.occa.report.document;

public interface ISummaryInfo {
    void setAuthor(Object a0);
    void setComments(Object a0);
    void setIsSavingWithPreview(Object a0);
    void setKeywords(Object a0);
    void setSubject(Object a0);
    void setTitle(Object a0);
}
