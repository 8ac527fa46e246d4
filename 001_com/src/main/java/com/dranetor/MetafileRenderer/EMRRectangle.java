/*
 * Reads one rectangle from the record during initialize and, when performed, fills it and then
 * outlines it on the device context; a read failure makes initialize return false.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class EMRRectangle extends EMFRecord
{
	private Rectangle rectangle;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		rectangle = readRectangle32s(true);
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		// Filling before drawing keeps the outline on top of the interior.
		dc.fillRectangle(rectangle);
		dc.drawRectangle(rectangle);
		return true;
	}

	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(rectangle);
		return buf.toString();
	}
}
