/*
 * A MetafileRecord subtype; all of its behaviour is inherited.
 */
package com.dranetor.MetafileRenderer;

class StartDocRecord extends MetafileRecord {}
