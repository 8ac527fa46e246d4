/*
 * Gives static entry points that pass each call unchanged to BMPRecord: two test a byte range for
 * a BMP file or a DIB, and two read one from a stream into the metafile.
 */
package com.dranetor.MetafileRenderer;

import java.io.DataInput;

/**
 * Reads BMP files and DIBs through BMPRecord.
 */
class BitmapReader
{
  static boolean isBitmapBytes(byte[] bytes, int offset, int length)
  {
    return BMPRecord.isBMP(bytes, offset, length);
  }

  static boolean isDibBytes(byte[] bytes, int offset, int length)
  {
    return BMPRecord.isDIB(bytes, offset, length);
  }

  static boolean readBitmap(DataInput input, Metafile metafile)
  {
    return BMPRecord.readBMPRecords(input, metafile);
  }

  static boolean readDefinition(DataInput input, Metafile metafile)
  {
    return BMPRecord.readDIBRecord(input, metafile);
  }
}
