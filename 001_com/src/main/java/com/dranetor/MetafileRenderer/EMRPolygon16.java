/*
 * Supplies the shared polygon record's point reader, taking the points through readPolygon16s.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class EMRPolygon16 extends EMR_Polygon
{
	Polygon readPolygon(int nPoints) throws IOException {
		return readPolygon16s(nPoints, true);
	}
}
