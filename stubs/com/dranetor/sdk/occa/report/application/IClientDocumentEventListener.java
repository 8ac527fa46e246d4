// Stand-in for the reporting SDK's client document event listener interface, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public interface IClientDocumentEventListener {
    void onClosed(ClientDocumentEvent a0);
    void onClosing(ClientDocumentEvent a0);
    void onPropertyChanged(ClientDocumentEvent a0);
    void onPropertyChanging(ClientDocumentEvent a0);
    void onSaved(ClientDocumentEvent a0);
    void onSaving(ClientDocumentEvent a0);
    boolean preClosing(ClientDocumentEvent a0);
    boolean preSaving(ClientDocumentEvent a0);
}
