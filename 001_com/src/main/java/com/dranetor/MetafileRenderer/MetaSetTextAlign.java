package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaSetTextAlign
  extends WMFRecord
{
  int alignMode;

  boolean initialize(Metafile paramMetafile)
  {
    try
    {
      this.alignMode = readInt16u();
    }
    catch (IOException localIOException)
    {
      return false;
    }
    // Any align mode with TA_UPDATECP (bit 1) set marks the whole metafile as unrenderable, but the record
    // itself still loads and returns true.
    if ((this.alignMode & 1) != 0) {
      paramMetafile.cannotBeRendered();
    }
    return true;
  }
  
  public boolean perform(DeviceContext paramDeviceContext, int index)
  {
    return paramDeviceContext.setTextAlignMode(this.alignMode);
  }
  
  public String argumentsString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(this.alignMode);
    return localStringBuffer.toString();
  }
}
