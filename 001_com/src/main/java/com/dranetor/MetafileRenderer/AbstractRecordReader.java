package com.dranetor.MetafileRenderer;

/**
 * Base of the MetafileRecord2 records of an Enhanced Metafile. They are named as EMFRecord names
 * them; the subclasses are created directly.
 */
abstract class AbstractRecordReader extends MetafileRecord2
{
  String getName()
  {
    EMFRecord record = new EMFRecord();
    record.tag = type;
    return record.getRecordName();
  }

  MetafileRecord2 createRecord()
  {
    return null;
  }
}
