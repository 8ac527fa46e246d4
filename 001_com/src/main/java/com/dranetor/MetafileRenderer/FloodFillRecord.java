/*
 * A MetafileRecord subtype with no members of its own.
 */
package com.dranetor.MetafileRenderer;

class FloodFillRecord extends MetafileRecord {}
