// Stand-in for the reporting SDK's modify object request, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import com.dranetor.xml.serialization.IXMLSerializable;

public class ModifyObjectRequest extends RequestBase implements IXMLSerializable {
    public void setID(Object a0) {}
    public void setReqObject(IXMLSerializable a0) {}
}
