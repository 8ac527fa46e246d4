/*
 * Reads the arc direction as a raw 32-bit integer and passes it unchanged to the device context,
 * whose answer becomes perform's result; a failed read makes initialize return false.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRSetArcDirection extends EMFRecord
{
	private int arcDirection;
	
	boolean initialize(Metafile metafile)
	{
		try {
			arcDirection = readInt32s();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.setArcDirection(arcDirection);
	}

	public String argumentsString()	//???: need to recognize constants
	{
		StringBuffer buf = new StringBuffer();
		buf.append(arcDirection);
		return buf.toString();
	}
}
