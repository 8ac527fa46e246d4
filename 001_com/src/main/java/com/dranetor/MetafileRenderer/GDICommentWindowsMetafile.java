/*
 * Parses a comment that embeds a metafile: skips four 32-bit header words, then builds a nested
 * Metafile from this record when enough value remains.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class GDICommentWindowsMetafile extends GDICommentRecord
{
    boolean initialize(Metafile metafile)
    {
        try
        {
            readInt32s();
            readInt32s();
            readInt32s();
            readInt32s();
            return readWMFRecords();
        }
        catch (IOException e)
        {
            return false;
        }
    }

    boolean readWMFRecords() throws IOException
    {
        // With fewer than 16 bytes there is no embedded metafile, yet the record still counts as
        // parsed.
        if (valueLength < 16)
            return true;           //not a submetafile

        submetafile = new Metafile(this, 2);
        return true;
    }

}
