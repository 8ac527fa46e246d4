package com.dranetor.MetafileRenderer;

import java.awt.Color;

/**
 * Creates a brush with style 0, hatch 0 and fixed yellow paint; no record data is read.
 */
class MetaCreatePatternBrush extends WMFRecord
{
    public boolean perform(DeviceContext dc, int index)
    {
        dc.createBrush(-1, 0, Color.yellow, 0);
        return true;
    }
}
