/*
 * Carries no arguments; performing it asks the device context to save its current GDI state.
 */
package com.dranetor.MetafileRenderer;

class EMRSaveDC extends EMFRecord
{
	boolean initialize(Metafile metafile)
	{
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		dc.saveGDIState();
		return true;
	}
}
