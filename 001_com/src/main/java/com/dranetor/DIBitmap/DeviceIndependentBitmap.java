/*
 * Decodes device-independent bitmap data, the header, optional colour table and pixel layout used
 * by BMP images, into an array of ARGB ints and, on request, an AWT Image. Every public
 * constructor and isDIB overload wraps its input in a LittleEndianDataInputStream and hands off to
 * the five-argument form. readHeader parses and validates the header and stores the shared
 * decoding state in fields: size, row order, compression, channel masks and palette. readPixels
 * must run after it, because it reads that state to pick a per-depth decoder that fills the pixel
 * array. isDIB runs only the header step on a scratch instance, and the palette is dropped once
 * decoding ends.
 */
package com.dranetor.DIBitmap;

import com.dranetor.Utilities.BitReader;
import com.dranetor.Utilities.LittleEndianDataInputStream;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * All decoding happens in the constructor; afterwards the getters only read fields or fill the
 * lazy image and resolution caches.
 */
public class DeviceIndependentBitmap
{

    /**
     * Used by isDIB, which needs an instance to hold the fields readHeader writes but never reads
     * pixels.
     */
    private DeviceIndependentBitmap()
    {
    }

    /**
     * The overloads that follow pass -1 for any offset or size they do not take, which readHeader
     * and readPixels read as "use the current stream position" or "use the size stored in the
     * stream".
     */
    public static boolean isDIB(byte data[])
    {
        return isDIB(data, 0, data.length);
    }

    public static boolean isDIB(byte data[], int offset, int length)
    {
        return isDIB(new DataInputStream(new ByteArrayInputStream(data, offset, length)));
    }

    public static boolean isDIB(DataInput dataInput)
    {
        return isDIB(new LittleEndianDataInputStream(dataInput));
    }

    public static boolean isDIB(LittleEndianDataInputStream stream)
    {
        return isDIB(stream, -1, -1, -1, -1);
    }

    public static boolean isDIB(DataInput dataInput, int headerOffset, int pixelOffset)
    {
        return isDIB(new LittleEndianDataInputStream(dataInput), headerOffset, pixelOffset);
    }

    public static boolean isDIB(LittleEndianDataInputStream stream, int headerOffset, int pixelOffset)
    {
        return isDIB(stream, headerOffset, -1, pixelOffset, -1);
    }

    public static boolean isDIB(DataInput dataInput, int headerOffset, int headerSize, int pixelOffset, int reserved)
    {
        return isDIB(new LittleEndianDataInputStream(dataInput), headerOffset, headerSize, pixelOffset, reserved);
    }

    /**
     * Returns true when the header parses and passes every check in readHeader, including the
     * colour table; the pixel area is never read, so a file truncated after its colour table still
     * passes.
     */
    public static boolean isDIB(LittleEndianDataInputStream stream, int headerOffset, int headerSize, int pixelOffset, int reserved)
    {
        DeviceIndependentBitmap bitmap = new DeviceIndependentBitmap();
        try
        {
            bitmap.readHeader(stream, headerOffset, headerSize, pixelOffset);
        }
        catch(IOException _ex)
        {
            return false;
        }
        finally
        {
            // Runs on success and failure alike, dropping a colour table that may already have
            // been read.
            bitmap.palette = null;
        }
        return true;
    }

    public DeviceIndependentBitmap(byte data[])
        throws IOException
    {
        this(data, 0, data.length);
    }

    public DeviceIndependentBitmap(byte data[], int offset, int length)
        throws IOException
    {
        this(new DataInputStream(new ByteArrayInputStream(data, offset, length)));
    }

    public DeviceIndependentBitmap(DataInput dataInput)
        throws IOException
    {
        this(new LittleEndianDataInputStream(dataInput));
    }

    public DeviceIndependentBitmap(LittleEndianDataInputStream stream)
        throws IOException
    {
        this(stream, -1, -1, -1, -1);
    }

