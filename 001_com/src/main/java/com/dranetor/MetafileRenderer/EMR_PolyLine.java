/*
 * Base for polyline records: initialize reads a rectangle and a point count, then asks the
 * subclass's readPolygon for that many points. perform draws the outline through drawPolygon,
 * passing the pen flag.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

abstract class EMR_PolyLine extends EMFRecord
{
    private Polygon polygon;
    boolean updatePenLocation = false;

    boolean initialize(Metafile metafile)
    {
        try
        {
            // The rectangle read here is not kept.
            readRectangle32s(true);
            int nPoints = readInt32s();
            if (nPoints < 0 || nPoints > valueLength)
                throw new IOException("Invalid point count: " + nPoints);
            polygon = readPolygon(nPoints);
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    abstract Polygon readPolygon(int nPoints) throws IOException;

    public boolean perform(DeviceContext dc, int index)
    {
        dc.drawPolygon(polygon, updatePenLocation);
        return true;
    }

    public String argumentsString()
    {
        StringBuffer result = new StringBuffer();
        // Only the bounding box is printed, not the individual points.
        result.append(polygon.getBounds());
        return result.toString();
    }

}
