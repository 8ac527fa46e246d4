/*
 * Reads an unsigned polygon fill mode and hands it to the device context, whose result becomes the
 * record's result.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaSetPolyFillMode extends WMFRecord {
    int polyFillMode;

    boolean initialize(Metafile metafile) {
        try {
            // Stored unchecked; values from 0 to 65535 pass through.
            this.polyFillMode = readInt16u();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        return devicecontext.setPolyFillMode(this.polyFillMode);
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.polyFillMode);

        return stringbuffer.toString();
    }
}
