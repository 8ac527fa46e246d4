/*
 * Base for records that shift an origin. It reads two signed 16-bit offsets and does not override
 * perform.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class Meta_OffsetCoordinateOrigin
  extends WMFRecord
{
  int xOffset;
  int yOffset;

  boolean initialize(Metafile paramMetafile)
  {
    try
    {
      // The y offset comes before the x offset in the record, while argumentsString prints x
      // first.
      this.yOffset = readInt16s();
      this.xOffset = readInt16s();
      return true;
    }
    catch (IOException localIOException) {}
    return false;
  }
  
  public String argumentsString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(this.xOffset).append(", ");
    localStringBuffer.append(this.yOffset);
    return localStringBuffer.toString();
  }
}