    public DeviceIndependentBitmap(DataInput dataInput, int headerOffset, int pixelOffset)
        throws IOException
    {
        this(new LittleEndianDataInputStream(dataInput), headerOffset, pixelOffset);
    }

    public DeviceIndependentBitmap(LittleEndianDataInputStream stream, int headerOffset, int pixelOffset)
        throws IOException
    {
        this(stream, headerOffset, -1, pixelOffset, -1);
    }

    public DeviceIndependentBitmap(DataInput dataInput, int headerOffset, int headerSize, int pixelOffset, int reserved)
        throws IOException
    {
        this(new LittleEndianDataInputStream(dataInput), headerOffset, headerSize, pixelOffset, reserved);
    }

    /**
     * Pixel reading depends on the fields readHeader sets, so the two calls must stay in this
     * order.
     */
    public DeviceIndependentBitmap(LittleEndianDataInputStream stream, int headerOffset, int headerSize, int pixelOffset, int reserved)
        throws IOException
    {
        try
        {
            // With a pixelOffset of -1 the stream is left just past the header, masks and colour
            // table, which is where readPixels continues.
            readHeader(stream, headerOffset, headerSize, pixelOffset);
            readPixels(stream, pixelOffset);
        }
        finally
        {
            // The palette is only needed while pixels are converted, since pixelData holds final
            // ARGB colours, so it is released even when decoding throws.
            palette = null;
        }
    }

    /**
     * readHeader rejects every depth readPixels cannot handle, so a constructor that returns
     * normally has always stored pixelData.
     */
    public boolean isValidBitmap()
    {
        return pixelData != null;
    }

