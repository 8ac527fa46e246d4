/*
 * Reads a signed state number and asks the device context to restore the saved drawing state it
 * selects, pairing with MetaSaveDC.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaRestoreDC extends WMFRecord {
    private int stateN;

    boolean initialize(Metafile metafile) {
        try {
            // Read as signed, unlike the object numbers in other records, so negative values pass
            // through unchanged.
            this.stateN = readInt16s();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        devicecontext.restoreGDIState(this.stateN);

        return true;
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.stateN);

        return stringbuffer.toString();
    }
}
