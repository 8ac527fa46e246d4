/*
 * Reads a point and then a colour, and on perform paints that single pixel on the device context;
 * perform returns true regardless of the outcome.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

class EMRSetPixelV extends EMFRecord
{
	private Point location;
	private Color colour;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		// The point precedes the colour in the record, so this order must match the bytes.
  		location = readPoint32s();
  		colour = readColour();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		dc.setPixel(location, colour);
		return true;
	}
	
	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(location).append(", ");
		buf.append(colour);
		return buf.toString();
	}
}
