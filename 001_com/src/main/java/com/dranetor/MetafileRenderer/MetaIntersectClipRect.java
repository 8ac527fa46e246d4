/*
 * Intersects the clip shape with a rectangle and, during initialize, uses the first such rectangle
 * as the metafile's frame when no frame has been set.
 */
package com.dranetor.MetafileRenderer;

class MetaIntersectClipRect extends Meta_ClipRect {
    boolean initialize(Metafile metafile) {
        if (!(super.initialize(metafile)))
            return false;

        if ((metafile.getFrame() == null)) {
            metafile.setFrame(this.rectangle);
        }

        return true;
    }

    public boolean perform(DeviceContext devicecontext, int index) {
        return devicecontext.intersectClipShape(this.rectangle);
    }
}
