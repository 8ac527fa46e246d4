/*
 * Static pass-throughs to WMFRecord: fromBytes only tests for a metafile header, and readAll
 * appends records up to the end-of-file record.
 */
package com.dranetor.MetafileRenderer;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads Windows Metafiles through WMFRecord.
 */
class WMFReader
{
  static boolean fromBytes(byte[] bytes, int offset, int length)
  {
    return WMFRecord.isWMF(bytes, offset, length);
  }

  static boolean readAll(DataInput input, Metafile metafile) throws IOException
  {
    return WMFRecord.readWMFRecords(input, metafile);
  }
}
