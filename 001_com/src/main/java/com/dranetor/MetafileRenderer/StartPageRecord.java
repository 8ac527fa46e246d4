/*
 * A MetafileRecord subtype declaring nothing beyond its parent class.
 */
package com.dranetor.MetafileRenderer;

class StartPageRecord extends MetafileRecord {}
