/*
 * An EMFRecord subtype that adds no fields or methods.
 */
package com.dranetor.MetafileRenderer;

class EMRGLSBoundedRecord extends EMFRecord {}
