/*
 * An IgnorableEMFRecord subtype that declares nothing beyond its parent.
 */
package com.dranetor.MetafileRenderer;

class EMRCreateColourSpace extends IgnorableEMFRecord {}
