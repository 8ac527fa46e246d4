/*
 * A record with no payload that, when rendered, tells the target the metafile has ended.
 */
package com.dranetor.MetafileRenderer;

class EndOfMetafileRecord extends MetafileRecord {

  boolean parse(Metafile metafile) {
    return true;
  }

  public boolean render(RenderTarget target, int index) {
    target.endOfMetafile();
    return true;
  }

}
