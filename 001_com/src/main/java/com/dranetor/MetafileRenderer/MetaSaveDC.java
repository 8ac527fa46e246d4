/*
 * Carries no arguments; when performed, it asks the device context to save its current drawing
 * state for a later MetaRestoreDC.
 */
package com.dranetor.MetafileRenderer;

class MetaSaveDC extends WMFRecord {
    boolean initialize(Metafile metafile) {
        return true;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        devicecontext.saveGDIState();

        return true;
    }
}
