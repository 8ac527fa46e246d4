/*
 * Supplies EMR_PolyPolyLine with each polygon it requests, read from 32-bit coordinates with false
 * as the second argument.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMR_PolyPolyLine

class EMRPolyPolyLine extends EMR_PolyPolyLine
{

    EMRPolyPolyLine()
    {
    }

    Polygon readPolygon(int i)
        throws IOException
    {
        return readPolygon32s(i, false);
    }
}
