/*
 * Reads an affine transform and then a mode number, and on playback hands both to the device
 * context's modifyWorldTransform, returning whatever that call reports. The transform is read
 * before the mode because that is their order in the record. How the mode combines the new
 * transform with the current one is decided by the device context.
 */
package com.dranetor.MetafileRenderer;

import java.awt.geom.AffineTransform;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord, Metafile, DeviceContext

class EMRModifyWorldTransform extends EMFRecord
{

    private AffineTransform transform;
    private int modificationMode;

    EMRModifyWorldTransform()
    {
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            transform = readTransform();
            modificationMode = readInt32s();
            return true;
        }
        catch(IOException ioexception)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        return devicecontext.modifyWorldTransform(transform, modificationMode);
    }

    public String argumentsString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(transform).append(", ");
        stringbuffer.append(modificationMode);
        return stringbuffer.toString();
    }
}
