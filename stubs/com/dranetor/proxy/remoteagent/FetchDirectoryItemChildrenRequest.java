// Stand-in for the reporting SDK's fetch directory item children request, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import com.dranetor.xml.serialization.IXMLSerializable;

public class FetchDirectoryItemChildrenRequest implements IXMLSerializable {
    public void setConnectionDirectoryRemoteID(String a0) {}
    public void setID(Object a0) {}
    public void setParent(Object a0) {}
}
