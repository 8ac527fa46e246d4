/*
 * An IgnorableEMFRecord subtype with no fields or methods of its own.
 */
package com.dranetor.MetafileRenderer;

class EMRSetColourSpace extends IgnorableEMFRecord {}
