/*
 * An IgnorableEMFRecord subtype; all of its behaviour is inherited.
 */
package com.dranetor.MetafileRenderer;

class EMRSetLinkedUFIs extends IgnorableEMFRecord {}
