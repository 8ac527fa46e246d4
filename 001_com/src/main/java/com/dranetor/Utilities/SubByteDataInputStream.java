package com.dranetor.Utilities;

import java.io.DataInput;
import java.io.IOException;

public class SubByteDataInputStream {
	private DataInput in;
    private int nBitsPerInt;
	private int curByte;
    private int mask, shift;

	public SubByteDataInputStream( DataInput in, int nBitsPerInt ) {
		this.in = in;
        this.nBitsPerInt = nBitsPerInt;

        // Only 1, 2, 4 and 8 bits give a mask. Any other width leaves mask at 0, so every sub-byte
        // read returns 0.
        switch ( this.nBitsPerInt )
		{
			case 1: mask = 0x01; break;
            case 2: mask = 0x03; break;
            case 4: mask = 0x0f; break;
            case 8: mask = 0xff; break;
            // TODO: exception on anything else?
		}

        // force new byte
        shift = -1;
	}
    /**
     * Return 1,2, or 4 bits from the buffer. 
     * @see ignoreRemainingSubBytes()
     */                                        
	public int readUnsignedSubByte() throws IOException {
        // new byte if needed
        if (shift < 0) {
            // Bits are taken most significant first. Example: with 2 bits per value, byte 0xB4
            // (10110100) yields 2, 3, 1, 0.
            curByte = in.readUnsignedByte();
            shift = 8 - nBitsPerInt;
        }

        // extract and return value
        int retval = (curByte >> shift) & mask;

        // After the lowest group the shift goes negative, so the next call loads a fresh byte.
        shift -= nBitsPerInt;
        return retval;
	}
    /**
     * Return 8 bits from the buffer, after ignoring sub-bytes in the
     * buffer. 
     * @see ignoreRemainingSubBytes()
     */
    public int readUnsignedByte() throws IOException {
        // Unread sub-byte values in the current byte are discarded, so this read is byte-aligned.
        ignoreRemainingSubBytes();
        return in.readUnsignedByte();
    }
    /**
     * Ignore the remaining (1, 2, or 4) sub-byte values, if any, in the
     * buffer. After this point, readUnsignedSubByte() for example may read
     * a new byte into the buffer. <p>
     *
     * Clients must call this method before seeking from another stream or
     * subclass to keep data synchronized. 
     */
	public void ignoreRemainingSubBytes() {
        // force new byte
        shift = -1;
	}
}
