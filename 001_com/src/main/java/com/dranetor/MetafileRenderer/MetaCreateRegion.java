/*
 * Reads a region record into an AWT Area during initialize and hands that area to the device
 * context when the record is performed.
 */
package com.dranetor.MetafileRenderer;

import java.awt.geom.Area;
import java.io.IOException;

class MetaCreateRegion extends WMFRecord {
    private Area area;

    boolean initialize(Metafile metafile) {
        try {
            // The four leading 16-bit values are read only to move past them; none of them is
            // kept.
            readInt16s();
            readInt16s();
            readInt16s();
            readInt16s();
            this.area = readRegion16s();

            return true;
        }
        catch (IOException e) {
            return false;
        }
    }

    public boolean perform(DeviceContext deviceContext, int index) {
        deviceContext.createRegion(-1, this.area);

        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        // A null area prints "null"; otherwise only the region's bounding rectangle is shown.
        stringbuffer.append(this.area == null ? null : (Object)this.area.getBounds());

        return stringbuffer.toString();
    }
}
