/*
 * Reads a signed 32-bit index; rendering asks the target to restore the saved state at that index
 * and returns the target's result.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class StateIndexRecord extends AbstractRecordReader {

  private int stateIndex;

  boolean parse(Metafile metafile) {
    try {
      stateIndex = readInt32s();
    } catch (IOException e) {
      return false;
    }
    return true;
  }

  public boolean render(RenderTarget target, int index) {
    return target.restoreState(stateIndex);
  }

  public String getDetails() {
    StringBuffer result = new StringBuffer();
    result.append(stateIndex);
    return result.toString();
  }

}
