/*
 * Takes no arguments; performing it calls setMetaClipShape on the device context and returns that
 * result.
 */
package com.dranetor.MetafileRenderer;

class EMRSetMetaRegion extends EMFRecord
{
	boolean initialize(Metafile metafile)
	{
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.setMetaClipShape();
	}
}
