/*
 * Extended pen record that fills the inherited pen fields from a longer layout. It may also load a
 * bitmap, which getPaint turns into a texture paint for the inherited perform. The bitmap's header
 * and bits locations are read first, but the bitmap itself is fetched by offset only after the
 * rest of the record has been parsed.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.Paint;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMRCreatePen, Metafile, DeviceContext

class EMRExtCreatePen extends EMRCreatePen
{

    private DeviceIndependentBitmap bitmap;

    EMRExtCreatePen()
    {
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            objectN = readInt32s();
            int headerOffset = readOffset32s();
            int headerSize = readInt32s();
            int bitsOffset = readOffset32s();
            int bitsSize = readInt32s();
            int penFlags = readInt32s();
            penType = penFlags & 0xf0000;
            penStyle = penFlags & 0xf;
            capStyle = penFlags & 0xf00;
            joinStyle = penFlags & 0xf000;
            size = readInt32s();
            int brushStyle = readInt32s();
            // A brush style of 1 forces pen style 5, and the check below then skips loading any
            // bitmap for such a pen.
            if(brushStyle == 1)
            {
                penStyle = 5;
            }
            paint = readColour();
            int hatch = readInt32s();
            int styleEntryCount = readInt32s();
            // Each entry takes four bytes, so the count is capped by what the record could hold
            // before the array is allocated. A 100-byte value allows at most 25 entries, and a
            // larger count makes initialize fail.
            if(styleEntryCount > valueLength / 4)
            {
                throw new IOException("Style entry count exceeds record length");
            }
            int styleEntries[];
            if(styleEntryCount > 0)
            {
                styleEntries = new int[styleEntryCount];
                for(int index = 0; index < styleEntryCount; index++)
                {
                    styleEntries[index] = readInt32s();
                }

            }
            // Needs the type bits to equal 0x10000 exactly, a style other than 5, and a non-empty
            // header and bits.
            if((penFlags & 0xf0000) == 0x10000 && penStyle != 5 && headerSize > 0 && bitsSize > 0)
            {
                bitmap = readDIB(headerOffset, bitsOffset);
            }
        }
        catch(IOException ioexception)
        {
            return false;
        }
        checkDIB(bitmap, metafile);
        return true;
    }

    Paint getPaint(DeviceContext devicecontext)
    {
        return bitmap == null ? paint : devicecontext.createTexturePaint(bitmap);
    }
}
