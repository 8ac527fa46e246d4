/*
 * Declares an empty subclass of MetafileRecord that adds no fields or methods.
 */
package com.dranetor.MetafileRenderer;

class CreateFontIndirectRecord extends MetafileRecord {}
