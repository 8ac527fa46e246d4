/*
 * Reads an unsigned object number and asks the device context to select that object, returning the
 * device context's result.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaSelectObject extends WMFRecord {
    int objectN;

    boolean initialize(Metafile metafile) {
        try {
            // Read as unsigned, so the value ranges from 0 to 65535.
            this.objectN = readInt16u();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        return devicecontext.selectObject(false, this.objectN);
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.objectN);

        return stringbuffer.toString();
    }
}
