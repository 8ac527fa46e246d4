/*
 * Reads the extra space and then the number of space characters, in that order, and passes both to
 * the device context's text justification, returning its result; a failed read of either makes
 * initialize return false.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRSetTextJustification extends EMFRecord
{
	private int extraSpace;
	private int nSpaceChars;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		extraSpace = readInt32s();
  		nSpaceChars = readInt32s();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.setTextJustification(extraSpace, nSpaceChars);
	}
	
	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(extraSpace).append(", ");
		buf.append(nSpaceChars);
		return buf.toString();
	}
}
