/*
 * Base for polygon records: initialize reads a rectangle and a point count, then asks the
 * subclass's readPolygon for that many points. perform fills the polygon and then draws its
 * outline.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

abstract class EMR_Polygon extends EMFRecord
{
    private Polygon polygon;

    boolean initialize(Metafile metafile)
    {
        try
        {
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
        // Filling first lets the outline drawn next sit on top of the fill.
        dc.fillPolygon(polygon);
        dc.drawPolygon(polygon, false);
        return true;
    }

    public String argumentsString()
    {
        StringBuffer result = new StringBuffer();
        result.append(polygon.getBounds());
        return result.toString();
    }
}
