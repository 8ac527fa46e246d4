/*
 * Holds one unsigned 16-bit object index read from the record data; rendering asks the target to
 * select that object and returns the target's result.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class Index16Record extends MetafileRecord {

  int index;

  boolean parse(Metafile metafile) {
    try {
      index = readInt16u();
    } catch (IOException e) {
      return false;
    }
    return true;
  }

  public boolean render(RenderTarget target, int pass) {
    return target.selectObject(index);
  }

  public String getDetails() {
    StringBuffer result = new StringBuffer();
    result.append(index);
    return result.toString();
  }

}
