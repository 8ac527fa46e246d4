/*
 * Static pass-throughs to EMFRecord: one tests a byte range with isEMF, the other reads every
 * record into a Metafile.
 */
package com.dranetor.MetafileRenderer;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads Enhanced Metafiles through EMFRecord.
 */
class EMFReader
{
  static boolean isEmfBytes(byte[] bytes, int offset, int length)
  {
    return EMFRecord.isEMF(bytes, offset, length);
  }

  static boolean readAll(DataInput input, Metafile metafile) throws IOException
  {
    return EMFRecord.readEMFRecords(input, metafile);
  }
}
