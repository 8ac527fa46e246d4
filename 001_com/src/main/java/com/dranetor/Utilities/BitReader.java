package com.dranetor.Utilities;

import java.io.DataInput;
import java.io.IOException;

/**
 * The name the bitmap decoder uses for SubByteDataInputStream: values of 1, 2, 4 or 8 bits, most
 * significant first.
 */
public class BitReader extends SubByteDataInputStream
{
    public BitReader(DataInput in, int nBitsPerValue)
    {
        super(in, nBitsPerValue);
    }

    public int readBits() throws IOException
    {
        return readUnsignedSubByte();
    }

    public int readByte() throws IOException
    {
        return readUnsignedByte();
    }

    public void skipToByteBoundary()
    {
        ignoreRemainingSubBytes();
    }
}
