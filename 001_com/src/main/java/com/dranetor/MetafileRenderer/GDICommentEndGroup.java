/*
 * A GDICommentRecord subtype that declares no members of its own.
 */
package com.dranetor.MetafileRenderer;

class GDICommentEndGroup extends GDICommentRecord {}
