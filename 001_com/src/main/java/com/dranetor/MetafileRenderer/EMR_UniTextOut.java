/*
 * Fixes the string count at one without reading anything, so the inherited parser reads exactly
 * one string entry.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

abstract class EMR_UniTextOut extends EMR_TextOut
{
   int readNStrings() throws IOException
   {
      return 1;
   }
}
