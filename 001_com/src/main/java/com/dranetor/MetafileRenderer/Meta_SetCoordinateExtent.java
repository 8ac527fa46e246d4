/*
 * Base for the window and viewport extent records. It reads a size with its fields reversed into
 * an Extent, which subclasses apply in perform; MetaSetWindowExtent also uses it to set the
 * metafile frame.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.Utilities.Extent;

import java.io.IOException;

class Meta_SetCoordinateExtent
  extends WMFRecord
{
  Extent extent;

  boolean initialize(Metafile paramMetafile)
  {
    try
    {
      this.extent = new Extent(readSize16sRev());
      return true;
    }
    catch (IOException localIOException) {}
    return false;
  }
  
  public String argumentsString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(this.extent);
    return localStringBuffer.toString();
  }
}
