package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * EMRAlphaDIBBlend is an EMF record that represents the
 * EMR_ALPHADIBBLEND command.
 *
 * @see EMFRecord#EMR_ALPHADIBBLEND
 */
class EMRAlphaDIBBlend extends EMFRecord {

    /**
     * A value of exactly 4 bytes that reads as zero is accepted without further parsing. Any other
     * value goes to the superclass.
     */
    boolean initialize(Metafile emr)
    {
        try {
            // a 4-byte value of zero needs no further handling
            if (this.valueLength == 4) {
                if (readInt32s() == 0) {
                    return true;
                }
            }
            return super.initialize(emr);
        }
        catch (IOException ex) {
            return false;
        }
    }

}
