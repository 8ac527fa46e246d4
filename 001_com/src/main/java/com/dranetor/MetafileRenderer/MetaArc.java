/*
 * Draws only the outline of an arc, using the bounds and angles inherited from Meta_Arc.
 */
package com.dranetor.MetafileRenderer;

class MetaArc extends Meta_Arc
{
    public boolean perform(DeviceContext dc, int index)
    {
        dc.drawArc(bounds, startAngle, sweepAngle, true, false);
        return true;
    }
}
