/*
 * A MetafileRecord subtype that declares nothing of its own.
 */
package com.dranetor.MetafileRenderer;

class SetTextJustificationRecord extends MetafileRecord {}
