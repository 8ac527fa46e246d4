/*
 * An IgnorableEMFRecord subtype that adds no members of its own.
 */
package com.dranetor.MetafileRenderer;

class EMRCreatePalette extends IgnorableEMFRecord {}
