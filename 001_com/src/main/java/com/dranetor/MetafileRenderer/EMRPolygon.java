/*
 * Supplies the shared polygon record's point reader, taking the points through readPolygon32s.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class EMRPolygon extends EMR_Polygon
{
	Polygon readPolygon(int nPoints) throws IOException {
		return readPolygon32s(nPoints, true);
	}
}
