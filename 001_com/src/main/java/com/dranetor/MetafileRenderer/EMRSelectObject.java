/*
 * Reads an object number whose top bit marks a stock object, splits it into that flag and a 31-bit
 * index, and asks the device context to select the object, returning its result.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRSelectObject extends EMFRecord
{
	private boolean stockObject;
	private int objectN;
	
	boolean initialize(Metafile metafile)
	{
		try {
  		objectN = readInt32s();
  		// E.g. 0x80000005 gives stockObject true and objectN 5, while 0x00000005 gives false and
  		// 5.
  		stockObject = (objectN & 0x80000000) != 0;
  		objectN &= 0x7FFFFFFF;
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean perform(DeviceContext dc, int index)
	{
		return dc.selectObject(stockObject, objectN);
	}
	
	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(stockObject).append(", ");
		buf.append(objectN);
		return buf.toString();
	}
}
