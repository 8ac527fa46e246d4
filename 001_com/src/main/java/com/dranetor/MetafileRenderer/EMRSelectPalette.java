package com.dranetor.MetafileRenderer;

/**
 * Reuses the EMRSelectObject parsing, so stockObject and objectN are split the same way.
 */
class EMRSelectPalette extends EMRSelectObject
{
	public boolean perform(DeviceContext dc, int index)
	{
		//nothing to do for now
		return false;
	}
}
