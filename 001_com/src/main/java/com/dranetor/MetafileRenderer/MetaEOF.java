/*
 * Marks the end of the record list; it reads nothing and draws nothing.
 */
package com.dranetor.MetafileRenderer;

class MetaEOF extends IgnorableWMFRecord {
    boolean initialize(Metafile metafile) {
        return true;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        return true;
    }
}
