// Stand-in for the reporting SDK's modify result field request, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import com.dranetor.xml.serialization.IXMLSerializable;

public class ModifyResultFieldRequest extends RequestBase {
    public void setID(Object a0) {}
    public void setOldReqObject(IXMLSerializable a0) {}
    public void setReqObject(IXMLSerializable a0) {}
}
