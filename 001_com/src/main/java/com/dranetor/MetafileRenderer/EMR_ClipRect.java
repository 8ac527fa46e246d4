/*
 * Reads a single rectangle as the record's whole value and shows it as the argument text;
 * initialize returns false if the read throws.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class EMR_ClipRect extends EMFRecord
{
    Rectangle rectangle;

    boolean initialize(Metafile metafile)
    {
        try
        {
            rectangle = readRectangle32s();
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
        result.append(rectangle);
        return result.toString();
    }
}
