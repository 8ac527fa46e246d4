/*
 * Applies the inherited extent to the device context's viewport; perform always returns true.
 */
package com.dranetor.MetafileRenderer;

class EMRSetViewportExtentEx extends EMR_SetCoordinateExtent
{
	public boolean perform(DeviceContext dc, int index)
	{
		dc.setViewportExtent(extent);
		return true;
	}
}
