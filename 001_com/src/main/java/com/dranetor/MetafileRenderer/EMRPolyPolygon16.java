/*
 * Supplies the polygon reader for the shared poly-polygon record, reading each polygon's points
 * with readPolygon16s.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class EMRPolyPolygon16 extends EMR_PolyPolygon
{
	/**
	 * Called once per polygon with that polygon's point count.
	 */
	Polygon readPolygon(int nPoints) throws IOException {
		return readPolygon16s(nPoints, true);
	}
}
