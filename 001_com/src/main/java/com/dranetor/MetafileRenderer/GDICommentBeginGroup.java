/*
 * A GDICommentRecord subtype; all of its behaviour is inherited.
 */
package com.dranetor.MetafileRenderer;

class GDICommentBeginGroup extends GDICommentRecord {}
