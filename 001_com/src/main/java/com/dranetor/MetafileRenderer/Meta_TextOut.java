/*
 * Base for text-output records. Subclasses read the text, location and options, and MetaTextOut
 * leaves rectangle null.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.awt.Rectangle;

class Meta_TextOut
  extends WMFRecord
{
  String text;
  Point location;
  int options;
  Rectangle rectangle;

  public boolean perform(DeviceContext paramDeviceContext, int index)
  {
    // The last three arguments are fixed for every record of this kind, and the result of drawText
    // is ignored, so perform always returns true.
    paramDeviceContext.drawText(this.text, this.location, this.options, this.rectangle, 1, 1.0F, 1.0F);
    return true;
  }
  
  public String argumentsString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append("\"").append(this.text).append("\", ");
    localStringBuffer.append(this.location).append(", ");
    localStringBuffer.append(this.options);
    return localStringBuffer.toString();
  }
}
