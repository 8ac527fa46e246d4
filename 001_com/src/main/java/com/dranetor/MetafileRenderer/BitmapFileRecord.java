/*
 * Reads a bitmap file's fixed 14-byte header and the bitmap definition after it as two records
 * added to a Metafile, and probes streams or byte ranges for bitmap-file or DIB content. Each
 * reader sets type, dataSize and baseOffset before buffering, so the inherited readers can parse
 * the bytes, then drops the buffer once parsing succeeds. getName and createRecord switch on the
 * type, so copies and display names work for both record kinds.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;

class BitmapFileRecord extends MetafileRecord2 {

  public static final int BITMAP_FILE_TYPE = 0x4d42; // BM

  public static final int DEFINITION_TYPE = 0;

  /**
   * Wrapping the byte range in its own stream lets a probe read without moving the caller's input.
   */
  public static boolean isDibBytes(byte[] values, int offset, int length) {
    return isDibStream(new DataInputStream(new ByteArrayInputStream(values, offset, length)));
  }

  public static boolean isBitmapStream(DataInput input) {
    // The probe consumes the header bytes from the stream and parses with no metafile.
    return readFileHeader(input, null, true) != null;
  }

  public static boolean isBitmapBytes(byte[] values, int offset, int length) {
    return isBitmapStream(new DataInputStream(new ByteArrayInputStream(values, offset, length)));
  }

  public static boolean isDibStream(DataInput input) {
    return DeviceIndependentBitmap.isDIB(input);
  }

  public static boolean readBitmap(DataInput stream, Metafile metafile) {

    BitmapFileHeaderRecord r1 = readFileHeader(stream, metafile, false);
    if (r1 == null) return false;
    // The header is added before the definition is read, so a failing definition still leaves the
    // header in the metafile.
    metafile.addRecord(r1);

    // The definition's byte count comes from the parsed header.
    BitmapDefinitionRecord r2 = readBitmapInfo(stream, metafile, r1.getLength());
    if (r2 == null) return false;
    metafile.addRecord(r2);

    return true;
  }

  public static boolean readDefinition(DataInput stream, Metafile metafile) {
    BitmapDefinitionRecord r = new BitmapDefinitionRecord();
    r.type = 0;
    r.dataSize = 0;
    r.baseOffset = 0;
    // No byte count is known here, so the definition reads itself straight from the stream instead
    // of through readData.
    if (! r.readFromStream(stream, metafile)) return false;
    metafile.addRecord(r);
    return true;
  }

  public static BitmapFileHeaderRecord readFileHeader(DataInput stream, Metafile metafile, boolean dummy) {
    try {
      BitmapFileHeaderRecord e = new BitmapFileHeaderRecord();
      e.type = BITMAP_FILE_TYPE;
      e.dataSize = 14;
      e.baseOffset = 0;
      e.readData(stream);
      if (! e.parse(metafile)) return null;
      // Only the parsed fields are kept; later buffer reads on this record throw EOFException.
      e.setData((byte[])null);
      return e;
    } catch (IOException ex) {
      return null;
    }
  }

  public static BitmapDefinitionRecord readBitmapInfo(DataInput stream, Metafile metafile, int length) {
    try {
      BitmapDefinitionRecord r = new BitmapDefinitionRecord();
      r.type = DEFINITION_TYPE;
      r.dataSize = length;
      r.baseOffset = 0;
      r.readData(stream);
      if (! r.parse(metafile)) return null;
      r.setData((byte[])null);
      return r;
    } catch (IOException ex) {
      return null;
    }
  }

  String getName() {
    switch (type) {
    case DEFINITION_TYPE:
      return "BitmapDefinition";
    case BITMAP_FILE_TYPE:
      return "BitmapFileHeader";
    default:
      return null;
    }
  }

  MetafileRecord2 createRecord() {
    switch (type) {
    case DEFINITION_TYPE:
      return new BitmapDefinitionRecord();
    case BITMAP_FILE_TYPE:
      return new BitmapFileHeaderRecord();
    default:
      return null;
    }
  }

}
