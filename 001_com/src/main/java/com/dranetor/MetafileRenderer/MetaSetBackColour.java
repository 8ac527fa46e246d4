/*
 * Reads a colour and sets it as the device context's background paint; the record succeeds only if
 * that call does.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

class MetaSetBackColour extends WMFRecord {
    Color backgroundColour;

    boolean initialize(Metafile metafile) {
        try {
            this.backgroundColour = readColour();
            return true;
        } catch (IOException e) {
        }
        // A failed read leaves the colour null and makes initialize return false.
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        return devicecontext.setBackgroundPaint(this.backgroundColour);
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.backgroundColour);

        return stringbuffer.toString();
    }
}
