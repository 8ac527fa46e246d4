/*
 * Reads an affine transform at initialize and, on perform, makes it the device context's world
 * transform, returning the device context's result; a failed read makes initialize return false.
 */
package com.dranetor.MetafileRenderer;

import java.awt.geom.AffineTransform;
import java.io.IOException;

class EMRSetWorldTransform extends EMFRecord
{
	private AffineTransform transform;
	
	boolean initialize(Metafile metafile)
	{
		try {
			transform = readTransform();
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.setWorldTransform(transform);
	}
	
	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(transform);
		return buf.toString();
	}
}
