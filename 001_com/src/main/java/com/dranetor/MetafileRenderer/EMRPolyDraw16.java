/*
 * 16-bit counterpart of EMRPolyDraw: the shared EMR_PolyDraw parsing gets its points from
 * readPoint16s.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMR_PolyDraw

class EMRPolyDraw16 extends EMR_PolyDraw
{

    EMRPolyDraw16()
    {
    }

    Point readPoint()
        throws IOException
    {
        return readPoint16s();
    }
}
