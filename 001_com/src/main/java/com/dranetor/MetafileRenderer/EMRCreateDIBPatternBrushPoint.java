/*
 * Reads a bitmap pattern brush record and reuses the parent's perform, so createBrush receives a
 * texture paint built from the bitmap instead of a solid colour.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.Paint;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMRCreateBrushIndirect, Metafile, DeviceContext

class EMRCreateDIBPatternBrushPoint extends EMRCreateBrushIndirect
{

    private DeviceIndependentBitmap bitmap;

    EMRCreateDIBPatternBrushPoint()
    {
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            objectN = readInt32s();
            // Style starts at 1 and becomes 0 only once a bitmap has been decoded, so a record
            // with zero sizes or a failed bitmap read keeps style 1.
            style = 1;
            int usage = readInt32s();
            if(usage == 1)
            {
                // This only flags the metafile; parsing of the record carries on.
                metafile.cannotBeRendered();
            }
            int headerOffset = readOffset32s();
            int headerSize = readInt32s();
            int bitsOffset = readOffset32s();
            int bitsSize = readInt32s();
            if(headerSize > 0 && bitsSize > 0)
            {
                bitmap = readDIB(headerOffset, bitsOffset);
                if(bitmap != null)
                {
                    style = 0;
                }
            }
        }
        catch(IOException ioexception)
        {
            return false;
        }
        // Reached only when every read succeeded, and it runs even when bitmap is still null.
        checkDIB(bitmap, metafile);
        return true;
    }

    Paint getPaint(DeviceContext devicecontext)
    {
        // With no bitmap this falls back to the inherited paint field, which this initialize does
        // not set.
        return bitmap == null ? paint : devicecontext.createTexturePaint(bitmap);
    }
}
