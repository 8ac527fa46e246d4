package com.dranetor.MetafileRenderer;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord

class EMRPaintRegion extends EMFRecord
{

    /**
     * Declares no behaviour of its own; everything comes from EMFRecord.
     */
    EMRPaintRegion()
    {
    }
}
