package com.dranetor.MetafileRenderer;

/** Debugging flags for the metafile renderer. All of them are off. */
class Debug {
  /**
   * All flags are compile-time constants, so code guarded by them is dropped while they are false.
   * Turning one on means recompiling every class that reads it.
   */
  public static final boolean showMessages = false;
  public static final boolean showCreate = false;
  public static final boolean showRecords = false;
  public static final boolean showPerform = false;
  public static final boolean showUnimplemented = false;
  public static final boolean showGlyphIndexes = false;

  public static final boolean showMetafileHeaders = false;

  public static final boolean showSaveRestoreDCRecords = false;
  public static final boolean showTransformRecords = false;
  public static final boolean showClippingRecords = false;

  public static final boolean showSaveRestoreDC = false;
  public static final boolean showTransforms = false;
  public static final boolean showClipping = false;

  public static final boolean showFontMappings = false;

  public static final boolean drawFrame = false;
  public static final boolean drawClipShape = false;

  /** Whether to parse the GDIComment records, and to perform the resulting operations. */
  public static final boolean parseGDIComments = false; 

  /** Whether to discard certain records at parse time, if those records
    * are unneeded in the rendering strategy actually used. */
  public static final boolean discardUnneededRecords = false;
  
}
