package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.awt.Rectangle;

class MetaSetWindowExtent
  extends Meta_SetCoordinateExtent
{
  boolean initialize(Metafile paramMetafile)
  {
    if (!super.initialize(paramMetafile)) {
      return false;
    }
    // The first window extent seen without a frame becomes the frame at the window origin read
    // before it. Sizes are made absolute, so an extent of (-200, 100) at 0,0 gives 0,0,200,100.
    if (paramMetafile.getFrame() == null) {
      Point origin = paramMetafile.windowOrigin;
      paramMetafile.setFrame(new Rectangle(origin.x, origin.y, (int) Math.abs(this.extent.x), (int) Math.abs(this.extent.y)));
    }
    return true;
  }
  
  public boolean perform(DeviceContext paramDeviceContext, int index)
  {
    paramDeviceContext.setWindowExtent(this.extent);
    return true;
  }
}
