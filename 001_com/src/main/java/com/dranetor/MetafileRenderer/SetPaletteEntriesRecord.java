/*
 * A MetafileRecord subtype; everything comes from MetafileRecord.
 */
package com.dranetor.MetafileRenderer;

class SetPaletteEntriesRecord extends MetafileRecord {}
