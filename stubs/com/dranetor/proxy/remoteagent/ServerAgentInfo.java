// Stand-in for the reporting SDK's server agent info, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import com.dranetor.xml.serialization.IXMLSerializable;

public class ServerAgentInfo implements IXMLSerializable {
    public int getServerVersion() { return 0; }
    public void setAgentId(String a0) {}
}
