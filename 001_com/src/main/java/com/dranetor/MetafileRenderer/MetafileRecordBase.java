/*
 * Holds one metafile record's tag, declared length, offset and raw payload bytes, and exposes that
 * payload as a single little-endian read cursor behind the DataInput, LittleEndianDataInput and
 * StreamRandomAccess methods. A record is first read generically: readValue fills the payload
 * through setValue. Then specialize moves tag, length, offset and payload into the concrete
 * instance that newSubclass supplies. The typed helpers decode colours, points, sizes, rectangles,
 * polygons, regions, transforms, strings and bitmaps, each advancing the shared cursor, so a
 * subclass must call them in the payload's field order. Rendering goes from render to perform,
 * which by default draws nothing.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;
import com.dranetor.Utilities.LittleEndianDataByteArrayInputStream;
import com.dranetor.Utilities.LittleEndianDataInput;
import com.dranetor.Utilities.StreamRandomAccess;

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
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

abstract class MetafileRecordBase implements MetafileElement, LittleEndianDataInput, DataInput, StreamRandomAccess
{


	
	/**
	 * Record type identifier; getTag and getType both return it unchanged.
	 */
	int tag;
	int valueLength;
	/**
	 * Subtracted by readOffset32s so that offsets stored in the payload become positions relative
	 * to this record's value.
	 */
	int valueOffset;
	boolean recordImplemented = true;
	Metafile submetafile;
	/**
	 * The value array and its cursor are always replaced together by setValue; each read method
	 * throws EOFException while no payload is set.
	 */
	private byte[] value;
	
	private LittleEndianDataByteArrayInputStream inStream;

	/**
	 * Shared by every record instance, keyed and valued by record name, so each unhandled record
	 * name appears once however often it occurs.
	 */
	private static Hashtable unimplementedRecords = new Hashtable();


/**
 * Perform extra initialization of the record by the Metafile when its added, if needed.
 * It returns true if the initialization is successful, false otherwise.
 **/
boolean initialize(Metafile metafile)
{
	// Default handling treats the record as unsupported: it is flagged and the whole metafile is
	// marked unrenderable. The method returns false only when the record has no name.
	recordImplemented = false;
	metafile.cannotBeRendered();
	String name = getRecordName();
	if (name == null) return false;

	if (!unimplementedRecords.containsKey(name))
	{
		unimplementedRecords.put(name, name);
	}

	return true;
}
	
/**
 * When newSubclass yields null the generic record is kept. Otherwise the new instance gets the
 * same payload array but its own freshly built cursor, and its recordImplemented flag keeps the
 * default of true.
 */
MetafileRecordBase specialize()
{
	MetafileRecordBase rec = newSubclass();
	if (rec == null) return this;

	rec.tag = tag;
	rec.valueLength=valueLength;
	rec.valueOffset=valueOffset;
	rec.setValue(getValue());

	return rec;
}
	
abstract String getRecordName();
abstract MetafileRecordBase newSubclass();


public int getTag()
{
	return tag;
}

byte[] getValue()
{
	return value;
}

void setValue(byte[] pValue)
{
	// The old cursor is closed before being dropped; a null payload leaves no cursor, so later
	// reads throw EOFException.
	if (inStream!=null)
	{
		try
		{
			inStream.close();
		}
		catch (IOException e)
		{
			// do nothing
		}
		inStream = null;
	}
	value = pValue;
	if (value!=null)
		 inStream = new LittleEndianDataByteArrayInputStream(value);
}
	
/**
 * Base records draw nothing and report false to the caller.
 */
public boolean perform(DeviceContext dc, int index)
{
	return false;
}

/**
 * Metafile.paint replays every element through render, which performs this record.
 */
public boolean render(RenderTarget target, int index)
{
	return perform(target, index);
}

public int getType()
{
	return tag;
}

