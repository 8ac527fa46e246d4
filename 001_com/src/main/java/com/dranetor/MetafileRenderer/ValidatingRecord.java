package com.dranetor.MetafileRenderer;

/**
 * A record without parameters.  Rendering it resets the render target.
 */
class ValidatingRecord extends AbstractRecordReader
{
    // nothing to parse
    boolean parse(Metafile metafile) { return true; }

    public boolean render(RenderTarget target, int index)
    {
        target.reset();
        return true;
    }
}
