/*
 * Reads an unsigned mapping mode and passes it to the device context, returning that call's result
 * as the record's outcome.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaSetMapMode extends WMFRecord {
    int mappingMode;

    boolean initialize(Metafile metafile) {
        try {
            // The value is stored as read, with no range check in this class.
            this.mappingMode = readInt16u();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        return devicecontext.setMappingMode(this.mappingMode);
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.mappingMode);

        return stringbuffer.toString();
    }
}
