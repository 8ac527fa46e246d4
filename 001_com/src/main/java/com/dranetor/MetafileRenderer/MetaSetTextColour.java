/*
 * Reads a colour from the record; when performed, it sets that colour as the device context's text
 * paint and returns the context's result.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

class MetaSetTextColour
  extends WMFRecord
{
  Color textColour;

  boolean initialize(Metafile paramMetafile)
  {
    try
    {
      // On a read error initialize returns false and textColour stays null.
      this.textColour = readColour();
      return true;
    }
    catch (IOException localIOException) {}
    return false;
  }
  
  public boolean perform(DeviceContext paramDeviceContext, int index)
  {
    return paramDeviceContext.setTextPaint(this.textColour);
  }
  
  public String argumentsString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(this.textColour);
    return localStringBuffer.toString();
  }
}
