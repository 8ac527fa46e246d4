/*
 * A MetafileRecord subtype with no fields or methods added.
 */
package com.dranetor.MetafileRenderer;

class SetViewportExtentRecord extends MetafileRecord {}
