/*
 * Supplies EMR_PolyPolygon with polygons read from 32-bit coordinates; unlike the polyline
 * variants, it passes true as the second argument.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMR_PolyPolygon

class EMRPolyPolygon extends EMR_PolyPolygon
{

    EMRPolyPolygon()
    {
    }

    Polygon readPolygon(int i)
        throws IOException
    {
        return readPolygon32s(i, true);
    }
}
