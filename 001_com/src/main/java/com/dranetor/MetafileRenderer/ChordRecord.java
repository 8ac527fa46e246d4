/*
 * Declares an empty subclass of MetafileRecord with no members of its own.
 */
package com.dranetor.MetafileRenderer;

class ChordRecord extends MetafileRecord {}
