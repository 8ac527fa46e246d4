/*
 * Scales the window extent by the inherited numerator/denominator ratios, e.g. 3/2 and 1/4 give
 * factors 1.5 and 0.25.
 */
package com.dranetor.MetafileRenderer;

class EMRScaleWindowExtentEx extends EMR_ScaleCoordinateExtent
{
	public boolean perform(DeviceContext dc, int index)
	{
		double xFactor = (double)xNumerator/xDenominator;
		double yFactor = (double)yNumerator/yDenominator;
		dc.scaleWindowExtent(xFactor, yFactor);
		return true;
	}
}
