/*
 * An IgnorableEMFRecord subtype that declares nothing of its own.
 */
package com.dranetor.MetafileRenderer;

class EMRSetMapperFlags extends IgnorableEMFRecord {}
