package com.dranetor.MetafileRenderer;

/**
 * Fills the chord first and then draws its outline over it, using the bounds and angles inherited
 * from Meta_Arc.
 */
class MetaChord extends Meta_Arc
{
    public boolean perform(DeviceContext dc, int index)
    {
        dc.fillChord(bounds, startAngle, sweepAngle, true);
        dc.drawChord(bounds, startAngle, sweepAngle, true, false);
        return true;
    }
}
