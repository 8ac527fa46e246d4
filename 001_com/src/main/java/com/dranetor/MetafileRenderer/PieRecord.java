/*
 * A MetafileRecord subtype; everything comes from MetafileRecord.
 */
package com.dranetor.MetafileRenderer;

class PieRecord extends MetafileRecord {}
