package com.dranetor.MetafileRenderer;

/**
 * Reads nothing from the record and, when performed, asks the device context to create a palette
 * with -1 as argument.
 */
class MetaCreatePalette extends WMFRecord
{
    boolean initialize(Metafile metafile)
    {
        return true;
    }

    public boolean perform(DeviceContext dc, int index)
    {
        dc.createPalette(-1);
        return true;
    }
}
