/*
 * A MetafileRecord subtype that declares no members of its own.
 */
package com.dranetor.MetafileRenderer;

class DrawTextRecord extends MetafileRecord {}
