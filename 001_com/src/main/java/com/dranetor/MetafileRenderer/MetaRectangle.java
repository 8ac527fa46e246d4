/*
 * Reads a rectangle and renders it as a fill followed by an outline, so the border is painted over
 * the interior.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class MetaRectangle extends WMFRecord {
    Rectangle rectangle;

    boolean initialize(Metafile metafile) {
        try {
            this.rectangle = readRectangle16sRev();
            return true;
        } catch (IOException e) {
        }
        // Reached only when reading fails; initialize then returns false and the rectangle stays
        // null.
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        devicecontext.fillRectangle(this.rectangle);
        devicecontext.drawRectangle(this.rectangle);

        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.rectangle);

        return stringbuffer.toString();
    }
}
