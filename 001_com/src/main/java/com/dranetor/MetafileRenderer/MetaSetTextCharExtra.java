/*
 * Reads one signed 16-bit value as the extra spacing between text characters; when performed, it
 * passes that value to the device context and returns the context's result.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaSetTextCharExtra
  extends WMFRecord
{
  int textCharExtra;

  boolean initialize(Metafile paramMetafile)
  {
    try
    {
      this.textCharExtra = readInt16s();
      return true;
    }
    catch (IOException localIOException) {}
    // A failed read leaves the field at zero and makes initialize return false.
    return false;
  }
  
  public boolean perform(DeviceContext paramDeviceContext, int index)
  {
    return paramDeviceContext.setTextCharExtra(this.textCharExtra);
  }
  
  public String argumentsString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(this.textCharExtra);
    return localStringBuffer.toString();
  }
}
