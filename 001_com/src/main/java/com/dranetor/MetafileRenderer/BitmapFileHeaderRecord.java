package com.dranetor.MetafileRenderer;

/**
 * The MetafileRecord2 name of BitmapFileHeader, which checks the header and counts the bytes of
 * the definition after it.
 */
class BitmapFileHeaderRecord extends BitmapFileRecord
{
  private final BitmapFileHeader header = new BitmapFileHeader();

  boolean parse(Metafile metafile)
  {
    header.setValue(getData());
    return header.initialize(metafile);
  }

  int getLength()
  {
    return header.getNDefinitionBytes();
  }
}
