/*
 * Renders the arc parsed by Meta_Arc as a pie wedge, filling it before drawing its outline.
 */
package com.dranetor.MetafileRenderer;

class MetaPie extends Meta_Arc {
    public boolean perform(DeviceContext devicecontext, int index) {
        devicecontext.fillPie(this.bounds, this.startAngle, this.sweepAngle, true);
        devicecontext.drawPie(this.bounds, this.startAngle, this.sweepAngle, true, false);

        return true;
    }
}
