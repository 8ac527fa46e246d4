/*
 * Reads an unsigned object number and asks the device context to delete the object stored under
 * that number.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaDeleteObject extends WMFRecord {
    private int objectN;

    boolean initialize(Metafile metafile) {
        try {
            this.objectN = readInt16u();
            return true;
        } catch (IOException e) {
        }
        // Reached only when the read throws, so a truncated record fails initialization.
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        devicecontext.deleteObject(this.objectN);

        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.objectN);

        return stringbuffer.toString();
    }
}
