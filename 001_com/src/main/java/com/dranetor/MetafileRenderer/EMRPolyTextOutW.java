/*
 * Supplies readStringW as the string reader for the shared poly-text-out record.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRPolyTextOutW extends EMR_PolyTextOut
{
	String readString(int size) throws IOException {
		return readStringW(size);
	}
}
