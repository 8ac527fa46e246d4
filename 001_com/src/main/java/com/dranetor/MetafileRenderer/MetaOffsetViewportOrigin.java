/*
 * Moves the viewport origin by the X and Y offsets parsed in Meta_OffsetCoordinateOrigin, and
 * always reports success.
 */
package com.dranetor.MetafileRenderer;

class MetaOffsetViewportOrigin extends Meta_OffsetCoordinateOrigin {
    public boolean perform(DeviceContext devicecontext, int index) {
        devicecontext.offsetViewportOrigin(this.xOffset, this.yOffset);

        return true;
    }
}
