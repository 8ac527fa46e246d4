// Stand-in for the reporting SDK's client document event, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class ClientDocumentEvent {
    public ClientDocumentEvent(ClientDocument a0, String a1) {}
}
