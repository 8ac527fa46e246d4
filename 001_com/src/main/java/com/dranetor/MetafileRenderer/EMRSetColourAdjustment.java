/*
 * An IgnorableEMFRecord subtype declaring nothing beyond its parent class.
 */
package com.dranetor.MetafileRenderer;

class EMRSetColourAdjustment extends IgnorableEMFRecord {}
