/*
 * Reads one 16-bit parameter into rop2Mode, hands it to the target's setRop2 when rendered, and
 * shows it as the details.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class SetRop2Record extends MetafileRecord
{
    int rop2Mode;
    // parse the data from the data stream
    boolean parse(Metafile metafile)
    {
        try
        {
            rop2Mode = readInt16u();
            return true;
        }
        catch (IOException ioe)
        {
            // A read failure marks the record unparseable, so readNext returns null.
            return false;
        }
    }

    public boolean render(RenderTarget target, int index)
    {
        return target.setRop2(rop2Mode);        
    }

    public String getDetails()
    {
        StringBuffer result = new StringBuffer();
        result.append(rop2Mode);
        return result.toString();
    }

}
