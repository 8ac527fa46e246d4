/*
 * Reads the polygon fill mode as a raw 32-bit integer and passes it unchanged to the device
 * context, returning its result; a failed read makes initialize return false.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRSetPolyFillMode extends EMFRecord
{
	private int polyFillMode;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		polyFillMode = readInt32s();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.setPolyFillMode(polyFillMode);
	}

	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(polyFillMode);
		return buf.toString();
	}
}
