package com.dranetor.MetafileRenderer;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads the public GDI comments of an EMF comment record through GDICommentRecord.
 */
class ExtendedMetafileReader
{
  static boolean readAll(DataInput input, Metafile metafile) throws IOException
  {
    return GDICommentRecord.readPublicGDIComments(input, metafile);
  }
}
