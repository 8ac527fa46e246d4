/*
 * Reads an ellipse's bounding rectangle and renders it as a fill followed by an outline.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class MetaEllipse extends WMFRecord {
    /**
     * Set by initialize; it stays null if the read fails.
     */
    Rectangle bounds;

    boolean initialize(Metafile metafile) {
        try {
            this.bounds = readRectangle16sRev();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        // Filling first lets the outline drawn next sit on top of the interior.
        devicecontext.fillEllipse(this.bounds);
        devicecontext.drawEllipse(this.bounds);

        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.bounds);

        return stringbuffer.toString();
    }
}
