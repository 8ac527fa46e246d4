/*
 * Decodes a brush-creation record into an object slot number, a style, a colour and a hatch value,
 * and on playback hands them to the device context's createBrush. initialize must run before
 * perform, because perform uses the fields it fills. The four reads follow the record's byte
 * order, and any IOException makes initialize return false. Subclasses override initialize and
 * getPaint to replace the plain colour with a bitmap texture.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Paint;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord, Metafile, DeviceContext

class EMRCreateBrushIndirect extends EMFRecord
{

    int objectN;
    int style;
    Paint paint;
    int hatch;

    EMRCreateBrushIndirect()
    {
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            objectN = readInt32s();
            style = readInt32s();
            paint = readColour();
            hatch = readInt32s();
            return true;
        }
        catch(IOException ioexception)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        devicecontext.createBrush(objectN, style, getPaint(devicecontext), hatch);
        return true;
    }

    /**
     * Hook for subclasses; here it ignores the context and returns the colour read in initialize.
     */
    Paint getPaint(DeviceContext devicecontext)
    {
        return paint;
    }

    public String argumentsString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(objectN).append(", ");
        stringbuffer.append(style).append(", ");
        stringbuffer.append(paint).append(", ");
        stringbuffer.append(hatch);
        return stringbuffer.toString();
    }
}
