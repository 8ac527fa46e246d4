/*
 * Reads an unsigned raster operation and passes it to setRasterOp, returning that call's result.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaSetROP2 extends WMFRecord {
    int rasterOp;

    boolean initialize(Metafile metafile) {
        try {
            // Only a 16-bit value is read here, unlike the 32-bit raster operation in the blit
            // records.
            this.rasterOp = readInt16u();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        return devicecontext.setRasterOp(this.rasterOp);
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.rasterOp);

        return stringbuffer.toString();
    }
}
