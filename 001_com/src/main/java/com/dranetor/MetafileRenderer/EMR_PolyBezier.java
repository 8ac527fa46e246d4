/*
 * Base for Bezier records: initialize skips past a leading rectangle, reads a point count, then
 * reads that many points through the subclass's readPoint. perform hands the points and the pen
 * flag to the device context's drawBezier.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

abstract class EMR_PolyBezier extends EMFRecord
{
    private Point[] points;
    /**
     * Passed as-is to drawBezier; false unless a subclass sets it.
     */
    boolean updatePenLocation = false;

    boolean initialize(Metafile metafile)
    {
        try
        {
            readRectangle32s(true);
            int nPoints = readInt32s();
            // A count such as 500 in a record whose valueLength is 40 is rejected, so the array is
            // never longer than the record's value.
            if (nPoints < 0 || nPoints > valueLength)
                throw new IOException("Invalid point count: " + nPoints);
            points = new Point[nPoints];
            for (int i = 0; i < nPoints; ++i)
                points[i] = readPoint();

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
        dc.drawBezier(points, updatePenLocation);
        return true;
    }

    public String argumentsString()
    {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < points.length; ++i)
        {
            if (i > 0)
                result.append(", ");
            result.append(points[i]);
        }
        return result.toString();
    }
}
