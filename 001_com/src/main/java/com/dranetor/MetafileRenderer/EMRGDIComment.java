/*
 * Comment record that reads nothing in initialize. readPublicGDIComments checks the value bytes
 * and, when bytes 4 to 7 match a fixed four-byte marker, wraps this record in a nested Metafile.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord, Metafile, DeviceContext

class EMRGDIComment extends EMFRecord
{

    EMRGDIComment()
    {
    }

    boolean initialize(Metafile metafile)
    {
        return true;
    }

    boolean readPublicGDIComments()
        throws IOException
    {
        byte value[] = getValue();
        // The 12-byte minimum is checked before bytes 4 to 7 are indexed; a shorter or unmatched
        // value is accepted without creating a sub-metafile.
        if(valueLength >= 12 && value[4] == 71 && value[5] == 68 && value[6] == 73 && value[7] == 67)
        {
            submetafile = new Metafile(this, 5);
            return true;
        } else
        {
            return true;
        }
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        // Unlike most records here, playback returns false.
        return false;
    }
}
