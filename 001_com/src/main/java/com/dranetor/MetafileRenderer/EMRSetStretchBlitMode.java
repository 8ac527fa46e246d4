/*
 * Reads the stretch mode for bitmap copies as a raw 32-bit integer and passes it unchanged to the
 * device context, returning its result; a failed read makes initialize return false.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRSetStretchBlitMode extends EMFRecord
{
	private int stretchBlitMode;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		stretchBlitMode = readInt32s();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.setStretchBlitMode(stretchBlitMode);
	}

	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(stretchBlitMode);
		return buf.toString();
	}
}
