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
  /**
   * This raster op is used unless a subclass reads another one.
   */
  int rasterOp = 13369376 /* 0xCC0020 */;
  
  /**
   * True when exactly one of the two sizes is negative, with zero counted as non-negative. 100 to
   * -100 flips; -100 to -100 does not.
   */
  boolean shouldFlip(int nSource, int nDest)
  {
    return (nSource >= 0) != (nDest >= 0);
  }
  
  void checkRasterOp(Metafile paramMetafile)
  {
    // Any raster op outside this fixed set marks the whole metafile unrenderable; the record
    // itself is still kept.
    if ((this.rasterOp != 13369376 /* 0xCC0020 */) && (this.rasterOp != 3342344 /* 0x330008 */) && (this.rasterOp != 15728673 /* 0xF00021 */) && (this.rasterOp != 5898313 /* 0x5A0049 */) && (this.rasterOp != 5570569 /* 0x550009 */) && (this.rasterOp != 66 /* 0x42 */) && (this.rasterOp != 16711778 /* 0xFF0062 */)) {
      paramMetafile.cannotBeRendered();
    }
  }
  
  public boolean perform(DeviceContext paramDeviceContext, int index)
  {
    return paramDeviceContext.drawBitmap(this.bitmap, null, this.sourceRect, null, this.destinationRect, this.flipLeftAndRight, this.flipTopAndBottom, this.rasterOp);
  }
}
