package com.dranetor.MetafileRenderer;

import java.io.IOException;

/** This is the "bitmap file header" that occurs as the first part of a bitmap file,
  * before the "definition" of a bitmap, which is the part from and
  * including the BITMAPINFOHEADER. */
class BitmapFileHeader extends BMPRecord {
  private int nDefinitionBytes;

  /** Get the number of definition bytes. */
  public int getNDefinitionBytes() { return nDefinitionBytes; }
  /** Initialize this record from its value bytes. */
  boolean initialize(Metafile metafile) {
    try {
      int type = readInt16u();
      if (type != 0x4d42) return false;
      int size = readInt32s();
      // A size smaller than the header itself is rejected, so nDefinitionBytes is never negative.
      if (size < 14) return false;
      nDefinitionBytes = size - 14;
      int reserved1 = readInt16u();
      int reserved2 = readInt16u();
      if (reserved1 != 0 || reserved2 != 0) return false;
      // This offset is ignored. The definition is read from the bytes right after the header.
      readInt32s(); // Offset to the bits, from the start of the whole file.
      return true;
    } catch(IOException e) { return false; }
  }
  /** Apply this record itself. */
  public boolean perform(DeviceContext context, int index) { return true; }

}
