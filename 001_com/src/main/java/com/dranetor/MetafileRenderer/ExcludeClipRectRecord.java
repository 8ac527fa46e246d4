/*
 * A MetafileRecord subtype with nothing of its own beyond inheritance.
 */
package com.dranetor.MetafileRenderer;

class ExcludeClipRectRecord extends MetafileRecord {}
