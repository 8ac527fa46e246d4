/*
 * Base for clipping records. It reads one rectangle with its fields in reversed order and formats
 * it for display; it does not override perform.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class Meta_ClipRect
  extends WMFRecord
{
  Rectangle rectangle;

  boolean initialize(Metafile paramMetafile)
  {
    try
    {
      this.rectangle = readRectangle16sRev();
      return true;
    }
    catch (IOException localIOException) {}
    return false;
  }
  
  public String argumentsString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(this.rectangle);
    return localStringBuffer.toString();
  }
}
