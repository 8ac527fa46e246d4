package com.dranetor.MetafileRenderer;

import java.awt.Color;

/**
 * Creates a brush with style 0, hatch 0 and fixed green paint; no record data is read.
 */
class MetaCreateBrush extends WMFRecord
{
    public boolean perform(DeviceContext dc, int index)
    {
        dc.createBrush(-1, 0, Color.green, 0);
        return true;
    }
}
