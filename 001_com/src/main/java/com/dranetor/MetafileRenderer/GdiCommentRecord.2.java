package com.dranetor.MetafileRenderer;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

class GdiCommentRecord extends MetafileRecord2 {

  public static final int GDI_COMMENT_SIGNATURE = 0x43494447; // GDIC

  public static final int WINDOWS_METAFILE_COMMENT = 0x80000001;
  public static final int BEGIN_GROUP_COMMENT = 2;
  public static final int END_GROUP_COMMENT = 3;
  public static final int MULTI_FORMATS_COMMENT = 0x40000004;

  /**
   * Reads until readRecord returns null, which happens at end of input, on an unknown type, or on
   * a failed parse. An IOException propagates to the caller.
   */
  public static boolean readAll(DataInput stream, Metafile metafile) throws IOException {
    for(;;) {
      GdiCommentRecord e = readRecord(stream, metafile);
      if (e == null) return true;
      metafile.addRecord(e);
    }
  }

  /**
   * The generic record reads the header and payload, and then copyRecord switches to the subclass
   * for the type before parsing. For an unknown type the base parse runs, getName gives null, and
   * null is returned. The payload is dropped after parsing.
   */
  public static GdiCommentRecord readRecord(DataInput stream, Metafile metafile) throws IOException {
    try {
      GdiCommentRecord e0 = new GdiCommentRecord();
      if (! e0.readRecordHeader(stream)) return null;
      e0.readData(stream);
      GdiCommentRecord e = (GdiCommentRecord)e0.copyRecord();
      if (! e.parse(metafile)) return null;
      e.setData((byte[])null);
      return e;
    } catch (IOException ex) {
      throw ex;
    }
  }

  /**
   * Only EOF on the size word is treated as the end; EOF on a later word throws. The signature
   * word is skipped without checking.
   */
  boolean readRecordHeader(DataInput stream) throws IOException {
    try {
      dataSize = readInt32Pair(stream) - 8;
    } catch (EOFException e) {
      return false;
    }
    readInt32Pair(stream); // signature
    type = readInt32Pair(stream);
    baseOffset = 12;
    return true;
  }

  String getName() {
    switch (type) {
    case WINDOWS_METAFILE_COMMENT:
      return "GDICommentWindowsMetafile";
    case BEGIN_GROUP_COMMENT:
      return "GDICommentBeginGroup";
    case END_GROUP_COMMENT:
      return "GDICommentEndGroup";
    case MULTI_FORMATS_COMMENT:
      return "GDICommentMultiFormats";
    default:
      return null;
    }
  }

  MetafileRecord2 createRecord() {
    switch (type) {
    case WINDOWS_METAFILE_COMMENT:
      return new WindowsMetafileCommentRecord();
    case BEGIN_GROUP_COMMENT:
      return new BeginGroupRecord();
    case END_GROUP_COMMENT:
      return new EndGroupRecord();
    case MULTI_FORMATS_COMMENT:
      return new MultiFormatsRecord();
    default:
      return null;
    }
  }

}
