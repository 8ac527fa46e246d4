package com.dranetor.Utilities;

import java.io.IOException;

/**
 * A stream that knows how many bytes it has read and can be positioned. Positions count bytes
 * from the start of the stream.
 */
public interface StreamRandomAccess
{
    int getCurByteN() throws IOException;
    void seek(int byteN) throws IOException;
}
