/*
 * Parses an extended text-output record into Meta_TextOut's fields, and flags the metafile when
 * the options call for features that are then marked as not renderable.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaExtTextOut extends Meta_TextOut {
    boolean initialize(Metafile metafile) {
        try {
            this.location = readPoint16sRev();
            // The character count comes before the options but is used only later, when the string
            // is read after the optional rectangle.
            int i = readInt16u();
            this.options = readInt16u();
            // The rectangle is present only when bit 0x2 or bit 0x4 is set; for example, options
            // 0x4 read it and 0x0 skip it.
            if ((this.options & 6) != 0)
                this.rectangle = readRectangle16s();
            this.text = readStringA(i);
        } catch (IOException e) {
            return false;
        }

        if (((this.options & 0x10) != 0) && (this.text.length() > 0)) {
            metafile.textOutUsesGlyphIndexes();
            metafile.cannotBeRendered();
        }

        // Either bit 0x2000 or bit 0x80 is enough to mark the metafile as not renderable.
        if ((this.options & 0x2080) != 0) {
            metafile.cannotBeRendered();
        }
        return true;
    }
}
