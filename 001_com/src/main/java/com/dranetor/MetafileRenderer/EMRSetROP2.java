/*
 * Reads the raster operation as a raw 32-bit integer and passes it unchanged to the device
 * context, returning its result; a failed read makes initialize return false.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRSetROP2 extends EMFRecord
{
	private int rasterOp;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		rasterOp = readInt32s();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.setRasterOp(rasterOp);
	}

	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(rasterOp);
		return buf.toString();
	}
}
