/*
 * An IgnorableEMFRecord subtype; everything comes from IgnorableEMFRecord.
 */
package com.dranetor.MetafileRenderer;

class EMRForceUFIMapping extends IgnorableEMFRecord {}
