/*
 * Same as EMRPolyBezier, except that points are read from 16-bit coordinates through readPoint16s.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMR_PolyBezier

class EMRPolyBezier16 extends EMR_PolyBezier
{

    EMRPolyBezier16()
    {
    }

    Point readPoint()
        throws IOException
    {
        return readPoint16s();
    }
}
