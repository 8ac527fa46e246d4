/*
 * Polygon record whose points are pairs of 32-bit coordinates, left unclosed.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class LongPolygonRecord extends PolygonRecord {

  java.awt.Polygon readPolygon(int count) throws IOException {
    return readPolygon32(count, false);
  }

}
