package com.dranetor.Utilities;

import java.io.IOException;

/**
 * Little-endian reads of signed (s) and unsigned (u) integers of 8 to 64 bits.
 */
public interface LittleEndianDataInput
{
    long readInt64s() throws IOException;
    long readInt32u() throws IOException;
    int readInt32s() throws IOException;
    int readInt16u() throws IOException;
    int readInt16s() throws IOException;
    int readInt8u() throws IOException;
    int readInt8s() throws IOException;
}
