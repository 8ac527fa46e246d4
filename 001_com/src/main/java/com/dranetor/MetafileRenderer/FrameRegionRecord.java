/*
 * A MetafileRecord subtype that adds no fields or methods.
 */
package com.dranetor.MetafileRenderer;

class FrameRegionRecord extends MetafileRecord {}