public String toString()
{
	// Arguments are appended in parentheses only when argumentsString is non-empty, e.g. "NAME (1,
	// 2)"; otherwise only the name is returned.
	StringBuffer buff = new StringBuffer(getRecordName());
	String argString = argumentsString();
	if (argString.length()>0)
		buff.append(" (").append(argString).append(")");
	return buff.toString();
}
	
public String argumentsString()
{
	return "";
}


/**
 * Default header reader consumes nothing and returns false.
 */
boolean readHeader(DataInput dataInput)
throws IOException
{
	return false;
}

void readValue(DataInput dataInput) 
throws IOException
{
	// A zero or negative declared length leaves the current payload untouched.
	if (valueLength>0)
	{
		// grow the buffer as data actually arrives instead of trusting the declared length up front
		byte[] v = new byte[Math.min(valueLength, 8192)];
		int read = 0;
		while (read<valueLength)
		{
			if (read==v.length)
			{
				// The doubling is computed in long so a large buffer cannot overflow int. For a
				// declared length of 20000, the buffer starts at 8192, grows to 16384 and then to
				// min(20000, 32768) = 20000. If the input ends early, readFully fails before the
				// declared size is fully allocated.
				byte[] grown = new byte[(int)Math.min((long)valueLength, 2L*v.length)];
				System.arraycopy(v,0,grown,0,read);
				v = grown;
			}
			int chunk = v.length-read;
			dataInput.readFully(v,read,chunk);
			read += chunk;
		}
		setValue(v);
	}
}

private void requireAvailable(int count, int bytesPerItem) throws IOException
{
	if (count<0) throw new EOFException();
	if (count==0) return;
	if (inStream==null || value==null) throw new EOFException();
	// Compared in long so a huge count times item size cannot wrap. For example, 10 points at 8
	// bytes each need 80 unread bytes past the cursor. A count of zero passes even with no
	// payload.
	if ((long)count*bytesPerItem > (long)value.length-inStream.getCurByteN())
		throw new EOFException();
}
		
/**
 * These static decoders build little-endian values from single bytes, low part first. Only the
 * highest part is read signed, so the sign comes from it. For example, readInt16s on bytes 0xFE
 * 0xFF gives lo=254 and hi=-1, so (-1<<8)+254 = -2.
 */
static long readInt64s(DataInput dataInput) 
throws IOException
{
	long hi, lo;
	lo = readInt32u(dataInput);
	hi = readInt32s(dataInput);
	// lo comes from readInt32u as an unsigned long, so adding it never borrows from the high word.
	return (hi<<32)+lo;
}
static long readInt32u(DataInput dataInput) 
throws IOException
{
	long hi, lo;
	lo = readInt16u(dataInput);
	hi = readInt16u(dataInput);
	return (hi<<16)+lo;
}
static int readInt32s(DataInput dataInput) 
throws IOException
{
	int hi, lo;
	lo = readInt16u(dataInput);
	hi = readInt16s(dataInput);
	return (hi<<16)+lo;
}
static int readInt16u(DataInput dataInput) 
throws IOException
{
	int hi, lo;
	lo = readInt8u(dataInput);
	hi = readInt8u(dataInput);
	return (hi<<8)+lo;
}
static int readInt16s(DataInput dataInput) 
throws IOException
{
	int hi, lo;
	lo = readInt8u(dataInput);
	hi = readInt8s(dataInput);
	return (hi<<8)+lo;
}
static int readInt8s(DataInput dataInput) 
throws IOException
{
	return dataInput.readByte();
}
static int readInt8u(DataInput dataInput) 
throws IOException
{
	return dataInput.readUnsignedByte();
}


/**
 * Instance readers decode from this record's payload cursor rather than from an outside stream.
 */
public long readInt64s() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readInt64s();	
}
public long readInt32u() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readInt32u();	
}
public int readInt32s() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readInt32s();	
}
public int readInt16u() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readInt16u();	
}
public int readInt16s() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readInt16s();	
}
public int readInt8u() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readInt8u();
}
public int readInt8s() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readInt8s();
}



