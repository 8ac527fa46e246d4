/*
 * A MetafileRecord subtype; everything comes from MetafileRecord.
 */
package com.dranetor.MetafileRenderer;

class IntersectClipRectRecord extends MetafileRecord {}
