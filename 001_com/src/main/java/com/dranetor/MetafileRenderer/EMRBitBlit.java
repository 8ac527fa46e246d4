/*
 * Parses a bit-block-transfer record into destination and source rectangles, raster operation,
 * source transform, background colour and an optional DIB found by offsets within the record, then
 * lets the Metafile check the DIB and, when one was read, the raster operation.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * EMRBitBlit is an EMF record that represents the EMR_BITBLT command.
 *
 * @see EMFRecord#EMR_BITBLT
 */
class EMRBitBlit extends EMR_Blit {

    boolean initialize(Metafile emr)
    {
        try {
            readRectangle32s(true); // read bounds
            int dx = readInt32s();
            int dy = readInt32s();
            int dcx = readInt32s();
            int dcy = readInt32s();
            this.destinationRect = makeNormalizedRectangle(dx, dy, dcx, dcy, false);
            this.rasterOp = readInt32s();
            int sx = readInt32s();
            int sy = readInt32s();
            this.sourceTransform = readTransform();
            this.sourceBackColour = readColour();
            int usageSrc = readInt32s();
            if (usageSrc == 1) { // this usage cannot be rendered
                emr.cannotBeRendered();  
            }
            int offBmiSrc = readOffset32s();
            int cbBmiSrc = readInt32s();
            int offBitsSrc = readOffset32s();
            int cbBitsSrc = readInt32s();

            // the source has the same extent as the destination
            this.sourceRect = makeNormalizedRectangle(sx, sy, dcx, dcy, false);

            // The DIB is read only when both its header size and its bits size are positive;
            // otherwise this.bitmap is left untouched.
            if (cbBmiSrc > 0 && cbBitsSrc > 0) {
                this.bitmap = readDIB(offBmiSrc, offBitsSrc);
            }
        }
        catch (IOException ex) {
            return false;
        }
        // Reached only when every read above succeeded; checkDIB runs even with a null bitmap,
        // while the raster-op check needs one.
        checkDIB(this.bitmap, emr);
        if (this.bitmap != null) {
            checkRasterOp(emr);
        }
        return true;
    }


    public String argumentsString()
    {
        StringBuffer argSB = new StringBuffer();
        argSB.append(this.bitmap).append(", ");
        argSB.append(this.sourceRect).append(", ");
        argSB.append(this.destinationRect).append(", ");
        argSB.append(this.rasterOp);
        return argSB.toString();
    }
}
