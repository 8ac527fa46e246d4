package com.dranetor.MetafileRenderer;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMR_ClipRect, DeviceContext

class EMRIntersectClipRect extends EMR_ClipRect
{

    EMRIntersectClipRect()
    {
    }

    /**
     * Narrows the clip to the inherited rectangle and returns the device context's result.
     */
    public boolean perform(DeviceContext devicecontext, int index)
    {
        return devicecontext.intersectClipShape(rectangle);
    }
}
