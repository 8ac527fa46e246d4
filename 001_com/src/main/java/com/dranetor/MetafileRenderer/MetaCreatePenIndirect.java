package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

/**
 * Reads a pen's packed style word, width and colour, and creates the pen in the device context
 * when performed.
 */
class MetaCreatePenIndirect extends WMFRecord
{
    private int penType;
    private int penStyle;
    private int capStyle;
    private int joinStyle;
    private int size;
    private Color colour;

    boolean initialize(Metafile metafile)
    {
        try
        {
            int penTypeAndPenStyle = readInt16u();
            penType = penTypeAndPenStyle & 0xf0000;
            // Each part keeps its bit position rather than being shifted down; e.g. 0x1203 gives
            // style 3, cap 0x200 and join 0x1000.
            penStyle = penTypeAndPenStyle & 0xf;
            capStyle = penTypeAndPenStyle & 0xf00;
            joinStyle = penTypeAndPenStyle & 0xf000;
            // Only the width of the size is kept; its height is read and dropped.
            size = readSize16s().width;
            colour = readColour();
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext dc, int index)
    {
        dc.createPen(-1, penType, penStyle, capStyle, joinStyle, size, colour);
        return true;
    }

    public String argumentsString()
    {
        StringBuffer result = new StringBuffer();
        result.append(penType).append(", ");
        result.append(penStyle).append(", ");
        result.append(capStyle).append(", ");
        result.append(joinStyle).append(", ");
        result.append(size).append(", ");
        result.append(colour);
        return result.toString();
    }
}
