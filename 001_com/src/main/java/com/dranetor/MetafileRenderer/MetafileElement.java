package com.dranetor.MetafileRenderer;

/**
 * A record held by a Metafile, replayed onto a RenderTarget in the order it was added.
 */
interface MetafileElement
{
  boolean render(RenderTarget target, int index);
  int getType();
}
