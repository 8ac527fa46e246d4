/*
 * A MetafileRecord subtype declaring nothing beyond its parent class.
 */
package com.dranetor.MetafileRenderer;

class MoveToRecord extends MetafileRecord {}
