/*
 * A MetafileRecord subtype with no members beyond those inherited.
 */
package com.dranetor.MetafileRenderer;

class ResizePaletteRecord extends MetafileRecord {}
