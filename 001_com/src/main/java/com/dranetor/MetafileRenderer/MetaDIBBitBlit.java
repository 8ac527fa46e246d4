/*
 * Parses a bit-block transfer record: raster operation, source origin, shared size and destination
 * origin, then an embedded device-independent bitmap when the operation needs one. The parsed
 * values go into fields inherited from Meta_Blit.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaDIBBitBlit extends Meta_Blit {
    boolean initialize(Metafile metafile) {
        try {
            this.rasterOp = readInt32s();
            // These raster operations use no source, so the record carries no bitmap
            boolean hasBitmap = this.rasterOp != DeviceContext.PATCOPY
                    && this.rasterOp != DeviceContext.PATINVERT && this.rasterOp != DeviceContext.DSTINVERT
                    && this.rasterOp != DeviceContext.BLACKNESS && this.rasterOp != DeviceContext.WHITENESS;

            // Fields are stored in reverse order: Y before X and height before width.
            int sourceY = readInt16s();
            int sourceX = readInt16s();
            if (!hasBitmap) {
                // Records without a bitmap hold one extra 16-bit word at this point, which is read
                // and discarded so the following fields line up.
                readInt16s();
            }

            int height = readInt16s();
            int width = readInt16s();
            int destinationY = readInt16s();
            this.destinationRect = MetafileRecordBase.makeNormalizedRectangle(readInt16s(),
                    destinationY, width, height, false);

            // Source and destination share the same width and height, so this record never
            // describes a scaled transfer.
            this.sourceRect = MetafileRecordBase.makeNormalizedRectangle(sourceX, sourceY, width, height, false);

            if (hasBitmap) {
                this.bitmap = readDIB(-1, -1);
            }
        }
        catch (IOException e) {
            return false;
        }

        // This runs even when no bitmap was read, so checkDIB can receive a null bitmap.
        checkDIB(this.bitmap, metafile);
        checkRasterOp(metafile);
        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.bitmap).append(", ");
        stringbuffer.append(this.sourceRect).append(", ");
        stringbuffer.append(this.destinationRect).append(", ");
        stringbuffer.append(this.rasterOp);

        return stringbuffer.toString();
    }
}
