/*
 * Reads a point and passes it to the device context's moveTo without drawing anything.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

class MetaMoveTo extends WMFRecord {
    Point point;

    boolean initialize(Metafile metafile) {
        try {
            this.point = readPoint16sRev();
            return true;
        } catch (IOException e) {
        }
        // Reached only when the read throws; point stays null and initialization fails.
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        devicecontext.moveTo(this.point);

        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.point);

        return stringbuffer.toString();
    }
}
