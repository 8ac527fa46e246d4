/*
 * Base for arc-shaped records. It reads two points and a bounding rectangle, then turns the points
 * into a start angle and a positive sweep around that rectangle.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

class Meta_Arc
  extends WMFRecord
{
  Rectangle bounds;
  double startAngle;
  double sweepAngle;

  boolean initialize(Metafile paramMetafile)
  {
    try
    {
      Point localPoint1 = readPoint16sRev();
      Point localPoint2 = readPoint16sRev();
      this.bounds = readRectangle16sRev();
      // The second point read sets the start angle, and the first point read sets the end angle.
      this.startAngle = calculateRadialAngle(this.bounds, localPoint2);
      double d = calculateRadialAngle(this.bounds, localPoint1);
      // This keeps the sweep positive. For example, a start of 300 and an end of 30 make the end
      // 390, giving a sweep of 90. Equal angles give a sweep of a full 360.
      if (d <= this.startAngle) {
        d += 360.0D;
      }
      this.sweepAngle = (d - this.startAngle);
      return true;
    }
    catch (IOException localIOException) {}
    return false;
  }
  
  public String argumentsString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(this.bounds).append(", ");
    localStringBuffer.append(this.startAngle).append(", ");
    localStringBuffer.append(this.sweepAngle);
    return localStringBuffer.toString();
  }
}
