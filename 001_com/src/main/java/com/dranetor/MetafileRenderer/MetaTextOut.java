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
      // The character count comes before the string and the location comes after it; the
      // string is padded to an even length.
      this.text = readStringA(nChars);
      skipBytes(nChars & 1);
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
