/*
 * Reads an end point and passes it to drawLineTo on the device context.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

class MetaLineTo extends WMFRecord {
    Point endPoint;

    boolean initialize(Metafile metafile) {
        try {
            this.endPoint = readPoint16sRev();
            return true;
        } catch (IOException e) {
        }
        // Reached only on a read failure; endPoint then stays null and initialize returns false.
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        devicecontext.drawLineTo(this.endPoint);

        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.endPoint);

        return stringbuffer.toString();
    }
}
