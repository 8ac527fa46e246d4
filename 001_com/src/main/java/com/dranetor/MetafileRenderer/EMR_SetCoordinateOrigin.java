/*
 * Reads one 32-bit point as the record's new coordinate origin and shows it as the argument text.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

class EMR_SetCoordinateOrigin extends EMFRecord
{
    Point origin;

    boolean initialize(Metafile metafile)
    {
        try
        {
            origin = readPoint32s();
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
        result.append(origin);
        return result.toString();
    }
}
