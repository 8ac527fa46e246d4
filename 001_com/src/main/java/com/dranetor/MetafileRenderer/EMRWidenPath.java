/*
 * An EMFRecord subtype declaring nothing beyond its parent class.
 */
package com.dranetor.MetafileRenderer;

class EMRWidenPath extends EMFRecord {}
