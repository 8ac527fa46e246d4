/*
 * An IgnorableEMFRecord subtype with no fields or methods added.
 */
package com.dranetor.MetafileRenderer;

class EMRPixelFormat extends IgnorableEMFRecord {}
