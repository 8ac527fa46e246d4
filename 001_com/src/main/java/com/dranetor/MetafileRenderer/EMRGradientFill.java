/*
 * An EMFRecord subtype; all of its behaviour comes from EMFRecord.
 */
package com.dranetor.MetafileRenderer;

class EMRGradientFill extends EMFRecord {}
