/*
 * Forwards each java.sql.Blob call unchanged to the blob given at construction, returning its
 * result and letting its SQLException propagate; unlike the other wrappers, nothing here is
 * traced, timed or checked for warnings.
 */
package nz.zalmera;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * A wrapper blob: passes every call to the wrapped blob.
 */
class WrapperBlob implements Blob {
    /**
     * Every method dereferences this field, so a wrapper built on null throws NullPointerException
     * only at its first call.
     */
    final Blob blob;

    WrapperBlob(final Blob blob) {
        this.blob = blob;
    }

    public long length() throws SQLException {
        return blob.length();
    }

    /**
     * pos follows the JDBC convention: the first byte is at position 1, not 0.
     */
    public byte[] getBytes(final long pos, final int length) throws SQLException {
        return blob.getBytes(pos, length);
    }

    public InputStream getBinaryStream() throws SQLException {
        return blob.getBinaryStream();
    }

    public InputStream getBinaryStream(final long pos, final long length) throws SQLException {
        return blob.getBinaryStream(pos, length);
    }

    public long position(final byte[] pattern, final long start) throws SQLException {
        return blob.position(pattern, start);
    }

    public long position(final Blob pattern, final long start) throws SQLException {
        return blob.position(pattern, start);
    }

    public int setBytes(final long pos, final byte[] bytes) throws SQLException {
        return blob.setBytes(pos, bytes);
    }

    public int setBytes(final long pos, final byte[] bytes, final int offset, final int len)
            throws SQLException {
        return blob.setBytes(pos, bytes, offset, len);
    }

    public OutputStream setBinaryStream(final long pos) throws SQLException {
        return blob.setBinaryStream(pos);
    }

    public void truncate(final long len) throws SQLException {
        blob.truncate(len);
    }

    /**
     * Per JDBC, once freed, the wrapped blob throws SQLException on later calls other than free.
     */
    public void free() throws SQLException {
        blob.free();
    }
}
