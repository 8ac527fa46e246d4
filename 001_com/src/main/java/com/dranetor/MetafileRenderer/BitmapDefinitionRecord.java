/*
 * Passes each step to one BitmapDefinition that lives as long as the record: parse gives it the
 * record's data bytes and initializes it from them, readFromStream initializes it from a stream
 * instead, and render has it draw at the given index.
 */
package com.dranetor.MetafileRenderer;

import java.io.DataInput;

/**
 * The MetafileRecord2 name of BitmapDefinition, which reads and draws the bitmap.
 */
class BitmapDefinitionRecord extends BitmapFileRecord
{
  private final BitmapDefinition definition = new BitmapDefinition();

  boolean parse(Metafile metafile)
  {
    definition.setValue(getData());
    return definition.initialize(metafile);
  }

  boolean readFromStream(DataInput input, Metafile metafile)
  {
    return definition.initialize(input, metafile);
  }

  public boolean render(RenderTarget target, int index)
  {
    return definition.perform(target, index);
  }
}