public boolean readBoolean() throws IOException
{
if (inStream==null) throw new EOFException();
// readBoolean, readLine and readUTF always throw, even when a payload is present.
throw new IOException("'DataInput.readBoolean' not implemented.");
}
public byte readByte() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readByte();
}
public char readChar() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readChar();
}
public double readDouble() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readDouble();
}
public float readFloat() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readFloat();
}
public void readFully(byte b[]) throws IOException
{
if (inStream==null) throw new EOFException();
inStream.readFully(b);
}
public void readFully(byte b[], int off, int len) throws IOException
{
if (inStream==null) throw new EOFException();
inStream.readFully(b, off, len);
}
public int readInt() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readInt();
}
public String readLine() throws IOException
{
if (inStream==null) throw new EOFException();
throw new IOException("'DataInput.readLine' not implemented.");
}
public long readLong() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readLong();
}
public short readShort() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readShort();
}
public int readUnsignedByte() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readUnsignedByte();
}
public int readUnsignedShort() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.readUnsignedShort();
}
public String readUTF() throws IOException
{
if (inStream==null) throw new EOFException();
throw new IOException("'DataInput.readUTF' not implemented.");
}
public int skipBytes(int n) throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.skipBytes(n);
}

public int getCurByteN() throws IOException
{
if (inStream==null) throw new EOFException();
return inStream.getCurByteN();
}

public void seek(int deltaN) throws IOException
{
if (inStream==null) throw new EOFException();
inStream.seek(deltaN);
}


int readOffset32s() throws IOException 
{
	// Converts an absolute offset read from the payload into one relative to this record's value.
	return readInt32s()-valueOffset;
}

String readStringW(int length)
throws IOException 
{
	// Exactly length characters are consumed, so the cursor moves 2*length bytes. Characters after
	// the first NUL are read but dropped.
	requireAvailable(length, 2);
	StringBuffer sb=new StringBuffer(length);
	boolean terminated=false;
	for (int len = 0; len<length; len++) 
	{
		char c = readChar();
		if (c==0)
			terminated=true;
		if (!terminated)
			sb.append(c);
	}
	return sb.toString();
}

String readStringA(int length) 
throws IOException 
{
	// Reading stops at the first zero byte, so the bytes after it stay unread and the cursor
	// position depends on where the terminator lies. Bytes decode as windows-1252, falling back to
	// ISO-8859-1 if that charset is unavailable.
	requireAvailable(length, 1);
	byte[] v = new byte[length];
	for (int len = 0; len<length; len++) 
	{
		v[len] = (byte)readInt8u();
		if (v[len]==0)
		{
			length = len;
			break;
		}
	}
	try
	{
		return new String(v,0,length,"windows-1252");
	}
	catch (UnsupportedEncodingException uee)
	{
		return new String(v,0,length,"ISO-8859-1");
	}
}

/**
 * A colour takes four bytes in the order red, green, blue, then one byte that is read and
 * discarded.
 */
Color readColour() throws IOException {
	int red = readInt8u();
	int green = readInt8u();
	int blue = readInt8u();
	readInt8u();
	return new Color(red,green,blue);
}

Point readPoint32s() throws IOException
{
	int x = readInt32s();
	int y = readInt32s();
	return new Point(x,y);
}

Point readPoint16s() throws IOException 
{
	int x = readInt16s();
	int y = readInt16s();
	return new Point(x,y);
}

/**
 * The first value read becomes y; reading 3 then 7 gives Point(7,3). readSize16sRev swaps the same
 * way.
 */
Point readPoint16sRev() throws IOException 
{
	int x = readInt16s();
	int y = readInt16s();
	return new Point(y,x);
}

Dimension readSize32s() throws IOException 
{
	int dx = readInt32s();
	int dy = readInt32s();
	return new Dimension(dx,dy);
}

Dimension readSize16s() throws IOException 
{
	int dx = readInt16s();
	int dy = readInt16s();
	return new Dimension(dx,dy);
}

