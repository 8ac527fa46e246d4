/*
 * Applies the inherited origin to the device context's window; perform always returns true.
 */
package com.dranetor.MetafileRenderer;

class EMRSetWindowOriginEx extends EMR_SetCoordinateOrigin
{
	public boolean perform(DeviceContext dc, int index)
	{
		dc.setWindowOrigin(origin);
		return true;
	}
}
