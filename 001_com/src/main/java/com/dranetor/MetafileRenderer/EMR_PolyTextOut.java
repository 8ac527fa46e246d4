/*
 * Supplies the string count for the text records derived from it by reading it as a signed 32-bit
 * value.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

abstract class EMR_PolyTextOut extends EMR_TextOut
{
   int readNStrings() throws IOException
   {
      return readInt32s();
   }
}
