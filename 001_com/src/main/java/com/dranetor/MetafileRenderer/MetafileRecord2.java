/*
 * Base class for a metafile record that keeps its raw payload in a byte array and reads it through
 * a little-endian stream, exposing that stream as DataInput and SeekableInput so subclass parse
 * methods call the read helpers on the record itself. readData fills the buffer from the input,
 * parse decodes it, render draws it, and toString joins the name with getDetails. Static helpers
 * read little-endian integers from an outside DataInput, while instance helpers build points,
 * sizes, rectangles, polygons, regions, transforms, strings and bitmaps from the buffer.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;
import com.dranetor.Utilities.LittleEndianDataByteArrayInputStream;
import com.dranetor.Utilities.LittleEndianDataInput;
import com.dranetor.Utilities.SeekableInput;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

abstract class MetafileRecord2 implements MetafileElement,
                                          LittleEndianDataInput, DataInput, SeekableInput {

  /**
   * getName and createRecord switch on this value.
   */
  int type;
  int dataSize;
  /**
   * Subtracted by readOffset, so offsets counted from an earlier origin become positions in data.
   */
  int baseOffset;

  /**
   * Cleared by the base parse.
   */
  boolean unparsed = true;

  private byte[] data;
  /**
   * Rebuilt whenever setData runs and null whenever data is null, which makes every buffer read
   * throw EOFException.
   */
  private LittleEndianDataByteArrayInputStream stream;

  Metafile metafile;

  /**
   * Shared by all records in the process; maps each distinct name to itself and grows by one entry
   * per new name.
   */
  private static java.util.Hashtable internedNames = new java.util.Hashtable();

  boolean parse(Metafile metafile) {

    unparsed = false;

    // Records parsed only by this base method leave the metafile marked not renderable.
    metafile.markNotRenderable();

    String name = getName();
    if (name == null) return false;

    // keep one shared instance of each record name
    if (!internedNames.containsKey(name))
      internedNames.put(name, name);

    return true;
  }

  MetafileRecord2 copyRecord() {
    MetafileRecord2 e = createRecord();
    // Types without a record class give back this same record rather than a copy.
    if (e == null) return this;
    e.type = this.type;
    e.dataSize = this.dataSize;
    e.baseOffset = this.baseOffset;
    // Both records then hold the same byte array, each with its own read stream.
    e.setData(this.getData());
    return e;
  }

  abstract String getName();
  abstract MetafileRecord2 createRecord();

  public int getType() {
    return type;
  }

  byte[] getData() {
    return data;
  }
  void setData(byte[] data) {
    if (stream != null) {
      // A failing close is ignored since the old stream is dropped anyway.
      try { stream.close(); } catch (IOException e) { }
      stream = null;
    }
    this.data = data;
    if (this.data!=null) stream = new LittleEndianDataByteArrayInputStream(this.data);
  }

  public boolean render(RenderTarget target, int index) {
    return false;
  }

  public String toString() {
    String name = getName();
    StringBuffer result = new StringBuffer(name != null ? name : "Record type " + type);
    String details = getDetails();
    // getDetails must return a non-null string; an empty one leaves off the parentheses.
    if (details.length() > 0) {
      result.append(" (");
      result.append(details);
      result.append(")");
    }
    return result.toString();
  }

  public String getDetails() {
    return "";
  }

  boolean readRecordHeader(DataInput stream) throws IOException {
    return false;
  }

  void readData(DataInput stream) throws IOException {
    // A dataSize of zero or less reads nothing and leaves the existing data as it is.
    if (dataSize > 0) {
      byte[] data = readBytes(stream, dataSize);
      setData(data);
    }
  }

  private static byte[] readBytes(DataInput stream, int length) throws IOException {
    // Lengths above 64 KiB are read in chunks, so memory grows only with bytes actually received
    // and a too-large declared length ends in EOFException: 200000 reads 65536 three times and
    // then 3392.
    final int chunk = 65536;
    if (length <= chunk) {
      byte[] data = new byte[length];
      stream.readFully(data, 0, length);
      return data;
    }
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(chunk);
    byte[] buffer = new byte[chunk];
    int remaining = length;
    while (remaining > 0) {
      int n = Math.min(chunk, remaining);
      stream.readFully(buffer, 0, n);
      out.write(buffer, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }

  private int remainingBytes() throws IOException {
    if (data == null) return 0;
    // Bytes left between the read position and the end of data; zero when there is no data.
    return data.length - getCurByteN();
  }

  /**
   * Low unsigned 32 bits plus the signed high 32 bits shifted up.
   */
  static long readUint64(DataInput stream) throws IOException {
    long l = readUint32(stream);
    int i = readInt32Pair(stream);
    return l + ((long)i << 32);
  }

  static long readUint32(DataInput stream) throws IOException {
    long i = readUint16(stream);
    int j = readUint16(stream);
    return i + ((long)j << 16);
  }

  /**
   * Little-endian unsigned low 16 bits plus signed high 16 bits, a signed 32-bit value: bytes FF
   * FF FF FF give 65535 plus -65536, which is -1.
   */
  static int readInt32Pair(DataInput stream) throws IOException {
    int i = readUint16(stream);
    int j = readInt24(stream);
    return i + (j << 16);
  }
  /**
   * Little-endian: bytes 34 12 give 0x1234.
   */
  static int readUint16(DataInput stream) throws IOException {
    int i = readUint8(stream);
    int j = readUint8(stream);
    return i + (j << 8);
  }
  /**
   * Unsigned low byte plus signed high byte, so the result is a signed 16-bit value from -32768 to
   * 32767.
   */
  static int readInt24(DataInput stream) throws IOException {
    int i = readUint8(stream);
    int j = readInt8(stream);
    return i + (j << 8);
  }
  static int readUint8(DataInput stream) throws IOException {
    return stream.readUnsignedByte();
  }
  static int readInt8(DataInput stream) throws IOException {
    return stream.readByte();
  }

  /**
   * Each DataInput and little-endian reader below delegates to the buffer stream and throws
   * EOFException while no data is set.
   */
  public long readInt64s() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readInt64s();
  }
  public long readInt32u() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readInt32u();
  }
  public int readInt32s() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readInt32s();
  }
  public int readInt16u() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readInt16u();
  }
  public int readInt16s() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readInt16s();
  }
  public int readInt8u() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readInt8u();
  }
  public int readInt8s() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readInt8s();
  }

  /**
   * readBoolean, readLine and readUTF throw IOException even when data is present.
   */
  public boolean readBoolean() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      throw new IOException("'DataInput.readBoolean' not implemented.");
  }
  public byte readByte() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readByte();
  }
  public char readChar() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readChar();
  }
  public double readDouble() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readDouble();
  }
  public float readFloat() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readFloat();
  }
  public void readFully(byte[] b) throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      stream.readFully(b);
  }
  public void readFully(byte[] b,int off,int len) throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      stream.readFully(b,off,len);
  }
  public int readInt() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readInt();
  }
  public String readLine() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      throw new IOException("'DataInput.readLine' not implemented.");
  }
  public long readLong() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readLong();
  }
  public short readShort() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readShort();
  }
  public int readUnsignedByte() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readUnsignedByte();
  }
  public int readUnsignedShort() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.readUnsignedShort();
  }
  public String readUTF() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      throw new IOException("'DataInput.readUTF' not implemented.");
  }

  public int skipBytes(int n) throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.skipBytes(n);
  }
  public int getCurByteN() throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      return stream.getCurByteN();
  }
  public void seek(int b) throws IOException {
    if (this.stream == null)
      throw new EOFException();
    else
      stream.seek(b);
  }

  int readOffset() throws IOException {
    // With baseOffset 8 a stored offset of 108 becomes position 100 in data.
    return readInt32s() - baseOffset;
  }

  String readUnicodeString(int characterCount) throws IOException {
    // Always consumes characterCount characters so the position ends past the whole field, but
    // keeps only those before the first zero character.
    StringBuffer result = new StringBuffer(characterCount);
    boolean reading = true;
    for (int i = 0; i < characterCount; i++) {
      char c = readChar();
      if (c == 0) reading = false;
      if (reading) result.append(c);
    }
    return result.toString();
  }

  String readAnsiString(int characterCount) throws IOException {
    // Unlike readUnicodeString, stops consuming at the first zero byte, which is read but not
    // kept.
    byte[] c = new byte[characterCount];
    for (int i = 0; i < characterCount; i++) {
      c[i] = (byte)readInt8u();
      if (c[i] == 0) { characterCount = i; break; }
    }
    try {
      return new String(c, 0, characterCount, "windows-1252");
    } catch (java.io.UnsupportedEncodingException ex) {
      // Used only when the platform lacks windows-1252.
      return new String(c, 0, characterCount, "ISO-8859-1");
    }
  }

  Color readColor() throws IOException {
    int r = readInt8u();
    int g = readInt8u();
    int b = readInt8u();
    // The fourth byte is read only to step past it.
    int reserved = readInt8u();
    return new Color(r, g, b);
  }

  Point readPoint32() throws IOException {
    int x = readInt32s();
    int y = readInt32s();
    return new Point(x, y);
  }
  Point readPoint16() throws IOException {
    int x = readInt16s();
    int y = readInt16s();
    return new Point(x, y);
  }
  Point readPointSwapped16() throws IOException {
    int x = readInt16s();
    int y = readInt16s();
    // Fields are read first then second but stored swapped.
    return new Point(y, x);
  }
  Dimension readSize32() throws IOException {
    int width = readInt32s();
    int height = readInt32s();
    return new Dimension(width, height);
  }
  Dimension readSize16() throws IOException {
    int width = readInt16s();
    int height = readInt16s();
    return new Dimension(width, height);
  }
  Dimension readSizeSwapped16() throws IOException {
    int width = readInt16s();
    int height = readInt16s();
    return new Dimension(height, width);
  }

  Rectangle readRect32() throws IOException {
    return readRect32Inclusive(false);
  }
  Rectangle readRect32Inclusive(boolean inclusive) throws IOException {
    // Fields are left, top, right, bottom; inclusive adds one to each extent before normalizing.
    int x1 = readInt32s();
    int y1 = readInt32s();
    int x2 = readInt32s();
    int y2 = readInt32s();
    return makeRect(x1, y1, x2 - x1, y2 - y1, inclusive);
  }
  Rectangle readRect16() throws IOException {
    return readRect16Inclusive(false);
  }
  Rectangle readRect16Inclusive(boolean inclusive) throws IOException {
    int x1 = readInt16s();
    int y1 = readInt16s();
    int x2 = readInt16s();
    int y2 = readInt16s();
    return makeRect(x1, y1, x2 - x1, y2 - y1, inclusive);
  }
  Rectangle readRectReversed16() throws IOException {
    return readRectReversed16Inclusive(false);
  }
  Rectangle readRectReversed16Inclusive(boolean inclusive) throws IOException {
    // Fields arrive in the order bottom, right, top, left.
    int y2 = readInt16s();
    int x2 = readInt16s();
    int y1 = readInt16s();
    int x1 = readInt16s();
    return makeRect(x1, y1, x2 - x1, y2 - y1, inclusive);
  }
  static Rectangle makeRect(int x, int y, int width, int height, boolean inclusive) {
    if (inclusive) {
      width++;
      height++;
    }
    // A negative extent is flipped: x 10 with width -4 becomes x 6, width 4.
    if (width < 0) {width = -width; x -= width; }
    if (height < 0) {height = -height; y -= height; }
    return new Rectangle(x, y, width, height);
  }

  Polygon readPolygon32(int count, boolean closed) throws IOException {
    // Eight bytes per point, checked before allocating: with 80 bytes left at most 10 points pass,
    // and a larger or negative count throws EOFException.
    if (count < 0 || count > remainingBytes() / 8)
      throw new EOFException();
    // One spare slot lets closePolygon append the closing point in place.
    int xx[] = new int[count + 1];
    int yy[] = new int[count + 1];
    for (int i = 0; i < count; i++) {
      xx[i] = readInt32s();
      yy[i] = readInt32s();
    }
    return closed ? closePolygon(xx, yy, count) : new Polygon(xx, yy, count);
  }
  Polygon readPolygon16(int count, boolean closed) throws IOException {
    // Four bytes per point here.
    if (count < 0 || count > remainingBytes() / 4)
      throw new EOFException();
    int xx[] = new int[count + 1];
    int yy[] = new int[count + 1];
    for (int i = 0; i < count; i++) {
      xx[i] = readInt16s();
      yy[i] = readInt16s();
    }
    return closed ? closePolygon(xx, yy, count) : new Polygon(xx, yy, count);
  }
  Polygon closePolygon(int[] x, int y[], int count) {
    // Only three or more points whose last differs from the first get the first point appended:
    // (0,0),(5,0),(5,5) becomes four points ending at (0,0).
    if (count > 2) {
      if (x[count - 1] != x[0] || y[count - 1] != y[0]) {
        // Make sure polygon is closed
        x[count] = x[0];
        y[count] = y[0];
        count++;
      }
    }
    return new Polygon(x, y, count);
  }

  Area readRegion32() throws IOException {
    readInt32s();
    readInt32s();
    int nScans = readInt32s(); // nScans
    readInt32s();
    readRect32(); // bounds
    // A region with no scans gives null after its header has been read.
    if (nScans <= 0) return null;
    Area result = new Area(readRect32()); // first
    // The remaining rectangles are unioned one by one into the first.
    for (int i = 1; i < nScans; i++) {
      Area r = new Area(readRect32()); // subsequent
      result.add(r);
    }
    return (result);
  }

  Area readRegion16() throws IOException {
    // The first value is reduced by 12; anything under 24 gives null with no further reads.
    int size = readInt16u() - 12;
    if (size < 12) return null;
    int m = readInt16u(); // nScans
    readInt16u();
    readRect16(); // bounds
    Area result = null;
    for (int i = 0; i < m; i++) {
      // Each scan holds a value count, a top and bottom, that many x values taken as left-right
      // pairs, then one trailing value; four values make two rectangles.
      int j = readInt16u();
      int y1 = readInt16s();
      int y2 = readInt16s() - y1;
      for (int k = 0; k < j; k += 2) {
        int x1 = readInt16s();
        int x2 = readInt16s() - x1;
        Rectangle r = new Rectangle(x1, y1, x2, y2);
        if (result == null)
          result = new Area(r);
        else
          result.add(new Area(r));
      }
      readInt16u(); // skip
    }
    // Null when no scan held any rectangle.
    return result;
  }

  AffineTransform readTransform() throws IOException {
    final float m11 = readFloat();
    final float m12 = readFloat();
    final float m21 = readFloat();
    final float m22 = readFloat();
    final float m31 = readFloat();
    final float m32 = readFloat();
    // m31 and m32 become the translation; m12 and m21 land in the shear slots.
    return new AffineTransform(m11, m12, m21, m22, m31, m32);
  }

  /*
   * Binary reads
   */
  public DeviceIndependentBitmap readBitmap(int offset, int length) throws IOException {
    // Hands the record's own buffer stream, with offset and length, to the bitmap constructor.
    return new DeviceIndependentBitmap(stream, offset, length);
  }

  public DeviceIndependentBitmap readBitmapRect(int width, int height, int offset, int length) throws IOException {
    return new DeviceIndependentBitmap(stream, width, height, offset, length);
  }

  void validateBitmap(DeviceIndependentBitmap result, Metafile metafile) {
    // A null result is ignored; only a bitmap that reports itself invalid marks the metafile.
    if ( (result != null) && (! result.isValidBitmap()) ) {
      metafile.markNotRenderable();
    }
  }

  /*
   * Conversions
   */

  double angleOf(Rectangle r, Point p) {
    // Returns the angle of p around the rectangle's centre in degrees from 0 up to 360,
    // counter-clockwise with y growing downward, after scaling x by height over width so an
    // ellipse maps to a circle: for rectangle 0,0,200,100 and point (200,0), dx 100 scales to 50
    // and -dy is 50, giving 45.
    double cx = r.x + r.width / 2.0;
    double cy = r.y + r.height / 2.0;
    double dx = p.x - cx;
    double dy = p.y - cy;
    double a = (double)r.height/r.width;
    double angle = Math.atan2(-dy, dx * a);
    if (angle < 0) angle += 2 * Math.PI;
    return 360 * angle / (2 * Math.PI);
  }

}
