/*
 * Parses the metafile's header record. readHeader checks the record tag and size directly from the
 * input. initialize then decodes the bounds, the frame, a signature and version, the device
 * metrics and an optional description string. From the device pixel and millimetre sizes it
 * derives a frame in device units and a resolution, and passes these with the object count to the
 * Metafile when one is given. Playback does nothing.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.Utilities.Extent;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

// Referenced classes of package com.dranetor.MetafileRenderer:
//            EMFRecord, MetafileRecordBase, Metafile, DeviceContext

class EMRHeader extends EMFRecord
{

    private Rectangle frame;
    private Rectangle bounds;
    private Extent resolution;

    EMRHeader()
    {
    }

    boolean readHeader(DataInput datainput)
        throws IOException
    {
        try
        {
            tag = MetafileRecordBase.readInt32s(datainput);
        }
        catch(EOFException eofexception)
        {
            return false;
        }
        // Only tag 1 is accepted; an empty stream ends in false rather than an exception.
        if(tag != 1)
        {
            return false;
        } else
        {
            valueOffset = 8;
            // The size field includes the 8 bytes of tag and size, so a size of 108 leaves a
            // valueLength of 100, and a size of 8 or less fails.
            valueLength = MetafileRecordBase.readInt32s(datainput) - valueOffset;
            return valueLength > 0;
        }
    }

    boolean initialize(Metafile metafile)
    {
        try
        {
            bounds = readRectangle32s(true);
            Rectangle rectangle = readRectangle32s();
            byte signature[] = new byte[4];
            readFully(signature);
            // Both the signature and the version must match exactly, or the header is rejected.
            if(signature[0] != 32 || signature[1] != 69 || signature[2] != 77 || signature[3] != 70)
            {
                return false;
            }
            if(readInt32s() != 0x10000)
            {
                return false;
            }
            readInt32s();
            readInt32s();
            int maxNObjects = readInt16u();
            readInt16u();
            int stringLength = readInt32s();
            int stringOffset = readOffset32s();
            readInt32s();
            Dimension deviceSize = readSize32s();
            Dimension millimetreSize = readSize32s();
            // Multiplying by 25.4 millimetres per inch turns pixels per millimetre into pixels per
            // inch: 1024 pixels over 320 mm gives 81.28 per inch.
            double xUnitsPerInch = (25.399999999999999D * deviceSize.width) / millimetreSize.width;
            double yUnitsPerInch = (25.399999999999999D * deviceSize.height) / millimetreSize.height;
            // Frame values are divided by 2540, which treats them as hundredths of a millimetre. A
            // frame width of 25400 is 10 inches, or 812.8 units, rounded to 813.
            frame = new Rectangle((int)Math.round(rectangle.x / 2540D * xUnitsPerInch), (int)Math.round(rectangle.y / 2540D * yUnitsPerInch), (int)Math.round(rectangle.width / 2540D * xUnitsPerInch), (int)Math.round(rectangle.height / 2540D * yUnitsPerInch));
            // Rounding can leave the frame one unit short of the bounds' far edge, so each axis is
            // widened by one when the bounds reach past it.
            if(bounds.x + bounds.width > frame.x + frame.width)
            {
                frame.width++;
            }
            if(bounds.y + bounds.height > frame.y + frame.height)
            {
                frame.height++;
            }
            // Units per inch are recovered from the rounded frame: 2540 × 813 / 25400 = 81.3,
            // slightly off the 81.28 used to build it.
            double xResolution = (2540D * frame.width) / rectangle.width;
            double yResolution = (2540D * frame.height) / rectangle.height;
            resolution = new Extent(xResolution, yResolution);
            // A null metafile lets the header be parsed for its values without updating any
            // metafile.
            if(metafile != null)
            {
                metafile.setFrame(frame);
                metafile.setResolution(resolution);
                metafile.setMaxNObjects(maxNObjects);
            }
            // These trailing fields have their own try, so a header too short to hold them still
            // succeeds.
            try
            {
                readInt32s();
                readOffset32s();
                readInt32s();
            }
            catch(IOException _ex) { }
            if(stringLength > 0)
            {
                // The first string read is taken to end at a 2-byte terminator. The position then
                // moves past it by (length+1)×2 bytes and the rest is read. With a stringLength of
                // 20 and a first string of "abc", the second read starts 8 bytes in and takes 16
                // characters.
                seek(stringOffset);
                String s = readStringW(stringLength);
                seek(stringOffset + (s.length() + 1) * 2);
                readStringW(stringLength - s.length() - 1);
            }
            return true;
        }
        catch(IOException ioexception)
        {
            return false;
        }
    }

    public boolean perform(DeviceContext devicecontext, int index)
    {
        return true;
    }

    public String argumentsString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(frame).append(", ");
        stringbuffer.append(resolution);
        return stringbuffer.toString();
    }
}
