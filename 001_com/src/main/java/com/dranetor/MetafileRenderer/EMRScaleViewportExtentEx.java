/*
 * Scales the viewport extent by the inherited numerator/denominator ratios, each computed in
 * floating point.
 */
package com.dranetor.MetafileRenderer;

class EMRScaleViewportExtentEx extends EMR_ScaleCoordinateExtent
{
	public boolean perform(DeviceContext dc, int index)
	{
		// Casting before dividing keeps fractions: 1/2 gives 0.5 rather than integer 0.
		double xFactor = (double)xNumerator/xDenominator;
		double yFactor = (double)yNumerator/yDenominator;
		dc.scaleViewportExtent(xFactor, yFactor);
		return true;
	}
}