Dimension readSize16sRev() throws IOException 
{
	int dx = readInt16s();
	int dy = readInt16s();
	return new Dimension(dy,dx);
}

Rectangle readRectangle32s() 
throws IOException 
{
	return readRectangle32s(false);
}

/**
 * Stored as left, top, right, bottom; width and height are derived as right-left and bottom-top
 * before normalising.
 */
Rectangle readRectangle32s(boolean boundariesAreIncluded) 
throws IOException 
{
	int left = readInt32s();
	int top = readInt32s();
	int width = readInt32s()-left;
	int height = readInt32s()-top;
	return makeNormalizedRectangle(left,top,width,height,boundariesAreIncluded);
}

Rectangle readRectangle16s() 
throws IOException 
{
	return readRectangle16s(false);
}

Rectangle readRectangle16s(boolean boundariesAreIncluded) 
throws IOException 
{
	int left = readInt16s();
	int top = readInt16s();
	int width = readInt16s()-left;
	int height = readInt16s()-top;
	return makeNormalizedRectangle(left,top,width,height,boundariesAreIncluded);
}

Rectangle readRectangle16sRev() 
throws IOException 
{
	return readRectangle16sRev(false);
}

Rectangle readRectangle16sRev(boolean boundariesAreIncluded) 
throws IOException 
{
	// This variant stores the edges in reverse order: bottom, right, top, left.
	int bottom = readInt16s();
	int right = readInt16s();
	int top = readInt16s();
	int left = readInt16s();
	return makeNormalizedRectangle(left,top,right-left,bottom-top,boundariesAreIncluded);
}

/**
 * Inclusive bounds add one to each extent before sign handling. A negative extent is flipped and
 * the origin moved back by it. For example, left 10 and width -4 gives left 6, width 4; with
 * inclusive bounds the width becomes -3 first, giving left 7, width 3.
 */
static Rectangle makeNormalizedRectangle(int left, int top, int width, int height, boolean boundariesAreIncluded)
{
	if (boundariesAreIncluded) {
		width++;
		height++;
	}
	if (width<0) {
		width = -width;
		left -= width;
	}
	if (height<0) {
		height = -height;
		top -= height;
	}
	return new Rectangle(left,top,width,height);
}

Polygon readPolygon32s(int numberOfPoints, boolean closed) throws IOException {
	requireAvailable(numberOfPoints, 8);
	// Arrays hold one extra slot so makeClosedPolygon can append the first vertex without copying.
	int[] xPoints = new int[numberOfPoints+1];
	int[] yPoints = new int[numberOfPoints+1];
	for (int iVertex=0; iVertex<numberOfPoints; iVertex++) {
		xPoints[iVertex] = readInt32s();
		yPoints[iVertex] = readInt32s();
	}
	if (closed)
		return makeClosedPolygon(xPoints,yPoints,numberOfPoints);
	return new Polygon(xPoints,yPoints,numberOfPoints);
}

Polygon readPolygon16s(int numberOfPoints, boolean closed) throws IOException {
	requireAvailable(numberOfPoints, 4);
	int[] xPoints = new int[numberOfPoints+1];
	int[] yPoints = new int[numberOfPoints+1];
	for (int iVertex=0; iVertex<numberOfPoints; iVertex++) {
		xPoints[iVertex] = readInt16s();
		yPoints[iVertex] = readInt16s();
	}
	if (closed)
		return makeClosedPolygon(xPoints,yPoints,numberOfPoints);
	return new Polygon(xPoints,yPoints,numberOfPoints);
}

Polygon makeClosedPolygon(int[] xPoints, int[] yPoints, int numberOfPoints) 
{
	// The first vertex is appended only for more than two points when the last differs from the
	// first. For example, (0,0),(4,0),(0,3) becomes four points ending at (0,0).
	if (numberOfPoints>2 && (xPoints[numberOfPoints-1]!=xPoints[0] || yPoints[numberOfPoints-1]!=yPoints[0])) {
		xPoints[numberOfPoints] = xPoints[0];
		yPoints[numberOfPoints] = yPoints[0];
		numberOfPoints++;
	}
	return new Polygon(xPoints,yPoints,numberOfPoints);
}


