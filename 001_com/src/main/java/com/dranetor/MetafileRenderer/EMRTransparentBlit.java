/*
 * An EMFRecord subtype with no fields or methods of its own.
 */
package com.dranetor.MetafileRenderer;

class EMRTransparentBlit extends EMFRecord {}
