/*
 * Reuses the arc parsing of EMR_Arc and plays back a pie wedge, filling it before drawing its
 * outline so that the outline stays on top.
 */
package com.dranetor.MetafileRenderer;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMR_Arc, DeviceContext

class EMRPie extends EMR_Arc
{

    EMRPie()
    {
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        devicecontext.fillPie(bounds, startAngle, sweepAngle, true);
        devicecontext.drawPie(bounds, startAngle, sweepAngle, true, false);
        return true;
    }
}
