/*
 * Decodes a pen-creation record and replays it through the device context's createPen. The record
 * holds a slot number, a packed flags word that is split into type, style, cap and join fields, a
 * width and a colour. Subclasses reuse these fields and perform, and override initialize and
 * getPaint.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Dimension;
import java.awt.Paint;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord, Metafile, DeviceContext

class EMRCreatePen extends EMFRecord
{

    int objectN;
    int penType;
    int penStyle;
    int capStyle;
    int joinStyle;
    int size;
    Paint paint;

    EMRCreatePen()
    {
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            objectN = readInt32s();
            int penFlags = readInt32s();
            // The masks leave each field in its original bit position rather than shifting it. For
            // flags 0x10203 the fields are type 0x10000, style 0x3, cap 0x200 and join 0x0, so
            // code comparing them must use unshifted constants.
            penType = penFlags & 0xf0000;
            penStyle = penFlags & 0xf;
            capStyle = penFlags & 0xf00;
            joinStyle = penFlags & 0xf000;
            // Only the width of the stored size becomes the pen size; the height is read to move
            // past it and then dropped.
            Dimension dimension = readSize32s();
            size = dimension.width;
            paint = readColour();
            return true;
        }
        catch(IOException ioexception)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        devicecontext.createPen(objectN, penType, penStyle, capStyle, joinStyle, size, getPaint(devicecontext));
        return true;
    }

    /**
     * Plain colour here; EMRExtCreatePen overrides this to supply a bitmap texture.
     */
    Paint getPaint(DeviceContext devicecontext)
    {
        return paint;
    }

    public String argumentsString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(objectN).append(", ");
        stringbuffer.append(penType).append(", ");
        stringbuffer.append(penStyle).append(", ");
        stringbuffer.append(capStyle).append(", ");
        stringbuffer.append(joinStyle).append(", ");
        stringbuffer.append(size).append(", ");
        stringbuffer.append(paint);
        return stringbuffer.toString();
    }
}
