/*
 * Reads a colour at initialize and, on perform, makes it the device context's text paint,
 * returning the device context's result; a failed read makes initialize return false.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

class EMRSetTextColour extends EMFRecord
{
	private Color textColour;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		textColour = readColour();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.setTextPaint(textColour);
	}
	
	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(textColour);
		return buf.toString();
	}
}
