package com.dranetor.MetafileRenderer;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            IgnorableEMFRecord, Metafile, DeviceContext

class EMREOF extends IgnorableEMFRecord
{

    EMREOF()
    {
    }

    /**
     * This record carries no data, so both initialize and perform succeed without reading.
     */
    boolean initialize(Metafile metafile)
    {
        return true;
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        return true;
    }
}
