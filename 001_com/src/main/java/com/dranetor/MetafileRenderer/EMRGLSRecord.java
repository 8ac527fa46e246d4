/*
 * An EMFRecord subtype with no members beyond those it inherits.
 */
package com.dranetor.MetafileRenderer;

class EMRGLSRecord extends EMFRecord {}
