/*
 * An EMFRecord subtype; all of its behaviour is inherited.
 */
package com.dranetor.MetafileRenderer;

class EMRTransparentDIB extends EMFRecord {}
