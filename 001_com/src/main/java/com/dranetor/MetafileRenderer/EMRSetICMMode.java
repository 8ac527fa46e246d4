/*
 * An IgnorableEMFRecord subtype; everything comes from IgnorableEMFRecord.
 */
package com.dranetor.MetafileRenderer;

class EMRSetICMMode extends IgnorableEMFRecord {}
