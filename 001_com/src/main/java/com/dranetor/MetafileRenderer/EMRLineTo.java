/*
 * Reads one end point and on playback asks the device context to draw a line to it. The record
 * carries no start point, so the line's start comes from state held by the device context, such as
 * the position set by EMRMoveToEx.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord, Metafile, DeviceContext

class EMRLineTo extends EMFRecord
{

    private Point endPoint;

    EMRLineTo()
    {
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            endPoint = readPoint32s();
            return true;
        }
        catch(IOException ioexception)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        devicecontext.drawLineTo(endPoint);
        return true;
    }

    public String argumentsString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(endPoint);
        return stringbuffer.toString();
    }
}
