/*
 * Reads a stretched device-independent bitmap record: first the source rectangle, then the
 * destination rectangle, then the flips implied by their signs, and last the bitmap. Drawing is
 * done by Meta_Blit's perform. This record never sets rasterOp, so the raster operation stays at
 * Meta_Blit's default of SRCCOPY.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaStretchDIB
  extends Meta_Blit
{
  boolean initialize(Metafile paramMetafile)
  {
    try
    {
      // The first three unsigned 16-bit words are read and not kept, which moves the reader to the
      // source size.
      readInt16u();
      readInt16u();
      readInt16u();
      // Each rectangle is stored in reverse order: height, width, y, x.
      int nSourceHeight = readInt16s();
      int nSourceWidth  = readInt16s();
      int ySourcePos    = readInt16s();
      int xSourcePos    = readInt16s();
      this.sourceRect = makeNormalizedRectangle(xSourcePos, ySourcePos, nSourceWidth, nSourceHeight, false);
      
      int nDestHeight = readInt16s();
      int nDestWidth  = readInt16s();
      int yDestPos    = readInt16s();
      int xDestPos    = readInt16s();
      this.destinationRect = makeNormalizedRectangle(xDestPos, yDestPos, nDestWidth, nDestHeight, false);
      
      // An axis flips when its source and destination sizes differ in sign; for example, a source
      // width of 100 and a destination width of -100 set flipLeftAndRight.
      this.flipLeftAndRight = shouldFlip(nSourceWidth, nDestWidth);
      this.flipTopAndBottom = shouldFlip(nSourceHeight, nDestHeight);
      
      this.bitmap = readDIB(-1, -1);
    }
    catch (IOException localIOException)
    {
      return false;
    }
    // checkDIB runs only after every field has been read successfully.
    checkDIB(this.bitmap, paramMetafile);
    return true;
  }
  
  public String argumentsString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(this.bitmap).append(", ");
    localStringBuffer.append(this.sourceRect).append(", ");
    localStringBuffer.append(this.destinationRect).append(", ");
    localStringBuffer.append(this.flipLeftAndRight).append(", ");
    localStringBuffer.append(this.flipTopAndBottom);
    return localStringBuffer.toString();
  }
}
