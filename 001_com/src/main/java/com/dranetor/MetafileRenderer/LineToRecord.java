/*
 * A MetafileRecord subtype with no fields or methods of its own.
 */
package com.dranetor.MetafileRenderer;

class LineToRecord extends MetafileRecord {}
