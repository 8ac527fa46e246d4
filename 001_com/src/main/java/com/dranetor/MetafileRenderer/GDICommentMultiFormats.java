/*
 * A GDICommentRecord subtype with no fields or methods added.
 */
package com.dranetor.MetafileRenderer;

class GDICommentMultiFormats extends GDICommentRecord {}
