/*
 * Sets the point read by Meta_SetCoordinateOrigin as the viewport origin.
 */
package com.dranetor.MetafileRenderer;

class MetaSetViewportOrigin
  extends Meta_SetCoordinateOrigin
{
  public boolean perform(DeviceContext paramDeviceContext, int index)
  {
    paramDeviceContext.setViewportOrigin(this.origin);
    return true;
  }
}
