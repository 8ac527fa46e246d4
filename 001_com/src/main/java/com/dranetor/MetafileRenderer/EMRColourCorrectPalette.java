/*
 * An IgnorableEMFRecord subtype with no members of its own.
 */
package com.dranetor.MetafileRenderer;

class EMRColourCorrectPalette extends IgnorableEMFRecord {}