Area readRegion32s() 
throws IOException 
{

	// The four header values and the bounding rectangle are read only to advance the cursor. The
	// region is the union of the listed rectangles, or null when the count is zero or less.
	int regionDataSize = readInt32s();
	int regionType = readInt32s();
	int numberOfRectangles = readInt32s();
	int rectangleSize = readInt32s();
	readRectangle32s();


	Area area = null;
	if (numberOfRectangles>0) {
		area = new Area(readRectangle32s());
		for (int iR=1; iR<numberOfRectangles; iR++) {
			Area a = new Area(readRectangle32s());
			area.add(a);
		}
	}
	return area;
}


Area readRegion16s() 
throws IOException 
{
	// The first field minus 12 is compared with 12, so a raw value below 24 returns null without
	// reading further.
	int regionDataSize=readInt16u()-12;
	if (regionDataSize<12) {
		return null;
	} else {
	int numberOfRectangles = readInt16u();
	int rectangleSize = readInt16u();
	Rectangle boundingRect = readRectangle16s();

	Area area = null;
	for (int iR=0; iR<numberOfRectangles; iR++) {
		int countOfAttributeBytesToFollow = readInt16u();
		int y1 = readInt16s();
		int y2 = readInt16s();
		int height = y2-y1;
		
		// for each point pair:
		for (int i=0; i<countOfAttributeBytesToFollow; i+=2) {
			int x1 = readInt16s();
			int x2 = readInt16s();
			int width = x2-x1;
			Rectangle rect = new Rectangle(x1,y1,width,height);
			if (area==null)
				area = new Area(rect);
			else
				area.add(new Area(rect));
		}

		int point = readInt16u();
	}
	return area;
	}
}

	
	
AffineTransform readTransform()
throws IOException  
{
	float m00 = readFloat();
	float m10 = readFloat();
	float m01 = readFloat();
	float m11 = readFloat();
	float m02 = readFloat();
	float m12 = readFloat();
	// The six floats arrive in the same order as AffineTransform's float constructor takes its
	// matrix elements.
	return new AffineTransform(m00,m10,m01,m11,m02,m12);
}




public DeviceIndependentBitmap readDIB(int bytesLength, int bmpOffset)
throws IOException 
{
	// The bitmap is given this record's cursor itself, so it reads from the current position
	// onward.
	return new DeviceIndependentBitmap(inStream, bytesLength,bmpOffset);
}
public DeviceIndependentBitmap readDIB(int bytesLength, int bmpOffset, int headerSize, int bitmapLength)
throws IOException 
{
	return new DeviceIndependentBitmap(inStream, bytesLength,bmpOffset,headerSize,bitmapLength);
}


// Call this if DIB not yet verified:

void checkDIB(DeviceIndependentBitmap dib, Metafile parentMetafile) 
{
	// A null bitmap is ignored; an invalid one makes the parent metafile unrenderable.
	if (dib!=null && !dib.isValidBitmap())
		parentMetafile.cannotBeRendered();
}



double calculateRadialAngle(Rectangle ellipse, Point radius) {
	// rises & runs from centre of ellipse to radius:
	double rise = -(radius.y-(ellipse.y+ellipse.height/2.));
	double run = radius.x-(ellipse.x+ellipse.width/2.);
	// scale the axes to be equal:
	run*=ellipse.height/(double)ellipse.width;

	double radianAngle = Math.atan2(rise,run);
	// atan2 yields values in (-pi, pi]; adding 2*pi to negative ones keeps the result in [0, 360)
	// degrees.
	if (radianAngle<0)
		radianAngle+=2.*Math.PI;
	return radianAngle*360./(2.*Math.PI);
}

}
