/*
 * Values are built from single bytes through readUnsignedByte and readFully, the only methods
 * touching in, so curByteN counts exactly what was consumed.
 */
package com.dranetor.Utilities;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads little-endian values from a DataInput. Every multi-byte DataInput method is little-endian
 * too, so readChar reads one UTF-16LE unit. The stream counts the bytes it reads; seek can only go
 * forward over a plain DataInput.
 */
public class LittleEndianDataInputStream implements DataInput, LittleEndianDataInput, StreamRandomAccess
{
    private DataInput in;
    /**
     * Counts from zero where this stream started, whatever in had already read.
     */
    protected int curByteN;

    public LittleEndianDataInputStream(DataInput in)
    {
        this.in = in;
    }

    public int readUnsignedByte() throws IOException
    {
        int b = in.readUnsignedByte();
        // Counted only after the read succeeds, so an EOFException leaves the position unchanged.
        curByteN++;
        return b;
    }

    public void readFully(byte[] b, int off, int len) throws IOException
    {
        in.readFully(b, off, len);
        // Advanced only after in.readFully returns normally.
        curByteN += len;
    }

    public int getCurByteN()
    {
        return curByteN;
    }

    public void seek(int byteN) throws IOException
    {
        // Seeking to the current position does nothing.
        if (byteN < curByteN)
            throw new IOException("Cannot seek back from byte " + curByteN + " to " + byteN + ".");
        // Skips byte by byte so curByteN stays exact; an EOFException stops at the last byte read.
        while (curByteN < byteN)
            readUnsignedByte();
    }

    /**
     * Deliberately leaves in open.
     */
    public void close() throws IOException
    {
    }

    public int readInt8u() throws IOException { return readUnsignedByte(); }
    public int readInt8s() throws IOException { return (byte)readUnsignedByte(); }
    /**
     * Java evaluates left operand first, so the first byte is the low one: bytes 34 12 give
     * 0x1234.
     */
    public int readInt16u() throws IOException { return readInt8u() | readInt8u() << 8; }
    public int readInt16s() throws IOException { return (short)readInt16u(); }
    /**
     * Both halves are 0 to 65535, so OR cannot smear sign bits: bytes 78 56 34 12 give 0x12345678.
     */
    public int readInt32s() throws IOException { return readInt16u() | readInt16u() << 16; }
    public long readInt32u() throws IOException { return readInt32s() & 0xffffffffL; }
    /**
     * The low half must be unsigned, or its sign extension would fill the upper 32 bits.
     */
    public long readInt64s() throws IOException { return readInt32u() | (long)readInt32s() << 32; }

    public void readFully(byte[] b) throws IOException { readFully(b, 0, b.length); }
    public int skipBytes(int n) throws IOException
    {
        // Always returns n or throws; n of zero or less reads nothing.
        for (int i = 0; i < n; i++)
            readUnsignedByte();
        return n;
    }
    public boolean readBoolean() throws IOException { return readUnsignedByte() != 0; }
    public byte readByte() throws IOException { return (byte)readUnsignedByte(); }
    public short readShort() throws IOException { return (short)readInt16u(); }
    public int readUnsignedShort() throws IOException { return readInt16u(); }
    public char readChar() throws IOException { return (char)readInt16u(); }
    public int readInt() throws IOException { return readInt32s(); }
    public long readLong() throws IOException { return readInt64s(); }
    public float readFloat() throws IOException { return Float.intBitsToFloat(readInt32s()); }
    public double readDouble() throws IOException { return Double.longBitsToDouble(readInt64s()); }

    public String readLine() throws IOException
    {
        throw new IOException("'DataInput.readLine' not implemented.");
    }

    public String readUTF() throws IOException
    {
        throw new IOException("'DataInput.readUTF' not implemented.");
    }
}
