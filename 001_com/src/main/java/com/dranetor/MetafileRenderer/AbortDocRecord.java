/*
 * Declares an empty subclass of MetafileRecord that adds no members.
 */
package com.dranetor.MetafileRenderer;

class AbortDocRecord extends MetafileRecord {}
