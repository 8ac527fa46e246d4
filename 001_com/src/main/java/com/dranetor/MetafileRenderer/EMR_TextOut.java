/*
 * Parses text records that hold one or more strings, each with its own location, options and
 * rectangle, and draws each one through drawText together with the record-wide graphics mode and
 * scaling. The subclass decides how the string count is found and how characters are decoded.
 * Unsupported option bits flag the metafile as unrenderable, but initialize still returns true; it
 * returns false only when a read fails.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

abstract class EMR_TextOut extends EMFRecord
{
    private int nStrings;
    private String[] text;
    private Point[] location;
    private int[] options;
    private Rectangle[] rectangle;
    private int graphicsMode;
    private float xScaling;
    private float yScaling;

    boolean initialize(Metafile metafile)
    {
        try
        {
            readRectangle32s(true);
            graphicsMode = readInt32s();
            xScaling = readFloat();
            yScaling = readFloat();
            nStrings = readNStrings();
            // A negative count passes this check, but then no arrays are made and every loop below
            // and in perform runs zero times.
            if (nStrings > valueLength)
                throw new IOException("Invalid string count: " + nStrings);
            if(nStrings > 0)
            {
               text = new String[nStrings];
               location = new Point[nStrings];
               options = new int[nStrings];
               rectangle = new Rectangle[nStrings];
               int[] nChars = new int[nStrings];
               int[] offsetString = new int[nStrings];
               int[] offsetDx = new int[nStrings];
               // Each fixed-size entry holds a location, character count, string offset, options,
               // a rectangle and a second offset; strings are fetched afterwards because they sit
               // at those offsets.
               for (int i = 0; i < nStrings; ++i)
               {
                   location[i] = readPoint32s();
                   nChars[i] = readInt32s();
                   if (nChars[i] < 0 || nChars[i] > valueLength)
                       throw new IOException("Invalid character count: " + nChars[i]);
                   offsetString[i] = readOffset32s();
                   options[i] = readInt32s();
                   rectangle[i] = readRectangle32s(true);
                   offsetDx[i] = readOffset32s();
               }
               for (int i = 0; i < nStrings; ++i)
               {
                   // Seeks to each string's own offset, so strings can be read in any order.
                   seek(offsetString[i]);
                   text[i] = readString(nChars[i]);
               }
            }
        }
        catch (IOException e)
        {
            return false;
        }
        // Bit 0x10 marks text given as glyph indexes, which are not drawn as characters.
        for (int i = 0; i < nStrings; ++i)
        {
            if ((options[i] & 0x10) != 0
                 && text[i].length() > 0)
            {
                // A single glyph is replaced by empty text and the bit is cleared with XOR, which
                // works because the bit is known to be set; two or more glyphs flag the metafile
                // instead.
                if (text[i].length() == 1)
                {
                    text[i] = "";
                    options[i] ^= 0x10; //ETO_GLYPH_INDEX
                }
                else
                {
                    metafile.textOutUsesGlyphIndexes();
                    metafile.cannotBeRendered();
                }
            }
        }
        //check unimplemented options
        //0x80 : ETO_RTLREADING
        //0x2000 : ETO_PDY
        int unimplemented = 0x2080;
        // One string with an unsupported bit is enough, so the loop stops at the first.
        for (int i = 0; i < nStrings; ++i)
        {
            if ((options[i] & unimplemented) != 0)
            {
                metafile.cannotBeRendered();
                break;
            }
        }
        return true;
    }

    abstract int readNStrings() throws IOException;
    abstract String readString(int nChars) throws IOException;

    public boolean perform(DeviceContext dc, int index)
    {
        // Each string is drawn with its own location, options and rectangle.
        for (int i = 0; i < nStrings; ++i)
            dc.drawText(text[i], location[i], options[i], rectangle[i], graphicsMode, xScaling, yScaling);
        return true;
    }

    public String argumentsString()
    {
        StringBuffer result = new StringBuffer();
        result.append("{");
        for (int i = 0; i < nStrings; ++i)
        {
            if (i > 0)
                result.append(", ");
            result.append("{");
            result.append("\"").append(text[i]).append("\", ");
            result.append(location[i]).append(", ");
            result.append(options[i]).append(", ");
            result.append(rectangle[i]);
            result.append("}");
        }
        result.append("}, ");
        result.append(graphicsMode).append(", ");
        result.append(xScaling).append(", ");
        result.append(yScaling);
        return result.toString();
    }
}
