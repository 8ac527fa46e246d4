package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;
import com.dranetor.Utilities.Extent;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.DataInput;
import java.io.IOException;

/** This is the "definition" of a bitmap, that is, all of the part
* from and including the BITMAPINFOHEADER.  It does not include the
* bitmap file header (at the beginning of a .BMP file). */
class BitmapDefinition extends BMPRecord{
  private DeviceIndependentBitmap bitmap;
  private Rectangle destinationRect;

  /** Initialize this record from its value bytes. */
  boolean initialize(Metafile metafile) {
    try {
      // The bitmap is built from the value bytes read before this call.
      bitmap = readDIB(-1, -1);
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      destinationRect = new Rectangle(0, 0, width, height);
      // The metafile must not be null, since only IOException is caught. A 640 by 480 bitmap gives
      // the frame (0, 0, 640, 480).
      metafile.setFrame(destinationRect);
      Dimension resolution = bitmap.getResolution();
      // If the bitmap reports no resolution, the metafile keeps the one it already had.
      if (resolution != null) metafile.setResolution(new Extent(resolution));
      return true;
    } catch(IOException e) {
      return false;
    }
  }
  /** Initialize this record directly from the data input. */
  boolean initialize(DataInput input, Metafile metafile) {
    try {
      // The value bytes are not used. The bitmap is read directly from input.
      bitmap = new DeviceIndependentBitmap(input);
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      destinationRect = new Rectangle(0, 0, width, height);
      metafile.setFrame(destinationRect);
      Dimension resolution = bitmap.getResolution();
      if (resolution != null) metafile.setResolution(new Extent(resolution));
      return true;
    } catch(IOException e) {
      return false;
    }
  }
  /** Apply this record itself. */
  public boolean perform(DeviceContext context, int index) {
    return context.drawBitmap(bitmap, null, destinationRect, null, destinationRect, false, false, DeviceContext.SRCCOPY);
  }
  /** Get a string describing the arguments used by this record. */
  public String argumentsString(){
    StringBuffer buffer = new StringBuffer();
    buffer.append(bitmap).append(", ");
    buffer.append(destinationRect);
    return buffer.toString();
  }

}
