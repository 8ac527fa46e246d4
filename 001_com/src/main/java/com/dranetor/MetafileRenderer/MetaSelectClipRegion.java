/*
 * Reads one word and discards it; performing the record passes null to setClipShape, whose result
 * becomes the record's result.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaSelectClipRegion extends WMFRecord {
    boolean initialize(Metafile metafile) {
        try {
            readInt16u();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        return devicecontext.setClipShape(null);
    }
}
