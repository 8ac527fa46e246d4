/*
 * Shifts the current clip shape by a signed offset read from the record; the device context's
 * return value becomes the record's result.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaOffsetClipRegion extends WMFRecord {
    int xOffset;
    int yOffset;

    boolean initialize(Metafile metafile) {
        try {
            // The record stores Y before X, so the reads run in that order.
            this.yOffset = readInt16s();
            this.xOffset = readInt16s();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        return devicecontext.offsetClipShape(this.xOffset, this.yOffset);
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.xOffset).append(", ");
        stringbuffer.append(this.yOffset);

        return stringbuffer.toString();
    }
}
