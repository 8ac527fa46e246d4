/*
 * Holds the bitmap, background colour, source rectangle and transform, destination rectangle, flip
 * flags and raster operation of a bitmap transfer record. When performed, it passes all of them
 * unchanged to the device context's drawBitmap and returns that call's result. checkRasterOp flags
 * the metafile as unrenderable when the raster operation is not one of the seven listed codes.
 */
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
    /**
     * Defaults to a plain source copy, so a record that never sets it copies the source pixels.
     */
    int rasterOp = DeviceContext.SRCCOPY;

    /**
     * True when exactly one of the two values is negative, e.g. src 10 and dst -10 gives true;
     * zero counts as non-negative.
     */
    boolean shouldFlip(int src, int dst)
    {
        return (src >= 0) != (dst >= 0);
    }

    void checkRasterOp(Metafile metafile)
    {
        if ( !(rasterOp == DeviceContext.SRCCOPY //rop(s) == srcCopy
            || rasterOp == DeviceContext.NOTSRCCOPY //rop(~s) == notSrcCopy
            || rasterOp == DeviceContext.PATCOPY //rop(p) == patCopy
            || rasterOp == DeviceContext.PATINVERT //rop(p^d) == patInvert
            || rasterOp == DeviceContext.DSTINVERT //rop(~d) == dstInvert
            || rasterOp == DeviceContext.BLACKNESS //blackness
            || rasterOp == DeviceContext.WHITENESS //whiteness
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
