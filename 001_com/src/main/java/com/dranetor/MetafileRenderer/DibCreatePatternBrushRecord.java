/*
 * A MetafileRecord subtype with nothing of its own beyond inheritance.
 */
package com.dranetor.MetafileRenderer;

class DibCreatePatternBrushRecord extends MetafileRecord {}
