/*
 * Reads a single point and on playback sets the device context's position there without drawing.
 * Position-based records such as EMRLineTo carry only an end point and rely on this state, so this
 * record's place in the stream matters.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord, Metafile, DeviceContext

class EMRMoveToEx extends EMFRecord
{

    private Point point;

    EMRMoveToEx()
    {
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            point = readPoint32s();
            return true;
        }
        catch(IOException ioexception)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        devicecontext.moveTo(point);
        return true;
    }

    public String argumentsString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(point);
        return stringbuffer.toString();
    }
}
