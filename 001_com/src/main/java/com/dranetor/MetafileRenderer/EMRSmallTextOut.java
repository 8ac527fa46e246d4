/*
 * An EMFRecord subtype; everything it does comes from EMFRecord.
 */
package com.dranetor.MetafileRenderer;

class EMRSmallTextOut extends EMFRecord {}
