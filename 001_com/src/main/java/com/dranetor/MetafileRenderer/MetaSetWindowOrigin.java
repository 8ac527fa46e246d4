/*
 * Reads an origin point, stores it on the metafile, and sets it as the window origin when
 * performed.
 */
package com.dranetor.MetafileRenderer;

class MetaSetWindowOrigin
  extends Meta_SetCoordinateOrigin
{
  boolean initialize(Metafile paramMetafile)
  {
    if (!super.initialize(paramMetafile)) {
      return false;
    }
    // A later window extent record uses this origin to place the metafile frame.
    paramMetafile.windowOrigin = this.origin;
    return true;
  }

  public boolean perform(DeviceContext paramDeviceContext, int index)
  {
    paramDeviceContext.setWindowOrigin(this.origin);
    return true;
  }
}
