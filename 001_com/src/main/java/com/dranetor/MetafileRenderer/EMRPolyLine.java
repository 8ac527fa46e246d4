/*
 * Supplies EMR_PolyLine with a polygon of the requested point count, read from 32-bit coordinates
 * with false as the second argument.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMR_PolyLine

class EMRPolyLine extends EMR_PolyLine
{

    EMRPolyLine()
    {
    }

    Polygon readPolygon(int i)
        throws IOException
    {
        return readPolygon32s(i, false);
    }
}
