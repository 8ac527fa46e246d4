/*
 * A MetafileRecord subtype declaring nothing beyond its parent class.
 */
package com.dranetor.MetafileRenderer;

class SetStretchBltModeRecord extends MetafileRecord {}
