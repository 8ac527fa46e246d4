/*
 * Every read in the base class ends in readUnsignedByte or readFully, so overriding those two,
 * together with seek, makes all little-endian reads come from the array.
 */
package com.dranetor.Utilities;

import java.io.EOFException;
import java.io.IOException;

/**
 * A LittleEndianDataInputStream over a byte array, which can seek to any position in the array.
 */
public class LittleEndianDataByteArrayInputStream extends LittleEndianDataInputStream
{
    private byte[] bytes;

    public LittleEndianDataByteArrayInputStream(byte[] bytes)
    {
        // No DataInput is wrapped; the overrides below keep base methods from ever reaching the
        // null one.
        super(null);
        this.bytes = bytes;
    }

    public int readUnsignedByte() throws IOException
    {
        if (curByteN >= bytes.length)
            throw new EOFException();
        return bytes[curByteN++] & 0xff;
    }

    public void readFully(byte[] b, int off, int len) throws IOException
    {
        // A short read throws before any byte is copied or the position moves.
        if (len > bytes.length - curByteN)
            throw new EOFException();
        System.arraycopy(bytes, curByteN, b, off, len);
        curByteN += len;
    }

    public void seek(int byteN) throws IOException
    {
        // Unlike the base class, seeking backward is allowed, and seeking to bytes.length leaves
        // the stream at its end.
        if (byteN < 0 || byteN > bytes.length)
            throw new EOFException("Cannot seek to byte " + byteN + " of " + bytes.length + ".");
        curByteN = byteN;
    }
}
