package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

class EMR_Blit extends EMFRecord
{
    DeviceIndependentBitmap bitmap;
    Color sourceBackColour;
    Rectangle sourceRect;
    AffineTransform sourceTransform;
    Rectangle destinationRect;
    boolean flipLeftAndRight;
    boolean flipTopAndBottom;
    int rasterOp = 0xCC0020;

    /**
     * True when source and destination extents have opposite signs. For example, src 10 and dst
     * -10 give true, while -10 and -10 give false.
     */
    boolean shouldFlip(int src, int dst)
    {
        return (src >= 0) != (dst >= 0);
    }

    /**
     * Any raster op outside this list marks the whole metafile as unrenderable instead of drawing
     * an approximation.
     */
    void checkRasterOp(Metafile metafile)
    {
        if ( !(rasterOp == 0xCC0020 //rop(s) == srcCopy
            || rasterOp == 0x330008 //rop(~s) == notSrcCopy
            || rasterOp == 0x00F00021 //rop(p) == patCopy
            || rasterOp == 0x005A0049 //rop(p^d) == patInvert
            || rasterOp == 0x00550009 //rop(~d) == dstInvert
            || rasterOp == 0x00000042 //blackness
            || rasterOp == 0x00FF0062 //whiteness
             ) )
        {
            metafile.cannotBeRendered();
        }
    }

    public boolean perform(DeviceContext dc, int index)
    {
        return dc.drawBitmap(
            bitmap, sourceBackColour, sourceRect, sourceTransform, destinationRect, flipLeftAndRight, flipTopAndBottom, rasterOp);
    }
}
