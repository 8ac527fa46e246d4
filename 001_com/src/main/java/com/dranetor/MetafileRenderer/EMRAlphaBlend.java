/*
 * An EMFRecord subtype that adds no fields or methods.
 */
package com.dranetor.MetafileRenderer;

class EMRAlphaBlend extends EMFRecord {}
