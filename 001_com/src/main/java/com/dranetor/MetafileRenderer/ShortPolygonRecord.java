/*
 * Supplies PolygonRecord's point reader by calling readPolygon16 with nPoints and the flag false.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class ShortPolygonRecord
  extends PolygonRecord
{
  Polygon readPolygon(int nPoints)
    throws IOException
  {
    return readPolygon16(nPoints, false);
  }
}
