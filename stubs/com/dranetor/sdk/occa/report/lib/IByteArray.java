// Stand-in for the reporting SDK's byte array interface, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public interface IByteArray {
    byte[] getBytes();
}
