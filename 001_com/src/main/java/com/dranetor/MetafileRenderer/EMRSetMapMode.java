/*
 * Reads the mapping mode as a raw 32-bit integer and passes it unchanged to the device context,
 * returning its result; a failed read makes initialize return false.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRSetMapMode extends EMFRecord
{
	private int mappingMode;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		mappingMode = readInt32s();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.setMappingMode(mappingMode);
	}

	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(mappingMode);
		return buf.toString();
	}
}
