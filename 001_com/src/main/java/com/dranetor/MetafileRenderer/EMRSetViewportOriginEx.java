/*
 * Applies the inherited origin to the device context's viewport; perform always returns true.
 */
package com.dranetor.MetafileRenderer;

class EMRSetViewportOriginEx extends EMR_SetCoordinateOrigin
{
	public boolean perform(DeviceContext dc, int index)
	{
		dc.setViewportOrigin(origin);
		return true;
	}
}
