/*
 * Reads a point at initialize and, on perform, sets it as the device context's brush origin,
 * returning the device context's result; a failed read makes initialize return false.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

class EMRSetBrushOriginEx extends EMFRecord
{
	private Point brushOrigin;
	
	boolean initialize(Metafile metafile)
	{
		try {
			brushOrigin = readPoint32s();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.setBrushOrigin(brushOrigin);
	}
	
	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(brushOrigin);
		return buf.toString();
	}
}
