/*
 * Supplies 32-bit point reading to the shared Bézier parsing in EMR_PolyBezier, which obtains its
 * points through readPoint.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMR_PolyBezier

class EMRPolyBezier extends EMR_PolyBezier
{

    EMRPolyBezier()
    {
    }

    Point readPoint()
        throws IOException
    {
        return readPoint32s();
    }
}
