/*
 * Supplies the 8-bit string reader to the shared text-output parsing in EMR_UniTextOut, which
 * calls readString with a length.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMR_UniTextOut

class EMRExtTextOutA extends EMR_UniTextOut
{

    EMRExtTextOutA()
    {
    }

    String readString(int i)
        throws IOException
    {
        return readStringA(i);
    }
}
