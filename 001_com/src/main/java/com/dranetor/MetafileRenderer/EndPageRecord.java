/*
 * A MetafileRecord subtype that declares no members of its own.
 */
package com.dranetor.MetafileRenderer;

class EndPageRecord extends MetafileRecord {}
