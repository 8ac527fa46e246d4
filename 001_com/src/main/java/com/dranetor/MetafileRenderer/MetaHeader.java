/*
 * Checks the fixed header of a metafile, rejecting unexpected type, version or trailing values. It
 * then passes the maximum object count on to the Metafile.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaHeader extends WMFRecord {
    boolean initialize(Metafile metafile) {
        try {
            int i = readInt16u();
            if (i != 1)
                return false;

            // Sizes are doubled to turn counts of 16-bit words into bytes; for example, a stored 9
            // becomes 18.
            int headerSize = 2 * readInt16u();

            int version = readInt16u();
            if ((version != 256) && (version != 768))
                return false;

            int fileSize = 2 * readInt32s();

            int maxObjects = readInt16u();
            int maxRecordSize = 2 * readInt32s();

            i = readInt16u();
            if (i != 0)
                return false;

            // With a null metafile the header is still checked, but the object count is not stored
            // anywhere.
            if (metafile != null) {
                metafile.setMaxNObjects(maxObjects);
            }
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        return true;
    }
}
