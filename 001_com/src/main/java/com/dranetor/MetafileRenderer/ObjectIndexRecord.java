/*
 * Reads a signed 32-bit object index; rendering asks the target to select that object and returns
 * the target's result, and details show the index.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class ObjectIndexRecord extends AbstractRecordReader {

  private int objectIndex;

  boolean parse(Metafile metafile) {
    try {
      objectIndex = readInt32s();
    } catch (IOException e) {
      return false;
    }
    return true;
  }

  public boolean render(RenderTarget target, int index) {
    return target.selectObject(objectIndex);
  }

  public String getDetails() {
    StringBuffer result = new StringBuffer();
    result.append(objectIndex);
    return result.toString();
  }

}
