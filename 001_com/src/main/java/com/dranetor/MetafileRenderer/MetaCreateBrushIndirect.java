/*
 * Reads a brush's style, colour and hatch from the record, in that order, and creates a brush with
 * them in the device context when performed.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Paint;
import java.io.IOException;

class MetaCreateBrushIndirect extends WMFRecord
{
    int style;
    Paint paint;
    int hatch;

    boolean initialize(Metafile metafile)
    {
        try
        {
            // Style and hatch are unsigned 16-bit values, so both fall between 0 and 65535.
            style = readInt16u();
            paint = readColour();
            hatch = readInt16u();
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext dc, int index)
    {
        dc.createBrush(-1, style, getPaint(dc), hatch);
        return true;
    }

    /**
     * perform takes the paint only through this method, so a subclass that overrides it changes
     * the brush's paint without touching perform.
     */
    Paint getPaint(DeviceContext dc)
    {
        return paint;
    }

    public String argumentsString()
    {
        StringBuffer result = new StringBuffer();
        result.append(style).append(", ");
        result.append(paint).append(", ");
        result.append(hatch);
        return result.toString();
    }
}
