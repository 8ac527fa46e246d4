// Stand-in for the reporting SDK's refresh data request, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class RefreshDataRequest {}
