/*
 * Base for bitmap-transfer records. Subclasses fill in the bitmap, rectangles, flip flags and
 * raster operation, and perform passes them all to the device context's drawBitmap, returning its
 * result.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.Rectangle;

class Meta_Blit
  extends WMFRecord
{
  DeviceIndependentBitmap bitmap;
  Rectangle sourceRect;
  Rectangle destinationRect;
  boolean flipLeftAndRight;
  boolean flipTopAndBottom;
  int rasterOp = DeviceContext.SRCCOPY;
  
  /**
   * Returns true when exactly one size is negative. Zero counts as non-negative, so 0 and -5 flip
   * but 0 and 5 do not.
   */
  boolean shouldFlip(int nSource, int nDest)
  {
    return (nSource >= 0) != (nDest >= 0);
  }
  
  /**
   * Any raster operation other than the seven listed marks the whole metafile as unrenderable, but
   * the record itself is not rejected.
   */
  void checkRasterOp(Metafile paramMetafile)
  {
    if ((this.rasterOp != DeviceContext.SRCCOPY) && (this.rasterOp != DeviceContext.NOTSRCCOPY) && (this.rasterOp != DeviceContext.PATCOPY) && (this.rasterOp != DeviceContext.PATINVERT) && (this.rasterOp != DeviceContext.DSTINVERT) && (this.rasterOp != DeviceContext.BLACKNESS) && (this.rasterOp != DeviceContext.WHITENESS)) {
      paramMetafile.cannotBeRendered();
    }
  }
  
  public boolean perform(DeviceContext paramDeviceContext, int index)
  {
    return paramDeviceContext.drawBitmap(this.bitmap, null, this.sourceRect, null, this.destinationRect, this.flipLeftAndRight, this.flipTopAndBottom, this.rasterOp);
  }
}
