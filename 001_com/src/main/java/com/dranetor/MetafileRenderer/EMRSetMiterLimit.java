/*
 * Reads a miter limit at initialize and hands it to the device context on perform, returning the
 * device context's result.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRSetMiterLimit extends EMFRecord
{
	private float miterLimit;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		// The value is read as an integer and widened to float, so it never carries a fractional
  		// part.
  		miterLimit = readInt32s();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.setMiterLimit(miterLimit);
	}
	
	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(miterLimit);
		return buf.toString();
	}
}
