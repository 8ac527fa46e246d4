/*
 * Reads an unsigned background mode and hands it to the device context, whose return value decides
 * whether the record succeeded.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaSetBackMode extends WMFRecord {
    int backgroundMode;

    boolean initialize(Metafile metafile) {
        try {
            // No range check happens here; any value from 0 to 65535 is passed on.
            this.backgroundMode = readInt16u();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        return devicecontext.setBackgroundMode(this.backgroundMode);
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.backgroundMode);

        return stringbuffer.toString();
    }
}
