/*
 * Reads a point count and that many points into a polygon, then strokes it without filling.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class MetaPolyLine extends WMFRecord {
    Polygon polygon;

    boolean initialize(Metafile metafile) {
        try {
            // The count read first decides how many points follow; false is passed where
            // MetaPolygon passes true.
            this.polygon = readPolygon16s(readInt16u(), false);
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        devicecontext.drawPolygon(this.polygon, false);

        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        // Only the bounding box is printed, not the individual points.
        stringbuffer.append(this.polygon.getBounds());

        return stringbuffer.toString();
    }
}
