/*
 * Base for the window and viewport origin records. It reads one point with its fields reversed,
 * which subclasses set on the device context; the window subclass also stores it on the metafile.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

class Meta_SetCoordinateOrigin
  extends WMFRecord
{
  Point origin;

  boolean initialize(Metafile paramMetafile)
  {
    try
    {
      this.origin = readPoint16sRev();
      return true;
    }
    catch (IOException localIOException) {}
    return false;
  }
  
  public String argumentsString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(this.origin);
    return localStringBuffer.toString();
  }
}
