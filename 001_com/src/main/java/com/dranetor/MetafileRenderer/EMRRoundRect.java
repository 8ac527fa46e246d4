/*
 * Reads a bounding rectangle and then the corner ellipse size, and on perform fills and then
 * outlines the rounded rectangle using the same two values.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

class EMRRoundRect extends EMFRecord
{
	private Rectangle rectangle;
	private Dimension ellipseSize;
	
	boolean initialize(Metafile metafile)
	{
		try {
			rectangle = readRectangle32s(true);
			// The size is read after the rectangle, so swapping these two reads would take each
			// value from the other's bytes.
			ellipseSize = readSize32s();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		// Fill first so the following outline is drawn over it; perform reports true in every
		// case.
		dc.fillRoundRectangle(rectangle, ellipseSize);
		dc.drawRoundRectangle(rectangle, ellipseSize);
		return true;
	}

	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(rectangle).append(", ");
		buf.append(ellipseSize);
		return buf.toString();
	}
}
