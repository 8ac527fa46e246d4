/*
 * Builds a pattern brush from an embedded device-independent bitmap, reusing the brush fields of
 * MetaCreateBrushIndirect. getPaint later turns that bitmap into a texture paint on the given
 * device context.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.Paint;
import java.io.IOException;

class MetaDIBCreatePatternBrush extends MetaCreateBrushIndirect {
    private DeviceIndependentBitmap bitmap;

    boolean initialize(Metafile metafile) {
        try {
            this.style = readInt16u();

            // A second word equal to 1 marks the whole metafile as not renderable, but parsing
            // still continues.
            if (readInt16u() == 1)
                metafile.cannotBeRendered();

            this.bitmap = readDIB(-1, -1);

            // Whenever a bitmap is present, the style read above is replaced by 0.
            if (this.bitmap != null)
                this.style = 0;
        } catch (IOException e) {
            return false;
        }

        checkDIB(this.bitmap, metafile);
        return true;
    }

    Paint getPaint(DeviceContext devicecontext) {
        // Without a bitmap, the inherited paint is returned instead of a texture.
        if (this.bitmap == null)
            return this.paint;
        return devicecontext.createTexturePaint(this.bitmap);
    }

    public String argumentsString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(this.style).append(", ");
        stringbuffer.append(this.bitmap);
        return stringbuffer.toString();
    }
}
