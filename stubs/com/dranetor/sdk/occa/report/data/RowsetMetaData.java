// Stand-in for the reporting SDK's rowset metadata, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.xml.serialization.IXMLSerializable;

public class RowsetMetaData implements IRowsetMetaData, IXMLSerializable {
    public Object clone(boolean a0) { return null; }
    public Fields getDataFields() { return null; }
    public void setDataFields(Fields a0) {}
}
