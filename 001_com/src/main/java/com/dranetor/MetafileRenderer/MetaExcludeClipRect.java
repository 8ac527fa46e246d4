/*
 * Removes the rectangle parsed by Meta_ClipRect from the current clip shape and returns the device
 * context's result.
 */
package com.dranetor.MetafileRenderer;

class MetaExcludeClipRect extends Meta_ClipRect {
    public boolean perform(DeviceContext devicecontext, int index) {
        return devicecontext.subtractClipShape(rectangle);
    }
}
