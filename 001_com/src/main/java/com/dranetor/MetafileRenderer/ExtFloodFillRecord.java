/*
 * A MetafileRecord subtype that adds no fields or methods.
 */
package com.dranetor.MetafileRenderer;

class ExtFloodFillRecord extends MetafileRecord {}
