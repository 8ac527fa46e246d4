/*
 * Reads a rounded rectangle, first the corner ellipse size and then the outer rectangle, and
 * renders it as a fill followed by an outline.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

class MetaRoundRect extends WMFRecord {
    Rectangle rectangle;
    Dimension ellipseSize;

    boolean initialize(Metafile metafile) {
        try {
            // The corner size comes before the rectangle in the record, so it must be read first.
            this.ellipseSize = readSize16sRev();
            this.rectangle = readRectangle16sRev();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        // Both calls get the same rectangle and corner size, so the fill and the outline line up.
        devicecontext.fillRoundRectangle(this.rectangle, this.ellipseSize);
        devicecontext.drawRoundRectangle(this.rectangle, this.ellipseSize);

        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.rectangle).append(", ");
        stringbuffer.append(this.ellipseSize);

        return stringbuffer.toString();
    }
}
