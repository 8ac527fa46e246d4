// Stand-in for the reporting SDK's server agent listener, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public interface ServerAgentListener {}
