/*
 * Reads the number of space characters and the extra space to spread across them; when performed,
 * it passes both to the device context.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaSetTextJustification
  extends WMFRecord
{
  int nSpaceChars;
  int extraSpace;

  boolean initialize(Metafile paramMetafile)
  {
    try
    {
      // The space-character count comes before the extra space in the record, but perform and
      // argumentsString use the opposite order, extra space first.
      this.nSpaceChars = readInt16s();
      this.extraSpace  = readInt16s();
      return true;
    }
    catch (IOException localIOException) {}
    return false;
  }
  
  public boolean perform(DeviceContext paramDeviceContext, int index)
  {
    return paramDeviceContext.setTextJustification(this.extraSpace, this.nSpaceChars);
  }
  
  public String argumentsString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(this.extraSpace).append(", ");
    localStringBuffer.append(this.nSpaceChars);
    return localStringBuffer.toString();
  }
}
