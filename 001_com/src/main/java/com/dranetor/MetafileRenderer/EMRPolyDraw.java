/*
 * Supplies 32-bit point reading to the shared EMR_PolyDraw parsing, which obtains its points
 * through readPoint.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMR_PolyDraw

class EMRPolyDraw extends EMR_PolyDraw
{

    EMRPolyDraw()
    {
    }

    Point readPoint()
        throws IOException
    {
        return readPoint32s();
    }
}
