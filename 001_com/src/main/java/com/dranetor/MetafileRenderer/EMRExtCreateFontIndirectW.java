/*
 * Decodes a wide-character font-creation record into a slot number and font attributes, and on
 * playback passes a subset of them to the device context's createFont. Reads follow the record's
 * byte layout strictly, so every field must be read even when it is unused, or everything after it
 * shifts. The record may end after the face name or go on with an extended block of names, style
 * data and classification bytes. That block is parsed but not passed to createFont.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord, Metafile, DeviceContext

class EMRExtCreateFontIndirectW extends EMFRecord
{

    private int objectN;
    private int height;
    private int width;
    private int escapement;
    private int orientation;
    private int weight;
    private boolean italic;
    private boolean underline;
    private boolean strikeOut;
    private int charSet;
    private int outPrecision;
    private int clipPrecision;
    private int quality;
    private int pitch;
    private int family;
    private String faceName;
    private String fullName;
    private String styleName;
    private int styleSize;
    private int match;
    private int vendorId;
    private int culture;
    private int panoseFamilyType;
    private int panoseSerifStyle;
    private int panoseWeight;
    private int panoseProportion;
    private int panoseContrast;
    private int panoseStrokeVariation;
    private int panoseArmStyle;
    private int panoseLetterform;
    private int panoseMidline;
    private int panoseXHeight;

    EMRExtCreateFontIndirectW()
    {
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            objectN = readInt32s();
            height = readInt32s();
            width = readInt32s();
            escapement = readInt32s();
            orientation = readInt32s();
            weight = readInt32s();
            // Each of these flags is one unsigned byte, and any non-zero value counts as true.
            italic = readInt8u() != 0;
            underline = readInt8u() != 0;
            strikeOut = readInt8u() != 0;
            charSet = readInt8u();
            outPrecision = readInt8u();
            clipPrecision = readInt8u();
            quality = readInt8u();
            // Pitch sits in the low four bits and family in the high four, so 0x32 gives pitch 2
            // and family 3.
            int pitchAndFamily = readInt8u();
            pitch = pitchAndFamily & 0xf;
            family = (pitchAndFamily & 0xf0) >> 4;
            // The face name is 32 wide characters, or 64 bytes. Together with the five 32-bit
            // integers (20 bytes) and eight single bytes (8) read above, it makes up the 92 bytes
            // checked next.
            faceName = readStringW(32);
            // The short form, a LogFont of 92 bytes, ends at the face name.
            if (valueLength <= 4 + 92) return true;
            fullName = readStringW(64);
            styleName = readStringW(32);
            // This unnamed read, and the one after match, consume fields that are skipped so that
            // the following values line up.
            readInt32s();
            styleSize = readInt32s();
            match = readInt32s();
            readInt32s();
            vendorId = readInt32s();
            culture = readInt32s();
            // Ten classification bytes are read in order; like the extended names they are kept
            // only in fields and are never passed on by perform.
            panoseFamilyType = readInt8u();
            panoseSerifStyle = readInt8u();
            panoseWeight = readInt8u();
            panoseProportion = readInt8u();
            panoseContrast = readInt8u();
            panoseStrokeVariation = readInt8u();
            panoseArmStyle = readInt8u();
            panoseLetterform = readInt8u();
            panoseMidline = readInt8u();
            panoseXHeight = readInt8u();
            return true;
        }
        catch(IOException ioexception)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        // createFont receives width before height, the reverse of the order they were read in, and
        // argumentsString prints them in this same order.
        devicecontext.createFont(objectN, faceName, width, height, weight, italic, underline, strikeOut, escapement, orientation, pitch, family, charSet);
        return true;
    }

    public String argumentsString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(objectN).append(", ");
        stringbuffer.append("\"").append(faceName).append("\"").append(", ");
        stringbuffer.append(width).append(", ");
        stringbuffer.append(height).append(", ");
        stringbuffer.append(weight).append(", ");
        stringbuffer.append(italic).append(", ");
        stringbuffer.append(underline).append(", ");
        stringbuffer.append(strikeOut).append(", ");
        stringbuffer.append(escapement).append(", ");
        stringbuffer.append(orientation).append(", ");
        stringbuffer.append(pitch).append(", ");
        stringbuffer.append(family).append(", ");
        stringbuffer.append(charSet);
        return stringbuffer.toString();
    }
}
