/*
 * An IgnorableEMFRecord subtype with no members beyond those inherited.
 */
package com.dranetor.MetafileRenderer;

class EMRSetICMProfileW extends IgnorableEMFRecord {}
