/*
 * Base for multi-polyline records: initialize reads a rectangle, the polygon count, a total point
 * count, one point count per polygon, then each polygon's points through the subclass's
 * readPolygon. perform draws every polygon's outline in order and never moves the pen.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

abstract class EMR_PolyPolyLine extends EMFRecord
{
    private Polygon[] polygons;

    boolean initialize(Metafile metafile)
    {
        try
        {
            readRectangle32s(true);
            int nPolygons = readInt32s();
            if (nPolygons < 0 || nPolygons > valueLength)
                throw new IOException("Invalid polygon count: " + nPolygons);
            polygons = new Polygon[nPolygons];
            int[] polygonsTotalNumberOfPoints = new int[nPolygons];
            // The total is read only to move past it; the per-polygon counts that follow are what
            // size each polygon.
            readInt32s(); //Total number of points
            // All counts come before any points, so they must be collected first; e.g. counts 3
            // and 4 make the second loop read 3 points, then 4.
            for (int i = 0; i < polygons.length; ++i)
            {
                polygonsTotalNumberOfPoints[i] = readInt32s();
                if (polygonsTotalNumberOfPoints[i] < 0 || polygonsTotalNumberOfPoints[i] > valueLength)
                    throw new IOException("Invalid point count: " + polygonsTotalNumberOfPoints[i]);
            }
            for (int i = 0; i < polygons.length; ++i)
            {
                polygons[i] = readPolygon(polygonsTotalNumberOfPoints[i]);
            }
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
        for (int i = 0; i < polygons.length; ++i)
        {
            // False keeps the pen location unchanged for every polygon.
            dc.drawPolygon(polygons[i], false);
        }
        return true;
    }

    public String argumentsString()
    {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < polygons.length; ++i)
        {
            if (i > 0)
                result.append(", ");
            result.append(polygons[i].getBounds());
        }
        return result.toString();
    }
}
