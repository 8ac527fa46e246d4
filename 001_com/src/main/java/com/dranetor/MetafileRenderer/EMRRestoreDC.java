/*
 * Reads a saved-state number at initialize and passes it to the device context's restoreGDIState
 * when performed; a failed read makes initialize return false.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRRestoreDC extends EMFRecord
{
	private int stateN;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		stateN = readInt32s();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		// perform returns true whatever the restore does with the number.
		dc.restoreGDIState(stateN);
		return true;
	}

	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(stateN);
		return buf.toString();
	}
}
