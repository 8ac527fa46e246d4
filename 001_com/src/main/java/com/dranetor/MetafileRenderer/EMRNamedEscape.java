/*
 * An IgnorableEMFRecord subtype that declares nothing of its own.
 */
package com.dranetor.MetafileRenderer;

class EMRNamedEscape extends IgnorableEMFRecord {}
