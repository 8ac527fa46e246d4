package com.dranetor.MetafileRenderer;

/**
 * Accepts the record without reading any of its value, so it always parses successfully.
 */
class IgnorableEMFRecord extends EMFRecord
{
    boolean initialize(Metafile metafile)
    {
        return true;
    }
}
