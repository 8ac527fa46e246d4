/*
 * Reads an ellipse's bounding rectangle and two points, turns each point into an angle about that
 * rectangle with calculateRadialAngle, and stores the start angle and a positive sweep in
 * package-visible fields. It has no perform of its own, only parsing and the argument text.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

class EMR_Arc extends EMFRecord
{
	Rectangle bounds;
	double startAngle;
	double sweepAngle;
	
	boolean initialize(Metafile metafile)
	{
		try {
			bounds = readRectangle32s(true);
			Point p = readPoint32s();
			startAngle = calculateRadialAngle(bounds, p);
			p = readPoint32s();
			double stopAngle = calculateRadialAngle(bounds, p);
			// A stop angle at or before the start wraps forward by 360: start 300 and stop 30 give
			// 390, so sweep is 90; equal angles give a full 360 sweep.
			if (stopAngle <= startAngle) stopAngle += 360;
			sweepAngle = stopAngle - startAngle;
		}
		catch (IOException e) {
			return false;
		}
		
		return true;
	}

	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(bounds).append(", ");
		buf.append(startAngle).append(", ");
		buf.append(sweepAngle);
		return buf.toString();
	}
}
