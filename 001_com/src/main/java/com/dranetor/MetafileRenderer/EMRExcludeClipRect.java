package com.dranetor.MetafileRenderer;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMR_ClipRect, DeviceContext

class EMRExcludeClipRect extends EMR_ClipRect
{

    EMRExcludeClipRect()
    {
    }

    /**
     * Removes the inherited rectangle from the clip and returns the device context's result.
     */
    public boolean perform(DeviceContext devicecontext, int index)
    {
        return devicecontext.subtractClipShape(rectangle);
    }
}
