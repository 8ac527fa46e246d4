package com.dranetor.MetafileRenderer;

import com.dranetor.Utilities.DoubleDimension;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The DeviceContext that Metafile.paint replays the records onto, with the names the
 * MetafileRecord2 records call.
 */
class RenderTarget extends DeviceContext
{
  RenderTarget(Graphics2D g, int nObjects, Rectangle frame, DoubleDimension resolution,
               Rectangle target, boolean retainAspectRatio)
  {
    super(g, nObjects, frame, resolution, target, retainAspectRatio);
  }

  boolean setRop2(int rop2)
  {
    return setRasterOp(rop2);
  }

  boolean selectObject(int objectN)
  {
    return selectObject(false, objectN);
  }

  boolean restoreState(int stateN)
  {
    return restoreGDIState(stateN);
  }

  /**
   * Back to the drawing state the target started with; the objects stay.
   */
  void reset()
  {
    state = new State();
    saved.clear();
  }

  /**
   * States saved and never restored are dropped, back to the first of them.
   */
  void endOfMetafile()
  {
    restoreGDIState(1);
  }
}
