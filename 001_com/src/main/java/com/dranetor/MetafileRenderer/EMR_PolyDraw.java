/*
 * Base for path records: initialize reads a rectangle, a point count, that many points through the
 * subclass's readPoint, then one type byte per point. perform hands both arrays to the device
 * context's drawPath, which pairs them by index.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

abstract class EMR_PolyDraw extends EMFRecord
{
    private Point[] points;
    private byte[] pointTypes;

    boolean initialize(Metafile metafile)
    {
        try
        {
            readRectangle32s(true);
            int nPoints = readInt32s();
            if (nPoints < 0 || nPoints > valueLength)
                throw new IOException("Invalid point count: " + nPoints);
            points = new Point[nPoints];
            for (int i = 0; i < nPoints; ++i)
                points[i] = readPoint();
            // The type bytes follow all the points, so they can only be read after the point loop;
            // the array length matches the points so indices line up.
            pointTypes = new byte[nPoints];
            readFully(pointTypes);
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    abstract Point readPoint() throws IOException;

    public boolean perform(DeviceContext dc, int index)
    {
        dc.drawPath(points, pointTypes);
        return true;
    }

    public String argumentsString()
    {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < points.length; ++i)
        {
            if (i > 0)
                result.append(", ");
            // Prints each point followed by its type byte, so three points give six
            // comma-separated items.
            result.append(points[i]).append(", ");
            result.append(pointTypes[i]);
        }
        return result.toString();
    }
}
