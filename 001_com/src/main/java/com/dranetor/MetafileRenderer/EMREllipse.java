/*
 * Reads a bounding rectangle and on playback paints the ellipse inscribed in it, first its
 * interior and then its outline.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord, Metafile, DeviceContext

class EMREllipse extends EMFRecord
{

    private Rectangle bounds;

    EMREllipse()
    {
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            bounds = readRectangle32s(true);
            return true;
        }
        catch(IOException ioexception)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        // Filling first lets the outline drawn next sit on top of the filled edge instead of being
        // partly covered by it.
        devicecontext.fillEllipse(bounds);
        devicecontext.drawEllipse(bounds);
        return true;
    }

    public String argumentsString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(bounds);
        return stringbuffer.toString();
    }
}
