/*
 * Reads an unsigned stretch mode and passes it to the device context, returning that call's result
 * as the record's outcome.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaSetStretchBlitMode extends WMFRecord {
    int stretchBlitMode;

    boolean initialize(Metafile metafile) {
        try {
            // No range check is made here; the raw 16-bit value is kept.
            this.stretchBlitMode = readInt16u();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        return devicecontext.setStretchBlitMode(this.stretchBlitMode);
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.stretchBlitMode);

        return stringbuffer.toString();
    }
}
