/*
 * Supplies readStringA as the string reader for the shared poly-text-out record.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRPolyTextOutA extends EMR_PolyTextOut
{
	String readString(int size) throws IOException {
		return readStringA(size);
	}
}
