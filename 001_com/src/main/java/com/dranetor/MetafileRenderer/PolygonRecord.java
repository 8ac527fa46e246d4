/*
 * Parses a bounding rectangle that is then discarded, a point count and the points, whose encoding
 * each subclass picks through readPolygon. Rendering draws the polygon with the closed flag, false
 * unless a subclass sets it.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

abstract class PolygonRecord extends AbstractRecordReader {

  private java.awt.Polygon polygon;
  boolean closed = false;

  boolean parse(Metafile metafile) {

    try {

      readRect32Inclusive(true);
      int count = readInt32s();
      polygon = readPolygon(count);

      return true;

    } catch (IOException e) {
      return false;
    }

  }

  abstract java.awt.Polygon readPolygon(int count) throws IOException;

  public boolean render(RenderTarget target, int index) {
    target.drawPolygon(polygon, closed);
    return true;
  }

  public String getDetails() {
    StringBuffer result = new StringBuffer();
    result.append(polygon.getBounds());
    return result.toString();
  }

}
