// Stand-in for the reporting SDK's byte array, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ByteArray {
    public byte[] getBytes() { return null; }
    public ByteArray(byte[] a0) {}
}
