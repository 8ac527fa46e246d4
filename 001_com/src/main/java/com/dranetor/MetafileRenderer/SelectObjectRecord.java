/*
 * An Index16Record subtype; all of its behaviour is inherited.
 */
package com.dranetor.MetafileRenderer;

class SelectObjectRecord extends Index16Record {}
