package com.dranetor.MetafileRenderer;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord

class EMRMaskBlit extends EMFRecord
{

    /**
     * Declares no behaviour of its own; everything comes from EMFRecord.
     */
    EMRMaskBlit()
    {
    }
}