    /**
     * Built once and cached, so later calls return the same Image.
     */
    public Image getImage()
    {
        if(!isValidBitmap())
            return null;
        if(image == null)
            image = createImage(width, height, getColourModel(), pixelData);
        return image;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * Core (12 byte) headers never set the resolution fields, so they give null here, as does a
     * header storing zero for both.
     */
    public Dimension getResolution()
    {
        if(resolutionX == 0 && resolutionY == 0)
            return null;
        if(resolution == null)
            resolution = new Dimension(resolutionX, resolutionY);
        return resolution;
    }

    public int getNBitsPerPixel()
    {
        return bitsPerPixel;
    }

    /**
     * The default model matches the pixel format the decoders produce: 0xAARRGGBB with alpha set
     * to 0xff.
     */
    public ColorModel getColourModel()
    {
        if(colourModel == null)
            colourModel = ColorModel.getRGBdefault();
        return colourModel;
    }

    /**
     * Returns the internal array itself: width * height entries, row by row with the top row
     * first.
     */
    public int[] getPixelData()
    {
        return pixelData;
    }

    /**
     * Uses offset 0 and a scan size of width, so pixels must hold at least width * height entries
     * laid out row after row.
     */
    public static Image createImage(int width, int height, ColorModel model, int pixels[])
    {
        MemoryImageSource source = new MemoryImageSource(width, height, model, pixels, 0, width);
        return Toolkit.getDefaultToolkit().createImage(source);
    }

    private void readHeader(LittleEndianDataInputStream stream, int headerOffset, int headerSizeOverride, int pixelOffset)
        throws IOException
    {
        // The start position is recorded so the seek past the header below lands correctly even
        // when no offset was given.
        if(headerOffset >= 0)
            stream.seek(headerOffset);
        else
            headerOffset = stream.getCurByteN();
        int headerSize = stream.readInt32s();
        // The stored size is still consumed, so the width that follows is read from the same place
        // either way.
        if(headerSizeOverride != -1)
            headerSize = headerSizeOverride;
        // A 12 byte header is the OS/2 core header with 16 bit dimensions
        if(headerSize == 12)
        {
            width = stream.readInt16u();
            height = stream.readInt16s();
        } else
        {
            width = stream.readInt32s();
            height = stream.readInt32s();
        }
        // Only the height may be negative; a negative height selects top-down row order below.
        if(width <= 0 || height == 0)
            throw new IOException("Invalid image width (" + width + ")" + " or height (" + height + ").");
        // Rows are stored bottom-up unless the height is negative
        topRow = height - 1;
        // Example: a height of 3 gives topRow 2 and rowStep -1, so the three stored rows fill
        // offsets 2*width, width and 0; a height of -3 becomes 3 with topRow 0 and step +1.
        rowStep = -1;
        if(height < 0)
        {
            height = -height;
            topRow = 0;
            rowStep = 1;
        }
        int planes = stream.readInt16u();
        if(planes != 1)
            throw new IOException("Unsupported number of planes: " + planes);
        bitsPerPixel = stream.readInt16u();
        compression = BI_RGB;
        int colourCount = 0;
        // Headers larger than the core form add compression, image size, resolution, colour count
        // and important colour count; the image size and important count are skipped.
        if(headerSize > 12)
        {
            compression = stream.readInt32s();
            stream.readInt32s();
            int xPixelsPerMeter = stream.readInt32s();
            int yPixelsPerMeter = stream.readInt32s();
            colourCount = stream.readInt32s();
            stream.readInt32s();
            // Dividing pixels per metre by inches per metre gives dots per inch, e.g. 2835 /
            // 39.3701 rounds to 72.
            resolutionX = Math.round((float)xPixelsPerMeter / 39.3701F);
            resolutionY = Math.round((float)yPixelsPerMeter / 39.3701F);
        }
        // For indexed depths a zero count means a full table, e.g. 16 entries at 4 bits; a count
        // of 20 at 4 bits is rejected, as is any non-zero count above 8 bits.
        if(bitsPerPixel <= 8)
        {
            if(colourCount == 0)
                colourCount = 1 << bitsPerPixel;
            else
            if(colourCount > 1 << bitsPerPixel)
                throw new IOException("Invalid number of indexes: " + colourCount);
        } else
        if(colourCount != 0)
            throw new IOException("Non-zero number of indexes: " + colourCount);
        // Headers of 52 bytes and more hold the bit-field masks at offset 40
        if(compression == BI_BITFIELDS && headerSize >= 52)
        {
            redMask = stream.readInt32s();
            greenMask = stream.readInt32s();
            blueMask = stream.readInt32s();
        }
        // Larger headers carry fields not read here, so the seek to the header's end is needed to
        // reach the masks or colour table that follow it.
        stream.seek(headerOffset + headerSize);
        // Pixel data right after the header means there is no colour table
        if(pixelOffset < 0 || pixelOffset > headerOffset + headerSize)
        {
            // A 40 byte header keeps its three bit-field masks after the header, ahead of any
            // colour table.
            if(compression == BI_BITFIELDS && headerSize < 52)
            {
                redMask = stream.readInt32s();
                greenMask = stream.readInt32s();
                blueMask = stream.readInt32s();
            }
            if(colourCount > 0)
            {
                // Core headers store 3 byte colour entries; all larger headers store 4 bytes with
                // a trailing unused byte.
                int entrySize = 3;
                if(headerSize > 12)
                    entrySize = 4;
                palette = readPalette(stream, colourCount, entrySize);
            }
        } else
        if(bitsPerPixel <= 8)
            palette = defaultPalette(colourCount);
        switch(bitsPerPixel)
        {
        case 1:
        case 2:
        case 4:
        case 8:
        case 24:
            break;

        case 16:
            if(compression == BI_RGB)
            {
                // Uncompressed 16 bit pixels are 5-5-5: red in bits 10 to 14, green in bits 5 to
                // 9, blue in bits 0 to 4.
                redMask = 31744;
                greenMask = 992;
                blueMask = 31;
            }
            break;

        case 32:
            if(compression == BI_RGB)
            {
                // Uncompressed 32 bit pixels use the low three bytes; the top byte is masked out.
                redMask = 0xff0000;
                greenMask = 0xff00;
                blueMask = 255;
            }
            break;

        default:
            throwUnsupported(bitsPerPixel, compression);
            // Not reached, because throwUnsupported always throws.
            return;
        }
        // Checks that each compression method is paired with the only depths its decoder handles.
        switch(compression)
        {
        case BI_RGB:
            break;

        case BI_RLE8:
            if(bitsPerPixel != 8)
                throwUnsupported(bitsPerPixel, compression);
            break;

        case BI_RLE4:
            if(bitsPerPixel != 4)
                throwUnsupported(bitsPerPixel, compression);
            break;

        case BI_BITFIELDS:
            if(bitsPerPixel != 16 && bitsPerPixel != 32)
                throwUnsupported(bitsPerPixel, compression);
            break;

        // Also catches the JPEG and PNG codes 4 and 5, which have no decoder.
        default:
            throwUnsupported(bitsPerPixel, compression);
            break;
        }
    }

    private void readPixels(LittleEndianDataInputStream stream, int pixelOffset)
        throws IOException
    {
        if(pixelOffset >= 0)
            stream.seek(pixelOffset);
        // The product is taken in long so that, e.g., 65536 by 65536 is caught here instead of
        // wrapping when the array is sized.
        if((long)width * (long)height > Integer.MAX_VALUE)
            throw new IOException("Invalid image width (" + width + ")" + " or height (" + height + ").");
        // One ARGB int per pixel, row-major with the top row first; the decoders place each stored
        // row using topRow and rowStep.
        int pixels[] = new int[width * height];
        switch(bitsPerPixel)
        {
        case 1:
            read1Bit(stream, topRow, rowStep, width, height, pixels, palette);
            break;

        case 2:
            read2Bit(stream, topRow, rowStep, width, height, pixels, palette);
            break;

        case 4:
            if(compression == BI_RLE4)
                readRLE4(stream, width, height, pixels, palette);
            else
                read4Bit(stream, topRow, rowStep, width, height, pixels, palette);
            break;

        case 8:
            if(compression == BI_RLE8)
                readRLE8(stream, width, height, pixels, palette);
            else
                read8Bit(stream, topRow, rowStep, width, height, pixels, palette);
            break;

        case 16:
            read16Bit(stream, topRow, rowStep, width, height, redMask, greenMask, blueMask, pixels);
            break;

        case 24:
            read24Bit(stream, topRow, rowStep, width, height, pixels);
            break;

        case 32:
            read32Bit(stream, topRow, rowStep, width, height, redMask, greenMask, blueMask, pixels);
            break;
        }
        // Stored only after the decoder returns, so a decode that throws leaves pixelData null.
        pixelData = pixels;
    }

    private static void throwUnsupported(int bits, int compression)
        throws IOException
    {
        // Declared to throw so callers inside readHeader's switches need no separate throw
        // statement.
        throw new IOException("Unimplemented DIB type: " + bits + " bits/pixel, compression = " + compression);
    }

    /**
     * Entries are stored blue, green, red and then, for 4 byte entries, an unused byte; alpha is
     * forced to 0xff. Example: bytes 0x10 0x20 0x30 give 0xFF302010.
     */
    private static int[] readPalette(LittleEndianDataInputStream stream, int count, int entrySize)
        throws IOException
    {
        int colours[] = new int[count];
        for(int index = 0; index < count; index++)
        {
            int blue = stream.readInt8u();
            int green = stream.readInt8u();
            int red = stream.readInt8u();
            if(entrySize == 4)
                stream.readInt8u();
            colours[index] = 0xff000000 | red << 16 | green << 8 | blue;
        }

        return colours;
    }

    /**
     * The built-in tables are shared static arrays returned without copying; the decoders only
     * read them.
     */
    private static int[] defaultPalette(int colourCount)
    {
        switch(colourCount)
        {
        case 256:
            return PALETTE_8BIT;

        case 2:
            return PALETTE_1BIT;

        case 4:
            return PALETTE_2BIT;

        case 16:
            return PALETTE_4BIT;
        }
        return null;
    }

    /**
     * Example: a width of 10 packs into 2 bytes but each row takes 4, so 2 padding bytes are
     * skipped per row.
     */
    private static void read1Bit(LittleEndianDataInputStream stream, int topRow, int rowStep, int width, int height, int pixels[], int palette[])
        throws IOException
    {
        int alignedBytes = alignedRowBytes(width, 1);
        int packedBytes = packedRowBytes(width, 1);
        int padding = alignedBytes - packedBytes;
        int rowOffset = width * topRow;
        // Each readBits call on this reader yields one pixel's palette index.
        BitReader reader = new BitReader(stream, 1);
        for(int row = 0; row < height; row++)
        {
            for(int x = 0; x < width; x++)
            {
                int index = reader.readBits();
                pixels[rowOffset + x] = paletteColour(palette, index);
            }

            // The unused bits left in a row's last partly filled byte are dropped first, so the
            // padding count is in whole bytes.
            reader.skipToByteBoundary();
            for(int n = 0; n < padding; n++)
                reader.readByte();

            rowOffset += rowStep * width;
        }

    }

    /**
     * Example: a width of 5 at 2 bits packs into 2 bytes and is padded to 4.
     */
    private static void read2Bit(LittleEndianDataInputStream stream, int topRow, int rowStep, int width, int height, int pixels[], int palette[])
        throws IOException
    {
        int alignedBytes = alignedRowBytes(width, 2);
        int packedBytes = packedRowBytes(width, 2);
        int padding = alignedBytes - packedBytes;
        int rowOffset = width * topRow;
        BitReader reader = new BitReader(stream, 2);
        for(int row = 0; row < height; row++)
        {
            for(int x = 0; x < width; x++)
            {
                int index = reader.readBits();
                pixels[rowOffset + x] = paletteColour(palette, index);
            }

            reader.skipToByteBoundary();
            for(int n = 0; n < padding; n++)
                reader.readByte();

            rowOffset += rowStep * width;
        }

    }

    /**
     * Example: a width of 3 at 4 bits packs into 2 bytes and is padded to 4.
     */
    private static void read4Bit(LittleEndianDataInputStream stream, int topRow, int rowStep, int width, int height, int pixels[], int palette[])
        throws IOException
    {
        int alignedBytes = alignedRowBytes(width, 4);
        int packedBytes = packedRowBytes(width, 4);
        int padding = alignedBytes - packedBytes;
        int rowOffset = width * topRow;
        BitReader reader = new BitReader(stream, 4);
        for(int row = 0; row < height; row++)
        {
            for(int x = 0; x < width; x++)
            {
                int index = reader.readBits();
                pixels[rowOffset + x] = paletteColour(palette, index);
            }

            reader.skipToByteBoundary();
            for(int n = 0; n < padding; n++)
                reader.readByte();

            rowOffset += rowStep * width;
        }

    }

    /**
     * Always fills from the last row upward, ignoring row order from the header. Run bytes and the
     * 4 bit colour reads share one BitReader so byte and nibble reads advance the same position.
     */
    private static void readRLE4(LittleEndianDataInputStream stream, int width, int height, int pixels[], int palette[])
        throws IOException
    {
        BitReader reader = new BitReader(stream, 4);
        int x = 0;
        int rowOffset = (height - 1) * width;
        boolean running;
        do
        {
            // A count of zero introduces an escape code; any other count starts an encoded run.
            int count = reader.readByte();
            if(count == 0)
            {
                int code = reader.readByte();
                switch(code)
                {
                case 0: // end of line
                    x = 0;
                    rowOffset -= width;
                    running = true;
                    break;

                case 1: // end of bitmap
                    running = false;
                    break;

                case 2: // delta
                    // A delta moves right by the first byte and up by the second, because rows are
                    // stored from the bottom.
                    x += reader.readByte();
                    rowOffset -= reader.readByte() * width;
                    running = true;
                    break;

                default: // absolute run, padded to a 16 bit boundary
                    for(int n = 0; n < code; n++)
                    {
                        int colour = paletteColour(palette, reader.readBits());
                        setPixel(pixels, x++, rowOffset, colour, width);
                    }

                    // Absolute runs are padded to an even byte count. Example: 5 pixels use 3
                    // bytes plus one padding byte; 3 or 4 pixels use exactly 2.
                    reader.skipToByteBoundary();
                    if(code % 4 == 1 || code % 4 == 2)
                        reader.readByte();
                    running = true;
                    break;
                }
                continue;
            }
            // The two reads take both halves of the run's colour byte, and the run alternates
            // them: a count of 5 gives first, second, first, second, first.
            int first = paletteColour(palette, reader.readBits());
            int second = paletteColour(palette, reader.readBits());
            for(int n = 0; n < count / 2; n++)
            {
                setPixel(pixels, x++, rowOffset, first, width);
                setPixel(pixels, x++, rowOffset, second, width);
            }

            if(count % 2 == 1)
                setPixel(pixels, x++, rowOffset, first, width);
            running = true;
        } while(running);
    }

    /**
     * Example: a width of 5 uses 5 bytes per row padded to 8, so 3 bytes are skipped.
     */
    private static void read8Bit(LittleEndianDataInputStream stream, int topRow, int rowStep, int width, int height, int pixels[], int palette[])
        throws IOException
    {
        int alignedBytes = alignedRowBytes(width, 8);
        int packedBytes = packedRowBytes(width, 8);
        int padding = alignedBytes - packedBytes;
        int rowOffset = width * topRow;
        for(int row = 0; row < height; row++)
        {
            for(int x = 0; x < width; x++)
            {
                int index = stream.readInt8u();
                pixels[rowOffset + x] = paletteColour(palette, index);
            }

            for(int n = 0; n < padding; n++)
                stream.readInt8u();

            rowOffset += rowStep * width;
        }

    }

    /**
     * Like readRLE4, always fills bottom-up. Every step reads a count byte and a second byte that
     * is either an escape code or the colour index of an encoded run; e.g. 3 then 7 writes three
     * pixels of palette entry 7.
     */
    private static void readRLE8(LittleEndianDataInputStream stream, int width, int height, int pixels[], int palette[])
        throws IOException
    {
        int x = 0;
        int rowOffset = (height - 1) * width;
        boolean running;
        do
        {
            int count = stream.readInt8u();
            int code = stream.readInt8u();
            if(count == 0)
            {
                switch(code)
                {
                case 0: // end of line
                    x = 0;
                    rowOffset -= width;
                    running = true;
                    break;

                case 1: // end of bitmap
                    running = false;
                    break;

                case 2: // delta
                    x += stream.readInt8u();
                    rowOffset -= stream.readInt8u() * width;
                    running = true;
                    break;

                default: // absolute run, padded to a 16 bit boundary
                    for(int n = 0; n < code; n++)
                    {
                        int index = stream.readInt8u();
                        setPixel(pixels, x++, rowOffset, paletteColour(palette, index), width);
                    }

                    // An odd absolute run is followed by one padding byte, e.g. 3 data bytes plus
                    // 1.
                    if(code % 2 > 0)
                        stream.readInt8u();
                    running = true;
                    break;
                }
                continue;
            }
            int colour = paletteColour(palette, code);
            for(int n = 0; n < count; n++)
                setPixel(pixels, x++, rowOffset, colour, width);

            running = true;
        } while(running);
    }

    /**
     * Example: a width of 3 uses 6 bytes per row padded to 8, so 2 bytes are skipped.
     */
    private static void read16Bit(LittleEndianDataInputStream stream, int topRow, int rowStep, int width, int height, int redMask, int greenMask, int blueMask, int pixels[])
        throws IOException
    {
        int alignedBytes = alignedRowBytes(width, 16);
        int packedBytes = packedRowBytes(width, 16);
        int padding = alignedBytes - packedBytes;
        // Each shift moves a channel down to bit 0 before scaling, e.g. a green mask of 0x03E0
        // gives 5.
        int redShift = countTrailingZeros(redMask);
        int greenShift = countTrailingZeros(greenMask);
        int blueShift = countTrailingZeros(blueMask);
        int rowOffset = width * topRow;
        for(int row = 0; row < height; row++)
        {
            for(int x = 0; x < width; x++)
            {
                int value = stream.readInt16u();
                // Each 5 or 6 bit channel is scaled to the full 8 bit range.
                pixels[rowOffset + x] = 0xff000000 | scaleChannel(value, redMask, redShift) << 16 | scaleChannel(value, greenMask, greenShift) << 8 | scaleChannel(value, blueMask, blueShift);
            }

            for(int n = 0; n < padding; n++)
                stream.readInt8u();

            rowOffset += rowStep * width;
        }

    }

    /**
     * Pixels are stored blue, green, red. Example: a width of 1 uses 3 bytes padded to 4, so 1
     * byte is skipped.
     */
    private static void read24Bit(LittleEndianDataInputStream stream, int topRow, int rowStep, int width, int height, int pixels[])
        throws IOException
    {
        int alignedBytes = alignedRowBytes(width, 24);
        int packedBytes = packedRowBytes(width, 24);
        int padding = alignedBytes - packedBytes;
        int rowOffset = width * topRow;
        for(int row = 0; row < height; row++)
        {
            for(int x = 0; x < width; x++)
            {
                int blue = stream.readInt8u();
                int green = stream.readInt8u();
                int red = stream.readInt8u();
                pixels[rowOffset + x] = 0xff000000 | red << 16 | green << 8 | blue;
            }

            for(int n = 0; n < padding; n++)
                stream.readInt8u();

            rowOffset += rowStep * width;
        }

    }

    /**
     * Each pixel is already 4 bytes, so rows need no padding. Any bits outside the three masks are
     * dropped and alpha is forced to 0xff.
     */
    private static void read32Bit(LittleEndianDataInputStream stream, int topRow, int rowStep, int width, int height, int redMask, int greenMask, int blueMask, int pixels[])
        throws IOException
    {
        int redShift = countTrailingZeros(redMask);
        int greenShift = countTrailingZeros(greenMask);
        int blueShift = countTrailingZeros(blueMask);
        int rowOffset = width * topRow;
        for(int row = 0; row < height; row++)
        {
            for(int x = 0; x < width; x++)
            {
                int value = stream.readInt32s();
                pixels[rowOffset + x] = 0xff000000 | scaleChannel(value, redMask, redShift) << 16 | scaleChannel(value, greenMask, greenShift) << 8 | scaleChannel(value, blueMask, blueShift);
            }

            rowOffset += rowStep * width;
        }

    }

    /**
     * Maps a masked channel onto 0 to 255. Example: mask 0x7C00 with shift 10 gives max 31; a raw
     * red of 16 becomes 16 * 255 / 31 = 131, and 31 becomes 255. Unsigned shifts keep masks with
     * the top bit set working; a zero mask yields 0.
     */
    private static int scaleChannel(int value, int mask, int shift)
    {
        int max = mask >>> shift;
        return max == 0 ? 0 : ((value & mask) >>> shift) * 255 / max;
    }

    /**
     * Rejects a missing table as well as out-of-range indexes, e.g. index 13 when only 12 colours
     * were stored.
     */
    private static int paletteColour(int palette[], int index)
        throws IOException
    {
        if(palette == null || index < 0 || index >= palette.length)
            throw new IOException("Invalid colour index: " + index);
        return palette[index];
    }

    /**
     * RLE deltas and runs can point outside the image; those pixels are dropped instead of
     * failing. Example: with a width of 4, x = 5 is ignored.
     */
    private static void setPixel(int pixels[], int x, int rowOffset, int colour, int width)
    {
        if(x < 0 || x >= width)
            return;
        // Comparing against pixels.length - x checks rowOffset + x against the array's end.
        if(rowOffset < 0 || rowOffset >= pixels.length - x)
        {
            return;
        } else
        {
            pixels[rowOffset + x] = colour;
            return;
        }
    }

    /**
     * Rows are padded to a multiple of 4 bytes. Example: width 10 at 1 bit gives (10 + 31) / 32 *
     * 4 = 4; the long product keeps width * bits from wrapping.
     */
    private static int alignedRowBytes(int width, int bits)
    {
        return (int)(((long)width * bits + 31) / 32 * 4);
    }

    /**
     * Bytes actually holding pixel bits, rounded up: width 10 at 1 bit gives 2.
     */
    private static int packedRowBytes(int width, int bits)
    {
        return (int)(((long)width * bits + 7) / 8);
    }

    /**
     * Counts zero bits below the lowest set bit, e.g. 0x03E0 gives 5; a zero mask gives 0.
     */
    private static int countTrailingZeros(int mask)
    {
        int count;
        for(count = 0; mask != 0; count++)
        {
            if((mask & 1) != 0)
                break;
            mask >>= 1;
        }

        return count;
    }

    private static final boolean VERBOSE = false;
    private static final float INCHES_PER_METER = 39.3701F;
    /**
     * Built lazily by getImage; resolution below is cached the same way by getResolution.
     */
    private Image image;
    private int width;
    private int height;
    private int resolutionX;
    private int resolutionY;
    private Dimension resolution;
    private int bitsPerPixel;
    private ColorModel colourModel;
    /**
     * Set only when readPixels finishes; null marks a bitmap with no decoded pixels.
     */
    private int pixelData[];
    /**
     * Compression codes as stored in the header; only the first four have decoders.
     */
    private static final int BI_RGB = 0;
    private static final int BI_RLE8 = 1;
    private static final int BI_RLE4 = 2;
    private static final int BI_BITFIELDS = 3;
    private static final int BI_JPEG = 4;
    private static final int BI_PNG = 5;
    /**
     * Index of the image row that receives the first stored row, and the direction (+1 or -1) of
     * later rows, both set by readHeader.
     */
    private int topRow;
    private int rowStep;
    private int compression;
    /**
     * Channel masks for 16 and 32 bit pixels, from the file or from the defaults set in
     * readHeader.
     */
    private int redMask;
    private int greenMask;
    private int blueMask;
    /**
     * ARGB colours for indexed pixels, kept only while the constructor or isDIB runs.
     */
    private int palette[];
    /**
     * Built-in tables used when there is no stored colour table, chosen by defaultPalette by entry
     * count.
     */
    private static final int PALETTE_1BIT[] = {
        -16777216, -1
    };
    private static final int PALETTE_2BIT[] = {
        -16777216, -4144960, -8355712, -1
    };
    private static final int PALETTE_4BIT[] = {
        -16777216, -8388608, -16744448, -8355840, -16777088, -8388480, -16744320, -4144960, -8355712, -65536, 
        -16711936, -256, -16776961, -65281, -16711681, -1
    };
    private static final int PALETTE_8BIT[] = {
        -16777216, -8388608, -16744448, -8355840, -16777088, -8388480, -16744320, -4144960, -4137792, -5846288, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
        -4144960, -4144960, -1040, -12947803, -8355712, -65536, -16711936, -256, -16776961, -65281, 
        -16711681, -1
    };

}
