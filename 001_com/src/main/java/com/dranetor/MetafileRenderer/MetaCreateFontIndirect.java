/*
 * Reads a font description from the record in a fixed order of signed sizes and angles, an
 * unsigned weight, flag and setting bytes, a packed pitch and family byte and a face name. When
 * performed, it passes them all to the device context's createFont.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class MetaCreateFontIndirect extends WMFRecord
{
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

    boolean initialize(Metafile metafile)
    {
        try
        {
            // Height, width, escapement and orientation are signed 16-bit values. Weight is
            // unsigned.
            height = readInt16s();
            width = readInt16s();
            escapement = readInt16s();
            orientation = readInt16s();
            weight = readInt16u();
            // Any nonzero byte counts as set, so both 1 and 255 turn on italic.
            italic = readInt8u() != 0;
            underline = readInt8u() != 0;
            strikeOut = readInt8u() != 0;
            // The character set and the three precision and quality settings are single unsigned
            // bytes, from 0 to 255.
            charSet = readInt8u();
            outPrecision = readInt8u();
            clipPrecision = readInt8u();
            quality = readInt8u();
            int pitchAndFamily = readInt8u();
            //low nibble is the pitch, high nibble the family
            pitch = pitchAndFamily & 0xf;
            // For example 0x31 gives pitch 1 and family 3.
            family = (pitchAndFamily & 0xf0) >> 4;
            // The face name always takes a 32-length field, whatever the actual name length.
            faceName = readStringA(32);
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext dc, int index)
    {
        // The argument order differs from the read order: width comes before height here.
        dc.createFont(-1, faceName, width, height, weight, italic, underline, strikeOut, escapement, orientation, pitch, family, charSet);
        return true;
    }

    public String argumentsString()
    {
        StringBuffer result = new StringBuffer();
        result.append("\"").append(faceName).append("\", ");
        result.append(width).append(", ");
        result.append(height).append(", ");
        result.append(weight).append(", ");
        result.append(italic).append(", ");
        result.append(underline).append(", ");
        result.append(strikeOut).append(", ");
        result.append(escapement).append(", ");
        result.append(orientation).append(", ");
        result.append(pitch).append(", ");
        result.append(family).append(", ");
        result.append(charSet).append(")");
        return result.toString();
    }
}
