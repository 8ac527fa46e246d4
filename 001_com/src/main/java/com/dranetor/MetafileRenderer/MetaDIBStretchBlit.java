/*
 * Parses a stretched bit-block transfer, where the source and destination rectangles each have
 * their own size. Together with the flip flags and the embedded bitmap, these values are stored in
 * Meta_Blit's fields for later drawing.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaDIBStretchBlit extends Meta_Blit {
    boolean initialize(Metafile metafile) {
        try {
            this.rasterOp = readInt32s();

            int sourceHeight = readInt16s();
            int sourceWidth = readInt16s();
            int sourceY = readInt16s();
            // Each rectangle is laid out as height, width, Y, X; the X value is read inline as the
            // first argument.
            this.sourceRect = MetafileRecordBase.makeNormalizedRectangle(readInt16s(), sourceY, sourceWidth, sourceHeight, false);

            int destinationHeight = readInt16s();
            int destinationWidth = readInt16s();
            int destinationY = readInt16s();
            this.destinationRect = MetafileRecordBase.makeNormalizedRectangle(readInt16s(), destinationY, destinationWidth, destinationHeight, false);

            // shouldFlip receives the raw signed sizes as read from the record, not the rectangles
            // built from them.
            this.flipLeftAndRight = shouldFlip(sourceWidth, destinationWidth);
            this.flipTopAndBottom = shouldFlip(sourceHeight, destinationHeight);

            this.bitmap = readDIB(-1, -1);
        } catch (IOException e) {
            return false;
        }

        // Validation runs only after a successful read; an IOException has already returned false
        // by this point.
        checkDIB(this.bitmap, metafile);
        checkRasterOp(metafile);
        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.bitmap).append(", ");
        stringbuffer.append(this.sourceRect).append(", ");
        stringbuffer.append(this.destinationRect).append(", ");
        stringbuffer.append(this.flipLeftAndRight).append(", ");
        stringbuffer.append(this.flipTopAndBottom).append(", ");
        stringbuffer.append(this.rasterOp);

        return stringbuffer.toString();
    }
}
