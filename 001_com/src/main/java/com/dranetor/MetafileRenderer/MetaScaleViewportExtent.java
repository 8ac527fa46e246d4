/*
 * Scales the viewport extent by the ratios parsed in Meta_ScaleCoordinateExtent; for example, 3
 * over 2 gives 1.5.
 */
package com.dranetor.MetafileRenderer;

class MetaScaleViewportExtent extends Meta_ScaleCoordinateExtent {
    public boolean perform(DeviceContext devicecontext, int index) {
        // Casting to double keeps fractions, and a zero denominator gives infinity or NaN rather
        // than an exception.
        devicecontext.scaleViewportExtent(
                (double) this.xNumerator / this.xDenominator, (double) this.yNumerator
                        / this.yDenominator);

        return true;
    }
}
