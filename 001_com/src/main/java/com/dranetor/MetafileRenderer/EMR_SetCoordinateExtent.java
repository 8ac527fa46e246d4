/*
 * Reads one 32-bit size from the record, wraps it in an Extent and shows that as the argument
 * text.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.Utilities.Extent;

import java.io.IOException;

class EMR_SetCoordinateExtent extends EMFRecord
{
    Extent extent;

    boolean initialize(Metafile metafile)
    {
        try
        {
            extent = new Extent(readSize32s());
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
        result.append(extent);
        return result.toString();
    }
}
