/*
 * Reads the x and y scaling fractions of a coordinate-extent scaling record, as four signed 32-bit
 * values, and shows them as the argument text.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMR_ScaleCoordinateExtent extends EMFRecord
{
    /**
     * Kept as read; nothing here divides, so a zero denominator is not checked at this point.
     */
    int xNumerator;
    int xDenominator;
    int yNumerator;
    int yDenominator;

    boolean initialize(Metafile metafile)
    {
        try
        {
            xNumerator = readInt32s();
            xDenominator = readInt32s();
            yNumerator = readInt32s();
            yDenominator = readInt32s();
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    public String argumentsString()
    {
        StringBuffer result = new StringBuffer();
        result.append(xNumerator).append(", ");
        result.append(xDenominator).append(", ");
        result.append(yNumerator).append(", ");
        result.append(yDenominator);
        return result.toString();
    }
}
