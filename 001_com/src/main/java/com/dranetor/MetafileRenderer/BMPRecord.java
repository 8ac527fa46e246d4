package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;

/** These functions are used for converting a specified part of a file
* with format BMP or DIB (device-independent bitmap) to a DeviceIndependentBitmap. */
class BMPRecord extends MetafileRecordBase{
  public static final int BMPFileHeader = 0x4d42; // "BM"
  public static final int BMPDefinition = 0; // DIB.

  /** Check if the contents of this byte array is BMP. */
  public static boolean isBMP(byte[] data, int offset, int size) {
    // The stream only covers size bytes from offset. Any IOException while reading counts as not
    // BMP or not a bitmap.
    DataInputStream input = new DataInputStream(new ByteArrayInputStream(data, offset, size));
    return isBMP(input);
  }
  /** Check if this stream contains BMP data.  We check it by simply reading some specific values, but do not do any further operations. */
  public static boolean isBMP(DataInput data) {
    // The header bytes are consumed from data, so a caller that goes on to read the bitmap must
    // start from a fresh stream. The metafile may be null because the file header does not use it.
    BitmapFileHeader fileHeader = readBitmapFileHeaderRecord(data, null, true);
    return fileHeader != null;
  }

  /** Check if the contents of this byte array is a bitmap. */
  public static boolean isDIB(byte[] data, int offset, int size) {
    DataInputStream input = new DataInputStream(new ByteArrayInputStream(data, offset, size));
    return isDIB(input);
  }
  /** Check if this stream contains a DeviceIndependentBitmap.  We check it by simply reading some specific values, but do not do any further operations. */
  public static boolean isDIB(DataInput data) { return DeviceIndependentBitmap.isDIB(data); }
  /** Read all the BMP records.  On entry, the BitmapFileHeader has not yet been read.
    * @return True iff we read all the records without error. */
  public static boolean readBMPRecords(DataInput data, Metafile metafile) {
    // The header must come first, because its size field fixes how many bytes the definition
    // reads.
    BitmapFileHeader fileHeader = readBitmapFileHeaderRecord(data, metafile, false);
    if (fileHeader == null) return false;
    // Records are added in file order. If the definition then fails, the metafile keeps only the
    // header.
    metafile.addRecord(fileHeader);
    // For example, a size field of 1078 gives 1064 definition bytes.
    BitmapDefinition bitmapDefinition = readBitmapDefinitionRecord(data, metafile, fileHeader.getNDefinitionBytes());
    if (bitmapDefinition == null) return false;
    metafile.addRecord(bitmapDefinition);
    return true;
  }
  /** Read a DIB record directly from the data input.
    * @return True iff we read the record without error. */
  public static boolean readDIBRecord(DataInput data, Metafile metafile) {
    BitmapDefinition bitmapDefinition = new BitmapDefinition();
    bitmapDefinition.tag = BMPRecord.BMPDefinition;
    // No value bytes are read here, because this initialize reads straight from data.
    bitmapDefinition.valueLength = 0;
    bitmapDefinition.valueOffset = 0;
    if (!bitmapDefinition.initialize(data, metafile))return false;
    metafile.addRecord(bitmapDefinition);
    return true;
  }

  /** Return a BitmapFileHeader from the data input, at its current position. */
  public static BitmapFileHeader readBitmapFileHeaderRecord(DataInput data, Metafile metafile, boolean checkOnly) {
    try {
      BitmapFileHeader record = new BitmapFileHeader();
      record.tag = BMPRecord.BMPFileHeader;
      // The fixed header length is type 2 + size 4 + two reserved 2 + 2 + bits offset 4 = 14
      // bytes.
      record.valueLength = 14;
      record.valueOffset = 0;
      record.readValue(data);
      // initialize parses the value bytes, so readValue must run first.
      if (!record.initialize(metafile)) return null;
      record.setValue(null); // Release the raw value bytes.
      return record;
    } catch(IOException e) { return null; }
  }
  /** Return a BitmapDefinition from the data input, at its current position.
    * @param nDefinitionBytes The number of bytes making up the rest of the bitmap. */
  public static BitmapDefinition readBitmapDefinitionRecord(DataInput data, Metafile metafile, int nDefinitionBytes) {
    // A negative count is rejected before anything is read.
    if (nDefinitionBytes < 0) return null;
    try {
      BitmapDefinition record = new BitmapDefinition();
      record.tag = BMPRecord.BMPDefinition;
      record.valueLength = nDefinitionBytes;
      record.valueOffset = 0;
      record.readValue(data);
      if (!record.initialize(metafile)) return null;
      record.setValue(null); // Release the raw value bytes.
      return record;
    } catch(IOException e) { return null; }
  }
  /** Get a string name describing this record's type. */
  String getRecordName() {
    switch (tag) {
      case BMPRecord.BMPDefinition: return "BitmapDefinition";
      case BMPRecord.BMPFileHeader: return "BitmapFileHeader";
    }
    // Any tag other than these two has no name.
    return null;
  }
  /** Construct a new object of some subclass of MetafileRecordBase, that corresponds to our tag. */
  MetafileRecordBase newSubclass() {
    switch (tag) {
      case BMPRecord.BMPDefinition: return new BitmapDefinition();
      case BMPRecord.BMPFileHeader: return new BitmapFileHeader();
    }
    // Any tag other than these two has no subclass.
    return null;
  }

}
