/*
 * A MetafileRecord subtype that adds no members of its own.
 */
package com.dranetor.MetafileRenderer;

class SetWindowExtentRecord extends MetafileRecord {}
