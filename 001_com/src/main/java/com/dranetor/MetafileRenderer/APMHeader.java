package com.dranetor.MetafileRenderer;

import com.dranetor.Utilities.Extent;

import java.awt.Rectangle;
import java.io.IOException;

/** The Aldus header record starts an Aldus Placeable metafile record. */
class APMHeader extends WMFRecord{
  private Rectangle frame;
  private Extent resolution;

  /** Initialize this record from its value bytes, passing the frame and resolution on to the metafile, if any. */
  boolean initialize(Metafile metafile){
    try {
      byte[] bytes = new byte[4];
      readFully(bytes);
      // The four bytes must match the placeable key exactly; otherwise the record is rejected
      // before any field is read, and nothing reaches the metafile.
      if (bytes[0] != -41 || bytes[1] != -51 || bytes[2] != -58 || bytes[3] != -102) return false;
      // Skip the handle.
      readInt16u();
      frame = readRectangle16s();
      int resolutionValue = readInt16u();
      // The single resolution value is used for both axes.
      resolution = new Extent(resolutionValue, resolutionValue);
      // Skip the reserved and checksum fields.
      readInt32s();
      readInt16u();

      // A null metafile still parses the header; the values are only kept in this record.
      if (metafile != null) {
        metafile.setFrame(frame);
        metafile.setResolution(resolution);
      }

      return true;
    } catch(IOException e) { return false; }
  }
  /** Apply this record itself. */
  public boolean perform(DeviceContext context, int index) { return true; }
  /** Get a string describing the arguments used by this record. */
  public String argumentsString(){
    StringBuffer buffer = new StringBuffer();
    buffer.append(frame).append(", ");
    buffer.append(resolution);
    return buffer.toString();
  }

}
