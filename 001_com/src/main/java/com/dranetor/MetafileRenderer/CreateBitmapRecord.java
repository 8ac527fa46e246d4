/*
 * Declares an empty subclass of MetafileRecord with no fields or methods.
 */
package com.dranetor.MetafileRenderer;

class CreateBitmapRecord extends MetafileRecord {}
