/*
 * Reads a horizontal and a vertical offset and on playback asks the device context to shift its
 * clip shape by them, returning that call's result. Both offsets are signed 32-bit values read x
 * first, so negative shifts are possible.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord, Metafile, DeviceContext

class EMROffsetClipRegion extends EMFRecord
{

    private int xOffset;
    private int yOffset;

    EMROffsetClipRegion()
    {
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            xOffset = readInt32s();
            yOffset = readInt32s();
            return true;
        }
        catch(IOException ioexception)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        return devicecontext.offsetClipShape(xOffset, yOffset);
    }

    public String argumentsString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(xOffset).append(", ");
        stringbuffer.append(yOffset);
        return stringbuffer.toString();
    }
}
