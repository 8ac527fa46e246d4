/*
 * Scales the window extent by the ratios parsed in Meta_ScaleCoordinateExtent; for example, 1 over
 * 4 gives 0.25.
 */
package com.dranetor.MetafileRenderer;

class MetaScaleWindowExtent extends Meta_ScaleCoordinateExtent {
    public boolean perform(DeviceContext devicecontext, int index) {
        // Double division keeps fractions, and a zero denominator yields infinity or NaN instead
        // of throwing.
        devicecontext.scaleWindowExtent(
                (double) this.xNumerator / this.xDenominator, (double) this.yNumerator
                        / this.yDenominator);

        return true;
    }
}
