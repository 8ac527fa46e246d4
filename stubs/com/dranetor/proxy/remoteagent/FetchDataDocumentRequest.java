// Stand-in for the reporting SDK's fetch data document request, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class FetchDataDocumentRequest {}
