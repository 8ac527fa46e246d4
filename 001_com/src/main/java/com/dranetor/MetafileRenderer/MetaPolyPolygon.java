/*
 * Reads several polygons from one record, fills them all in a single call and then outlines each
 * one.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class MetaPolyPolygon extends WMFRecord {
    Polygon[] polygons;

    boolean initialize(Metafile metafile) {
        try {
            int i = readInt16u();
            // The record lists every polygon's point count before any point. For example, two
            // polygons of 3 and 4 points read 2, 3 and 4, then 3 points, then 4 points.
            this.polygons = new Polygon[i];

            int[] pointCounts = new int[this.polygons.length];

            for (int j = 0; j < this.polygons.length; ++j) {
                pointCounts[j] = readInt16u();
            }

            for (int k = 0; k < this.polygons.length; ++k) {
                this.polygons[k] = readPolygon16s(pointCounts[k], true);
            }

            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        // All polygons are filled in one call before any outline is drawn, so the outlines end up
        // over the fills.
        devicecontext.fillPolygons(this.polygons);

        for (int i = 0; i < this.polygons.length; ++i) {
            devicecontext.drawPolygon(this.polygons[i], false);
        }

        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        // A record with zero polygons prints an empty string.
        for (int i = 0; i < this.polygons.length; ++i) {
            if (i > 0)
                stringbuffer.append(", ");
            stringbuffer.append(this.polygons[i].getBounds());
        }

        return stringbuffer.toString();
    }
}
