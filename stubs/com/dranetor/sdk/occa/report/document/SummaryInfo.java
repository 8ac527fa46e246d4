// Stand-in for the reporting SDK's document summary info, which is not in the repository.
package com.dranetor.sdk.occa.report.document;

import com.dranetor.xml.serialization.IXMLSerializable;

public class SummaryInfo implements ISummaryInfo, IXMLSerializable {
    public void setAuthor(Object a0) {}
    public void setComments(Object a0) {}
    public void setIsSavingWithPreview(Object a0) {}
    public void setKeywords(Object a0) {}
    public void setSubject(Object a0) {}
    public void setTitle(Object a0) {}
}
