/*
 * 16-bit counterpart of EMRPolyLine, reading the polygon through readPolygon16s with the same
 * false argument.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMR_PolyLine

class EMRPolyLine16 extends EMR_PolyLine
{

    EMRPolyLine16()
    {
    }

    Polygon readPolygon(int i)
        throws IOException
    {
        return readPolygon16s(i, false);
    }
}
