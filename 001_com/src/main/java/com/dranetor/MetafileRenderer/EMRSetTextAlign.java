package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRSetTextAlign extends EMFRecord
{
	private int alignMode;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		alignMode = readInt32s();
		}
		catch (IOException e) {
			// A failed read returns before the flag test, so the metafile is not marked.
			return false;
		}
		// TA_UPDATECP marks the metafile as not renderable
		if ((alignMode & 1 /*TA_UPDATECP*/) != 0)
		{
			metafile.cannotBeRendered();
		}
		
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		// The mode is stored unchanged, including the TA_UPDATECP bit tested in initialize.
		return dc.setTextAlignMode(alignMode);
	}
	
	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(alignMode);
		return buf.toString();
	}
}
