/*
 * Reads a region and a clip mode and on playback applies them to the device context's clip shape
 * through adjustDeviceClipShape, returning that call's result.
 */
package com.dranetor.MetafileRenderer;

import java.awt.geom.Area;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord, Metafile, DeviceContext

class EMRExtSelectClipRegion extends EMFRecord
{

    private Area deviceClipArea;
    private int clipMode;

    EMRExtSelectClipRegion()
    {
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            int regionSize = readInt32s();
            clipMode = readInt32s();
            // A region size of 0 or less skips the read and leaves deviceClipArea null; that null
            // is still passed to adjustDeviceClipShape along with the mode.
            if(regionSize > 0)
            {
                deviceClipArea = readRegion32s();
            }
            return true;
        }
        catch(IOException ioexception)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        return devicecontext.adjustDeviceClipShape(deviceClipArea, clipMode);
    }

    public String argumentsString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        // Only the region's bounding box is printed, or null when no region was read.
        stringbuffer.append(deviceClipArea == null ? null : deviceClipArea.getBounds());
        stringbuffer.append(", ").append(clipMode);
        return stringbuffer.toString();
    }
}
