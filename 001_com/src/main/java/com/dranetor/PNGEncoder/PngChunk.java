package com.dranetor.PNGEncoder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

/**
 * One PNG chunk: its data is gathered in memory, and writeTo writes the length, the type, the data
 * and the CRC-32 of type and data.
 */
class PngChunk {

    private final byte[] type;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private final DataOutputStream dataOut = new DataOutputStream(data);

    PngChunk(String type) {
        this.type = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    OutputStream getOutputStream() {
        return data;
    }

    void writeInt(int value) throws IOException {
        dataOut.writeInt(value);
    }

    void writeByte(int value) throws IOException {
        dataOut.writeByte(value);
    }

    void writeTo(OutputStream out) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type);
        crc.update(data.toByteArray());
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.size());
        o.write(type);
        data.writeTo(o);
        o.writeInt((int) crc.getValue());
        o.flush();
    }

    void close() {
        data.reset();
    }
}
