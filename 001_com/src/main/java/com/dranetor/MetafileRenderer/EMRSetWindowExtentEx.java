/*
 * Applies the inherited extent to the window on perform and, at initialize, uses it to give the
 * metafile a frame when none has been set yet.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;

class EMRSetWindowExtentEx extends EMR_SetCoordinateExtent
{
	boolean initialize(Metafile metafile)
	{
		if (!super.initialize(metafile))
		{
			return false;
		}
		
		// Only the first window extent seen without a frame sets it; Math.abs turns an extent of
		// (-400, 300) into a 400 by 300 frame at 0,0.
		if (metafile.getFrame() == null)
		{
			//no frame yet, so set bounds from the window extent
			metafile.setFrame(new Rectangle(0, 0, 
                                          (int)Math.abs(extent.x),
                                          (int)Math.abs(extent.y)));
		}
        return true;
	}
	
	public boolean perform(DeviceContext dc, int index)
	{
		dc.setWindowExtent(extent);
		return true;
	}
}
