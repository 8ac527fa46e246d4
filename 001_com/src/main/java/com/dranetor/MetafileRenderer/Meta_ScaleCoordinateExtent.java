/*
 * Base for records that scale an extent. It reads signed 16-bit numerator and denominator pairs
 * for x and y and does not override perform.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class Meta_ScaleCoordinateExtent
  extends WMFRecord
{
  int xNumerator;
  int xDenominator;
  int yNumerator;
  int yDenominator;

  boolean initialize(Metafile paramMetafile)
  {
    try
    {
      // The values arrive last to first: y denominator, y numerator, x denominator, x numerator. A
      // zero denominator is stored exactly as read.
      this.yDenominator = readInt16s();
      this.yNumerator = readInt16s();
      this.xDenominator = readInt16s();
      this.xNumerator = readInt16s();
      return true;
    }
    catch (IOException localIOException) {}
    return false;
  }
  
  public String argumentsString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(this.xNumerator).append(", ");
    localStringBuffer.append(this.xDenominator).append(", ");
    localStringBuffer.append(this.yNumerator).append(", ");
    localStringBuffer.append(this.yDenominator);
    return localStringBuffer.toString();
  }
}
