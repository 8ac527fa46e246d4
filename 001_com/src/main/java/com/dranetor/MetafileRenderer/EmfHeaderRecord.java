/*
 * Parses the record that opens an enhanced metafile, checks its signature and version, and turns
 * its two rectangles and two size fields into pixel bounds and a resolution passed to the Metafile
 * when one is given. readRecordHeader runs first to set type, dataSize and baseOffset from the
 * input, and parse then reads the buffered data.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.Utilities.Resolution;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

class EmfHeaderRecord extends AbstractRecordReader {

  private java.awt.Rectangle bounds;
  private java.awt.Rectangle frame;

  private Resolution resolution;

  boolean readRecordHeader(DataInput stream) throws IOException {
    try {
      type = readInt32Pair(stream);
    } catch (EOFException e) {
      return false;
    }
    // header record type
    if (type != 1)
      return false;
    // Offsets in the record count from its start, eight bytes before the buffered data.
    baseOffset = 8;
    // A record size of 108 leaves 100 data bytes; sizes of 8 or less reject the record.
    dataSize = readInt32Pair(stream) - baseOffset;
    return dataSize > 0 ? true : false;
  }

  boolean parse(Metafile metafile) {

    try {

      frame = readRect32Inclusive(true);

      java.awt.Rectangle deviceFrame = readRect32();

      byte[] signature = new byte[4];
      readFully(signature);
      if (signature[0] != 0x20 || signature[1] != 0x45 || signature[2] != 0x4d
          || signature[3] != 0x46) {
        return false;
      }

      int version = readInt32s();
      if (version != 0x00010000) {
        return false;
      }

      readInt32s();
      readInt32s();

      int sampleSize = readInt16u();
      readInt16u();

      int strLen = readInt32s();
      int strOffset = readOffset();

      readInt32s();

      java.awt.Dimension pixelSize = readSize32();
      java.awt.Dimension inchesSize = readSize32();

      // Pixels times 25.4 over the second size: 1920 and 508 give 96.
      double horizontalResolution = pixelSize.width * 25.4 / inchesSize.width;
      double verticalResolution = pixelSize.height * 25.4 / inchesSize.height;

      // Divides the second rectangle by 2540 and scales by that resolution: width 5080 at 96 gives
      // 192.
      bounds = new java.awt.Rectangle(
          (int)Math.round(deviceFrame.x / 2540.0 * horizontalResolution),
          (int)Math.round(deviceFrame.y / 2540.0 * verticalResolution),
          (int)Math.round(deviceFrame.width / 2540.0 * horizontalResolution),
          (int)Math.round(deviceFrame.height / 2540.0 * verticalResolution));
      // Widens by one pixel when the inclusive first rectangle reaches past the rounded bounds.
      if (frame.x + frame.width > bounds.x + bounds.width) ++bounds.width;
      if (frame.y + frame.height > bounds.y + bounds.height) ++bounds.height;

      // Recomputed from the rounded bounds so it matches the pixel size: 192 times 2540 over 5080
      // gives 96.
      double outputHorizontalResolution = bounds.width * 2540.0 / deviceFrame.width;
      double outputVerticalResolution = bounds.height * 2540.0 / deviceFrame.height;

      resolution = new Resolution(outputHorizontalResolution, outputVerticalResolution);

      if (metafile != null) {
        metafile.setFrame(bounds);
        metafile.setResolution(resolution);
        metafile.setSampleSize(sampleSize);
      }

      // A header too short for these trailing fields still parses.
      try {
        readInt32s();
        readOffset();
        int ntx = readInt32s();
        boolean hasTransparentBackground = (ntx != 0 ? true : false);
      } catch (IOException e) {
      }

      if (strLen > 0) {
        String name, description;
        seek(strOffset);
        name = readUnicodeString(strLen);
        // Skips the first string and its terminator at two bytes per character: with strLen 10 and
        // a three-character name it seeks 8 bytes on and reads 6 characters.
        seek(strOffset + (name.length() + 1) * 2);
        description = readUnicodeString(strLen - name.length() - 1);
      }

    } catch (IOException e) {
      return false;
    }

    return true;
  }

  public boolean render(RenderTarget target, int index) {
    return true;
  }

  public String getDetails() {
    StringBuffer result = new StringBuffer();
    result.append(bounds).append(", ");
    result.append(resolution);
    return result.toString();
  }

}
