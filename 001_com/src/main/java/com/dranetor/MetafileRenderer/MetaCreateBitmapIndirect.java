package com.dranetor.MetafileRenderer;

/**
 * Asks the device context to create a bitmap with -1 as argument; no record data is read.
 */
class MetaCreateBitmapIndirect extends WMFRecord
{
    public boolean perform(DeviceContext dc, int index)
    {
        dc.createBitmap(-1);
        return true;
    }
}
