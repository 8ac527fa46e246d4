/*
 * Holds static final boolean switches for debug and trace output, grouped by area such as records,
 * drawing, text, clipping, fonts and timing. Because each value is a compile-time constant, javac
 * drops any block guarded by if (FLAG) while the flag is false.
 */
package com.dranetor.MetafileRenderer;

class RenderFlags
{
  // Compile-time switches, all turned off.
  public static final boolean DEBUG = false;
  /**
   * Javac inlines these constants into the classes that read them, so after a change every such
   * class must be recompiled.
   */
  public static final boolean TRACE = false;
  public static final boolean VERBOSE = false;
  public static final boolean TRACE_RECORDS = false;
  public static final boolean TRACE_OBJECTS = false;
  public static final boolean TRACE_DRAWING = false;
  public static final boolean TRACE_TEXT = false;
  public static final boolean TRACE_CLIPPING = false;
  public static final boolean TRACE_TRANSFORMS = false;
  public static final boolean TRACE_BITMAPS = false;
  public static final boolean TRACE_FONTS = false;
  public static final boolean TRACE_PENS = false;
  public static final boolean TRACE_BRUSHES = false;
  public static final boolean TRACE_REGIONS = false;
  public static final boolean TRACE_PATHS = false;
  public static final boolean TRACE_PALETTES = false;
  public static final boolean TRACE_TIMING = false;
  public static final boolean TRACE_ERRORS = false;
}
