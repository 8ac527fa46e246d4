/*
 * Sets the extent read by Meta_SetCoordinateExtent as the viewport extent.
 */
package com.dranetor.MetafileRenderer;

class MetaSetViewportExtent
  extends Meta_SetCoordinateExtent
{
  public boolean perform(DeviceContext paramDeviceContext, int index)
  {
    paramDeviceContext.setViewportExtent(this.extent);
    return true;
  }
}
