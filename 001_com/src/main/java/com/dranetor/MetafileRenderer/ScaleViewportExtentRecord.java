/*
 * A MetafileRecord subtype; everything comes from MetafileRecord.
 */
package com.dranetor.MetafileRenderer;

class ScaleViewportExtentRecord extends MetafileRecord {}
