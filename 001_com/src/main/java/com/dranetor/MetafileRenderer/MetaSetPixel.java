/*
 * Reads a colour and a point, then sets that single pixel on the device context.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

class MetaSetPixel extends WMFRecord {
    Point location;
    Color colour;

    boolean initialize(Metafile metafile) {
        try {
            // The colour precedes the point in the record, so the order of these reads matters.
            this.colour = readColour();
            this.location = readPoint16sRev();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        devicecontext.setPixel(this.location, this.colour);

        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        // Prints the location first, although the record stores the colour first.
        stringbuffer.append(this.location).append(", ");
        stringbuffer.append(this.colour);

        return stringbuffer.toString();
    }
}
