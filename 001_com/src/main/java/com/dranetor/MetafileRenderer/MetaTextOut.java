package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaTextOut
  extends Meta_TextOut
{
  boolean initialize(Metafile paramMetafile)
  {
    try
    {
      int nChars = readInt16u();
      // The character count comes before the string and the location comes after it.
      this.text = readStringA(nChars);
      this.location = readPoint16sRev();
      // This record carries no options, so they are always zero.
      this.options = 0;
    }
    catch (IOException localIOException)
    {
      return false;
    }
    return true;
  }
}
