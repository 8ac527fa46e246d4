package com.dranetor.MetafileRenderer;

/**
 * Accepts the record without reading any of its value, so it always parses successfully.
 */
class IgnorableWMFRecord extends WMFRecord
{
    boolean initialize(Metafile metafile)
    {
        return true;
    }
}
