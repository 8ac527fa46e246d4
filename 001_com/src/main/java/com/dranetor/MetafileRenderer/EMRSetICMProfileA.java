/*
 * An IgnorableEMFRecord subtype that adds no fields or methods.
 */
package com.dranetor.MetafileRenderer;

class EMRSetICMProfileA extends IgnorableEMFRecord {}
