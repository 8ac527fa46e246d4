/*
 * Reads a colour at initialize and, when performed, makes it the device context's background
 * paint, returning whatever the device context reports; a failed read makes initialize return
 * false.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

class EMRSetBackColour extends EMFRecord
{
	private Color backgroundColour;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		backgroundColour = readColour();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.setBackgroundPaint(backgroundColour);
	}
	
	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(backgroundColour);
		return buf.toString();
	}
}
