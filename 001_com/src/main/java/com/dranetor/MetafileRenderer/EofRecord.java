/*
 * An EndOfMetafileRecord subtype that adds no fields or methods.
 */
package com.dranetor.MetafileRenderer;

class EofRecord extends EndOfMetafileRecord {}
