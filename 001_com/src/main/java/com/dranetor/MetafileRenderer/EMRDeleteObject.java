/*
 * Reads one slot number and on playback asks the device context to delete the object stored there,
 * the counterpart of the create records that fill slots by number.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord, Metafile, DeviceContext

class EMRDeleteObject extends EMFRecord
{

    private int objectN;

    EMRDeleteObject()
    {
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            objectN = readInt32s();
            return true;
        }
        catch(IOException ioexception)
        {
            return false;
        }
    }

    /**
     * Always reports success; what happens for an empty or unknown slot is left to deleteObject.
     */
    public boolean perform(DeviceContext devicecontext, int index)
    {
        devicecontext.deleteObject(objectN);
        return true;
    }

    public String argumentsString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(objectN);
        return stringbuffer.toString();
    }
}
