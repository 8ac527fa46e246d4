package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;
import com.dranetor.Utilities.DoubleDimension;
import com.dranetor.Utilities.Extent;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Plays the GDI operations of the metafile records onto a Graphics2D. Logical coordinates go
 * through the world transform and the window to viewport mapping into device coordinates, the
 * space of the metafile's frame, which is then fitted into the target rectangle. Pens, brushes,
 * fonts, palettes and regions are held in an object table; saveGDIState keeps copies of the
 * drawing state for restoreGDIState. Clip shapes are kept in device coordinates, as in GDI.
 */
class DeviceContext
{
  static final int MM_TEXT = 1, MM_ISOTROPIC = 7, MM_ANISOTROPIC = 8;
  /** Logical units per inch of the fixed mapping modes 2 to 6 (LOMETRIC to TWIPS). */
  private static final double[] UNITS_PER_INCH = { 254, 2540, 100, 1000, 1440 };
  static final int TRANSPARENT = 1, OPAQUE = 2, ALTERNATE = 1, WINDING = 2, AD_CLOCKWISE = 2;
  static final int R2_BLACK = 1, R2_NOT = 6, R2_XORPEN = 7, R2_NOP = 11, R2_COPYPEN = 13, R2_WHITE = 16;
  static final int PS_NULL = 5, BS_NULL = 1, BS_HATCHED = 2, HALFTONE = 4;
  static final int RGN_AND = 1, RGN_OR = 2, RGN_XOR = 3, RGN_DIFF = 4, RGN_COPY = 5;
  static final int MWT_IDENTITY = 1, MWT_LEFTMULTIPLY = 2, MWT_RIGHTMULTIPLY = 3, MWT_SET = 4;
  static final int TA_RIGHT = 2, TA_CENTER = 6, TA_BOTTOM = 8, TA_BASELINE = 24;
  static final int ETO_OPAQUE = 2, ETO_CLIPPED = 4;
  static final int PT_CLOSEFIGURE = 1, PT_LINETO = 2, PT_BEZIERTO = 4, PT_MOVETO = 6;
  static final int SRCCOPY = 0xCC0020, NOTSRCCOPY = 0x330008, PATCOPY = 0xF00021,
                   PATINVERT = 0x5A0049, DSTINVERT = 0x550009, BLACKNESS = 0x42, WHITENESS = 0xFF0062;
  /** Dash patterns of the pen styles 0 to 8, in pen widths; null is a solid line. */
  private static final float[][] DASHES = { null, { 18, 6 }, { 3, 3 }, { 9, 6, 3, 6 },
                                            { 9, 3, 3, 3, 3, 3 }, null, null, null, { 1, 1 } };
  private static final int[] STOCK_BRUSH_GREYS = { 0xffffff, 0xc0c0c0, 0x808080, 0x404040, 0 };
  private static final Object PALETTE = "palette", BITMAP = "bitmap";
  /** No clip shape means all of the device plane. */
  private static final Rectangle EVERYWHERE = new Rectangle(-0x4000000, -0x4000000, 0x8000000, 0x8000000);

  private static class Pen
  {
    final int style, width, cap, join;
    final Paint paint;

    Pen(int style, int width, Paint paint, int cap, int join)
    {
      this.style = style; this.width = width; this.paint = paint; this.cap = cap; this.join = join;
    }
  }

  private static class Brush
  {
    /** A null paint is the hollow brush. */
    final Paint paint;
    final boolean hatched;

    Brush(Paint paint, boolean hatched)
    {
      this.paint = paint; this.hatched = hatched;
    }
  }

  private static class TextFont
  {
    /** The font's size is in logical units. */
    final Font font;
    final double escapement;

    TextFont(Font font, double escapement)
    {
      this.font = font; this.escapement = escapement;
    }
  }

  /**
   * The drawing state that saveGDIState copies. Its values are replaced, never changed in place,
   * so a copy of the fields is a full copy. The viewport follows the window until a record sets
   * it, so a metafile that only sets its window draws in the units of its frame.
   */
  static class State implements Cloneable
  {
    int mappingMode = MM_TEXT;
    Point windowOrigin = new Point(), viewportOrigin;
    Extent windowExtent = new Extent(1, 1), viewportExtent;
    AffineTransform world = new AffineTransform();
    Pen pen = (Pen)stockObject(7);
    Brush brush = (Brush)stockObject(0);
    TextFont font = (TextFont)stockObject(13);
    Color textColour = Color.black, backgroundColour = Color.white;
    int backgroundMode = OPAQUE, textAlign, textCharExtra, justificationExtra, justificationCount;
    int polyFillMode = ALTERNATE, rasterOp = R2_COPYPEN, stretchBlitMode, arcDirection;
    float miterLimit = 10;
    Point brushOrigin = new Point(), position = new Point();
    Area clip, metaClip;

    State copy()
    {
      try
      {
        return (State)clone();
      }
      catch (CloneNotSupportedException e)
      {
        throw new InternalError(e);
      }
    }
  }

  private final Graphics2D g;
  private final AffineTransform initialTransform;
  private final Shape initialClip;
  private final AffineTransform deviceToTarget;
  private final DoubleDimension resolution;
  private Object[] objects;
  State state = new State();
  final Vector<State> saved = new Vector<>();

  /**
   * @param nObjects the size of the object table to start with
   * @param frame the metafile's frame in device coordinates; null draws device coordinates as
   *   they are
   * @param resolution device units per inch, for the fixed mapping modes
   * @param target the rectangle the frame is fitted into
   */
  DeviceContext(Graphics2D g, int nObjects, Rectangle frame, DoubleDimension resolution,
                Rectangle target, boolean retainAspectRatio)
  {
    this.g = g;
    this.objects = new Object[Math.max(nObjects, 1)];
    this.resolution = resolution != null ? resolution : new Extent(96, 96);
    initialTransform = g.getTransform();
    initialClip = g.getClip();
    if (frame == null)
      frame = target;
    double sx = target.width / (double)frame.width, sy = target.height / (double)frame.height;
    double x = target.x, y = target.y;
    if (retainAspectRatio)
    {
      // The smaller scale fits both sides; the drawing is centred along the other.
      sx = sy = Math.min(sx, sy);
      x += (target.width - frame.width * sx) / 2;
      y += (target.height - frame.height * sy) / 2;
    }
    deviceToTarget = new AffineTransform(sx, 0, 0, sy, x - frame.x * sx, y - frame.y * sy);
  }

  // ========================================================================
  //                     mapping and the Graphics2D
  // ========================================================================

  private AffineTransform logicalToDevice()
  {
    State s = state;
    Extent window = s.windowExtent, viewport = s.viewportExtent != null ? s.viewportExtent : window;
    Point windowOrigin = s.windowOrigin, viewportOrigin = s.viewportOrigin != null ? s.viewportOrigin : windowOrigin;
    double sx = 1, sy = 1;
    if (s.mappingMode == MM_ISOTROPIC || s.mappingMode == MM_ANISOTROPIC)
    {
      sx = viewport.x / window.x;
      sy = viewport.y / window.y;
      if (s.mappingMode == MM_ISOTROPIC)
      {
        double scale = Math.min(Math.abs(sx), Math.abs(sy));
        sx = Math.signum(sx) * scale;
        sy = Math.signum(sy) * scale;
      }
    }
    else if (s.mappingMode > MM_TEXT && s.mappingMode < MM_ISOTROPIC)
    {
      // y grows upward in the fixed modes.
      sx = resolution.width / UNITS_PER_INCH[s.mappingMode - 2];
      sy = -resolution.height / UNITS_PER_INCH[s.mappingMode - 2];
    }
    AffineTransform t = new AffineTransform(sx, 0, 0, sy, viewportOrigin.x - windowOrigin.x * sx,
                                            viewportOrigin.y - windowOrigin.y * sy);
    t.concatenate(s.world);
    return t;
  }

  /**
   * Sets the Graphics2D up for drawing in logical coordinates inside the clip shapes.
   */
  private Graphics2D prepare()
  {
    g.setTransform(initialTransform);
    g.setClip(initialClip);
    g.setPaintMode();
    g.transform(deviceToTarget);
    Area clip = effectiveClip();
    if (clip != null)
      g.clip(clip);
    g.transform(logicalToDevice());
    return g;
  }

  /**
   * Sets the paint through the raster operation; false when nothing is to be drawn.
   */
  private boolean setPaint(Paint paint)
  {
    switch (state.rasterOp)
    {
      case R2_NOP: return false;
      case R2_BLACK: paint = Color.black; break;
      case R2_WHITE: paint = Color.white; break;
      case R2_NOT: paint = Color.white; g.setXORMode(Color.black); break;
      case R2_XORPEN: g.setXORMode(Color.black); break;
    }
    g.setPaint(paint);
    return paint != null;
  }

  private void fill(Shape shape)
  {
    Paint paint = state.brush.paint;
    if (paint == null)
      return;
    if (paint instanceof TexturePaint)
    {
      TexturePaint texture = (TexturePaint)paint;
      Rectangle2D anchor = texture.getAnchorRect();
      paint = new TexturePaint(texture.getImage(), new Rectangle2D.Double(anchor.getX() + state.brushOrigin.x,
                               anchor.getY() + state.brushOrigin.y, anchor.getWidth(), anchor.getHeight()));
    }
    prepare();
    // An opaque background shows between the hatch lines.
    if (state.brush.hatched && state.backgroundMode == OPAQUE && setPaint(state.backgroundColour))
      g.fill(shape);
    if (setPaint(paint))
      g.fill(shape);
  }

  private void stroke(Shape shape)
  {
    Pen pen = state.pen;
    if (pen.style == PS_NULL)
      return;
    float[] dash = pen.style < DASHES.length ? DASHES[pen.style] : null;
    if (dash != null)
    {
      dash = dash.clone();
      for (int i = 0; i < dash.length; i++)
        dash[i] *= Math.max(pen.width, 1);
    }
    int cap = pen.cap == 0x100 ? BasicStroke.CAP_SQUARE : pen.cap == 0x200 ? BasicStroke.CAP_BUTT : BasicStroke.CAP_ROUND;
    int join = pen.join == 0x1000 ? BasicStroke.JOIN_BEVEL : pen.join == 0x2000 ? BasicStroke.JOIN_MITER : BasicStroke.JOIN_ROUND;
    prepare();
    // A width of 0 draws the thinnest line the device has.
    g.setStroke(new BasicStroke(pen.width, cap, join, Math.max(1, state.miterLimit), dash, 0));
    if (setPaint(pen.paint))
      g.draw(shape);
  }

  // ========================================================================
  //                             the object table
  // ========================================================================

  private static Object stockObject(int objectN)
  {
    if (objectN < STOCK_BRUSH_GREYS.length)
      return new Brush(new Color(STOCK_BRUSH_GREYS[objectN]), false);
    switch (objectN)
    {
      case 5: return new Brush(null, false);
      case 6: return new Pen(0, 0, Color.white, 0, 0);
      case 7: return new Pen(0, 0, Color.black, 0, 0);
      case 8: return new Pen(PS_NULL, 0, Color.black, 0, 0);
      case 10: case 11: case 16: return new TextFont(new Font(Font.MONOSPACED, Font.PLAIN, 12), 0);
      case 12: case 13: case 14: case 17: return new TextFont(new Font(Font.DIALOG, Font.PLAIN, 12), 0);
      case 15: return PALETTE;
    }
    return null;
  }

  /**
   * An object number below 0 takes the first free slot, as the objects of a WMF do.
   */
  private void putObject(int objectN, Object object)
  {
    if (objectN < 0)
      for (objectN = 0; objectN < objects.length && objects[objectN] != null; objectN++)
        ;
    if (objectN >= objects.length)
      objects = Arrays.copyOf(objects, Math.max(objectN + 1, 2 * objects.length));
    objects[objectN] = object;
  }

  void createPen(int objectN, int penType, int penStyle, int capStyle, int joinStyle, int size, Paint paint)
  {
    putObject(objectN, new Pen(penStyle, size, paint, capStyle, joinStyle));
  }

  void createBrush(int objectN, int style, Paint paint, int hatch)
  {
    if (style == BS_HATCHED)
      paint = hatchPaint(paint instanceof Color ? (Color)paint : Color.black, hatch);
    putObject(objectN, new Brush(style == BS_NULL ? null : paint, style == BS_HATCHED));
  }

  /**
   * An 8 by 8 pattern of the hatch style's lines, transparent between them.
   */
  private static Paint hatchPaint(Color colour, int hatch)
  {
    BufferedImage pattern = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
    for (int y = 0; y < 8; y++)
      for (int x = 0; x < 8; x++)
      {
        boolean horizontal = y == 4, vertical = x == 4, down = x == y, up = x == 7 - y;
        if (hatch == 0 ? horizontal : hatch == 1 ? vertical : hatch == 2 ? down : hatch == 3 ? up
            : hatch == 4 ? horizontal || vertical : down || up)
          pattern.setRGB(x, y, colour.getRGB());
      }
    return new TexturePaint(pattern, new Rectangle(0, 0, 8, 8));
  }

  Paint createTexturePaint(DeviceIndependentBitmap bitmap)
  {
    if (!bitmap.isValidBitmap())
      return null;
    return new TexturePaint(image(bitmap, false), new Rectangle(0, 0, bitmap.getWidth(), bitmap.getHeight()));
  }

  void createFont(int objectN, String faceName, int width, int height, int weight, boolean italic,
                  boolean underline, boolean strikeOut, int escapement, int orientation, int pitch,
                  int family, int charSet)
  {
    Map<TextAttribute, Object> attributes = new HashMap<>();
    attributes.put(TextAttribute.FAMILY, fontFamily(faceName, pitch, family));
    attributes.put(TextAttribute.WEIGHT, weight >= 600 ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR);
    attributes.put(TextAttribute.POSTURE, italic ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR);
    attributes.put(TextAttribute.SIZE, Float.valueOf(height == 0 ? 12 : Math.abs(height)));
    if (underline)
      attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
    if (strikeOut)
      attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
    // The escapement is in tenths of a degree.
    putObject(objectN, new TextFont(new Font(attributes), escapement / 10.0));
  }

  /**
   * The installed family of that name, else a logical font by pitch (1 fixed) and family (1
   * roman, 3 modern).
   */
  private static String fontFamily(String faceName, int pitch, int family)
  {
    for (String name : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames())
      if (name.equalsIgnoreCase(faceName))
        return name;
    return pitch == 1 || family == 3 ? Font.MONOSPACED : family == 1 ? Font.SERIF : Font.SANS_SERIF;
  }

  void createPalette(int objectN)
  {
    putObject(objectN, PALETTE);
  }

  void createBitmap(int objectN)
  {
    putObject(objectN, BITMAP);
  }

  void createRegion(int objectN, Area area)
  {
    putObject(objectN, area != null ? area : new Area());
  }

  void deleteObject(int objectN)
  {
    if (objectN >= 0 && objectN < objects.length)
      objects[objectN] = null;
  }

  /**
   * Selecting a region sets the clip shape. Palettes and bitmaps change nothing here.
   */
  boolean selectObject(boolean stockObject, int objectN)
  {
    Object object = stockObject ? stockObject(objectN) : objectN >= 0 && objectN < objects.length ? objects[objectN] : null;
    if (object instanceof Pen)
      state.pen = (Pen)object;
    else if (object instanceof Brush)
      state.brush = (Brush)object;
    else if (object instanceof TextFont)
      state.font = (TextFont)object;
    else if (object instanceof Area)
      return setClipShape((Area)object);
    return object != null;
  }

  // ========================================================================
  //                    state, mapping and clipping records
  // ========================================================================

  void saveGDIState()
  {
    saved.addElement(state.copy());
  }

  /**
   * A negative number counts back from the last saved state, a positive one from the first.
   */
  boolean restoreGDIState(int stateN)
  {
    int index = stateN < 0 ? saved.size() + stateN : stateN - 1;
    if (index < 0 || index >= saved.size())
      return false;
    state = saved.elementAt(index);
    saved.setSize(index);
    return true;
  }

  boolean setMappingMode(int mappingMode) { state.mappingMode = mappingMode; return true; }
  void setWindowOrigin(Point origin) { state.windowOrigin = origin; }
  void setWindowExtent(Extent extent) { state.windowExtent = extent; }
  void setViewportOrigin(Point origin) { state.viewportOrigin = origin; }
  void setViewportExtent(Extent extent) { state.viewportExtent = extent; }

  void offsetWindowOrigin(int x, int y)
  {
    state.windowOrigin = new Point(state.windowOrigin.x + x, state.windowOrigin.y + y);
  }

  void offsetViewportOrigin(int x, int y)
  {
    Point origin = state.viewportOrigin != null ? state.viewportOrigin : state.windowOrigin;
    state.viewportOrigin = new Point(origin.x + x, origin.y + y);
  }

  void scaleWindowExtent(double x, double y)
  {
    state.windowExtent = new Extent(state.windowExtent.x * x, state.windowExtent.y * y);
  }

  void scaleViewportExtent(double x, double y)
  {
    Extent extent = state.viewportExtent != null ? state.viewportExtent : state.windowExtent;
    state.viewportExtent = new Extent(extent.x * x, extent.y * y);
  }

  boolean setWorldTransform(AffineTransform transform) { state.world = transform; return true; }

  boolean modifyWorldTransform(AffineTransform transform, int mode)
  {
    AffineTransform world = new AffineTransform(state.world);
    switch (mode)
    {
      case MWT_IDENTITY: world = new AffineTransform(); break;
      // Left multiplication applies the new transform first.
      case MWT_LEFTMULTIPLY: world.concatenate(transform); break;
      case MWT_RIGHTMULTIPLY: world.preConcatenate(transform); break;
      case MWT_SET: world = transform; break;
      default: return false;
    }
    state.world = world;
    return true;
  }

  private Area effectiveClip()
  {
    if (state.metaClip == null || state.clip == null)
      return state.metaClip != null ? state.metaClip : state.clip;
    Area clip = new Area(state.metaClip);
    clip.intersect(state.clip);
    return clip;
  }

  /**
   * Combines the device clip shape with area by a region mode.
   */
  boolean adjustDeviceClipShape(Area area, int mode)
  {
    if (mode == RGN_COPY || area == null)
    {
      if (mode == RGN_COPY)
        state.clip = area;
      return mode == RGN_COPY;
    }
    Area clip = new Area(state.clip != null ? state.clip : EVERYWHERE);
    switch (mode)
    {
      case RGN_AND: clip.intersect(area); break;
      case RGN_OR: clip.add(area); break;
      case RGN_XOR: clip.exclusiveOr(area); break;
      case RGN_DIFF: clip.subtract(area); break;
      default: return false;
    }
    state.clip = clip;
    return true;
  }

  private Area deviceArea(Shape shape)
  {
    return new Area(logicalToDevice().createTransformedShape(shape));
  }

  /**
   * A null shape removes the clip shape.
   */
  boolean setClipShape(Shape shape)
  {
    return adjustDeviceClipShape(shape != null ? deviceArea(shape) : null, RGN_COPY);
  }

  boolean intersectClipShape(Rectangle rectangle) { return adjustDeviceClipShape(deviceArea(rectangle), RGN_AND); }
  boolean subtractClipShape(Rectangle rectangle) { return adjustDeviceClipShape(deviceArea(rectangle), RGN_DIFF); }

  boolean offsetClipShape(int x, int y)
  {
    if (state.clip != null)
    {
      Point2D offset = logicalToDevice().deltaTransform(new Point(x, y), null);
      state.clip = state.clip.createTransformedArea(AffineTransform.getTranslateInstance(offset.getX(), offset.getY()));
    }
    return true;
  }

  /**
   * The clip shape becomes part of the meta clip shape, which later clip shapes cannot leave.
   */
  boolean setMetaClipShape()
  {
    state.metaClip = effectiveClip();
    state.clip = null;
    return true;
  }

  // ========================================================================
  //                          attribute records
  // ========================================================================

  boolean setBackgroundMode(int mode) { state.backgroundMode = mode; return true; }
  boolean setBackgroundPaint(Color colour) { state.backgroundColour = colour; return true; }
  boolean setTextPaint(Color colour) { state.textColour = colour; return true; }
  boolean setTextAlignMode(int mode) { state.textAlign = mode; return true; }
  boolean setTextCharExtra(int extra) { state.textCharExtra = extra; return true; }
  boolean setPolyFillMode(int mode) { state.polyFillMode = mode; return true; }
  boolean setRasterOp(int rasterOp) { state.rasterOp = rasterOp; return true; }
  boolean setStretchBlitMode(int mode) { state.stretchBlitMode = mode; return true; }
  boolean setArcDirection(int direction) { state.arcDirection = direction; return true; }
  boolean setMiterLimit(float miterLimit) { state.miterLimit = miterLimit; return true; }
  boolean setBrushOrigin(Point origin) { state.brushOrigin = origin; return true; }

  /**
   * extraSpace logical units are shared out among nSpaceChars break characters.
   */
  boolean setTextJustification(int extraSpace, int nSpaceChars)
  {
    state.justificationExtra = extraSpace;
    state.justificationCount = nSpaceChars;
    return true;
  }

  // ========================================================================
  //                               drawing
  // ========================================================================

  void moveTo(Point point) { state.position = point; }

  void drawLineTo(Point point)
  {
    stroke(new Line2D.Double(state.position, point));
    state.position = point;
  }

  void setPixel(Point location, Color colour)
  {
    prepare();
    if (setPaint(colour))
      g.fill(new Rectangle(location.x, location.y, 1, 1));
  }

  void drawRectangle(Rectangle rectangle) { stroke(rectangle); }
  void fillRectangle(Rectangle rectangle) { fill(rectangle); }

  void drawEllipse(Rectangle bounds) { stroke(new Ellipse2D.Double(bounds.x, bounds.y, bounds.width, bounds.height)); }
  void fillEllipse(Rectangle bounds) { fill(new Ellipse2D.Double(bounds.x, bounds.y, bounds.width, bounds.height)); }

  void drawRoundRectangle(Rectangle r, Dimension corner)
  {
    stroke(new RoundRectangle2D.Double(r.x, r.y, r.width, r.height, corner.width, corner.height));
  }

  void fillRoundRectangle(Rectangle r, Dimension corner)
  {
    fill(new RoundRectangle2D.Double(r.x, r.y, r.width, r.height, corner.width, corner.height));
  }

  /**
   * The angles are counterclockwise in degrees. With useArcDirection a clockwise arc direction
   * goes the other way round from the start to the same end.
   */
  private Arc2D arc(Rectangle bounds, double startAngle, double sweepAngle, boolean useArcDirection, int type)
  {
    if (useArcDirection && state.arcDirection == AD_CLOCKWISE && sweepAngle < 360)
      sweepAngle -= 360;
    return new Arc2D.Double(bounds.x, bounds.y, bounds.width, bounds.height, startAngle, sweepAngle, type);
  }

  /**
   * With fromCurrentPosition a line leads from the current position to the start of the arc, and
   * the end of the arc becomes the current position.
   */
  private void strokeArc(Arc2D arc, boolean fromCurrentPosition)
  {
    if (!fromCurrentPosition)
    {
      stroke(arc);
      return;
    }
    Path2D.Double path = new Path2D.Double();
    path.moveTo(state.position.x, state.position.y);
    path.append(arc, true);
    stroke(path);
    Point2D end = arc.getEndPoint();
    state.position = new Point((int)Math.round(end.getX()), (int)Math.round(end.getY()));
  }

  void drawArc(Rectangle bounds, double startAngle, double sweepAngle, boolean useArcDirection, boolean fromCurrentPosition)
  {
    strokeArc(arc(bounds, startAngle, sweepAngle, useArcDirection, Arc2D.OPEN), fromCurrentPosition);
  }

  void drawChord(Rectangle bounds, double startAngle, double sweepAngle, boolean useArcDirection, boolean fromCurrentPosition)
  {
    strokeArc(arc(bounds, startAngle, sweepAngle, useArcDirection, Arc2D.CHORD), fromCurrentPosition);
  }

  void drawPie(Rectangle bounds, double startAngle, double sweepAngle, boolean useArcDirection, boolean fromCurrentPosition)
  {
    strokeArc(arc(bounds, startAngle, sweepAngle, useArcDirection, Arc2D.PIE), fromCurrentPosition);
  }

  void fillChord(Rectangle bounds, double startAngle, double sweepAngle, boolean useArcDirection)
  {
    fill(arc(bounds, startAngle, sweepAngle, useArcDirection, Arc2D.CHORD));
  }

  void fillPie(Rectangle bounds, double startAngle, double sweepAngle, boolean useArcDirection)
  {
    fill(arc(bounds, startAngle, sweepAngle, useArcDirection, Arc2D.PIE));
  }

  /**
   * Strokes the line through the polygon's points without closing it. With updatePenLocation it
   * starts at the current position and ends there.
   */
  void drawPolygon(Polygon polygon, boolean updatePenLocation)
  {
    Path2D.Double path = new Path2D.Double();
    if (updatePenLocation)
      path.moveTo(state.position.x, state.position.y);
    for (int i = 0; i < polygon.npoints; i++)
      if (i == 0 && !updatePenLocation)
        path.moveTo(polygon.xpoints[i], polygon.ypoints[i]);
      else
        path.lineTo(polygon.xpoints[i], polygon.ypoints[i]);
    stroke(path);
    if (updatePenLocation && polygon.npoints > 0)
      state.position = new Point(polygon.xpoints[polygon.npoints - 1], polygon.ypoints[polygon.npoints - 1]);
  }

  void fillPolygon(Polygon polygon)
  {
    fillPolygons(new Polygon[] { polygon });
  }

  /**
   * The polygons are filled as one shape, by the polygon fill mode.
   */
  void fillPolygons(Polygon[] polygons)
  {
    Path2D.Double path = new Path2D.Double(state.polyFillMode == WINDING ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD);
    for (int i = 0; i < polygons.length; i++)
      path.append(polygons[i], false);
    fill(path);
  }

  /**
   * Bezier curves of three points each. Without updatePenLocation the first point is the start.
   */
  void drawBezier(Point[] points, boolean updatePenLocation)
  {
    Point start = updatePenLocation ? state.position : points.length > 0 ? points[0] : null;
    if (start == null)
      return;
    Path2D.Double path = new Path2D.Double();
    path.moveTo(start.x, start.y);
    int i = updatePenLocation ? 0 : 1;
    for (; i + 2 < points.length; i += 3)
      path.curveTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
    stroke(path);
    if (updatePenLocation && i > 0)
      state.position = points[i - 1];
  }

  /**
   * Lines, moves and Bezier curves from the current position, by point type.
   */
  void drawPath(Point[] points, byte[] types)
  {
    Path2D.Double path = new Path2D.Double();
    path.moveTo(state.position.x, state.position.y);
    for (int i = 0; i < points.length; i++)
    {
      Point p = points[i];
      int type = types[i] & ~PT_CLOSEFIGURE;
      if (type == PT_MOVETO)
        path.moveTo(p.x, p.y);
      else if (type == PT_LINETO)
        path.lineTo(p.x, p.y);
      else if (type == PT_BEZIERTO && i + 2 < points.length)
      {
        path.curveTo(p.x, p.y, points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
        i += 2;
      }
      if ((types[i] & PT_CLOSEFIGURE) != 0)
        path.closePath();
      state.position = points[i];
    }
    stroke(path);
  }

  /**
   * Draws the text at location by the text alignment, in the text colour, on the background
   * colour when the background mode is opaque. ETO_OPAQUE fills the rectangle with the background
   * colour first; ETO_CLIPPED keeps the text inside it. The glyphs stay upright in any mapping.
   */
  boolean drawText(String text, Point location, int options, Rectangle rectangle,
                   int graphicsMode, float xScale, float yScale)
  {
    State s = state;
    if ((options & ETO_OPAQUE) != 0 && rectangle != null)
    {
      prepare();
      if (setPaint(s.backgroundColour))
        g.fill(rectangle);
    }
    prepare();
    if ((options & ETO_CLIPPED) != 0 && rectangle != null)
      g.clip(rectangle);
    AffineTransform toDevice = g.getTransform();
    double scale = Math.sqrt(Math.abs(toDevice.getDeterminant()));
    Point2D at = toDevice.transform(location, null);
    g.setTransform(new AffineTransform());
    g.translate(at.getX(), at.getY());
    g.rotate(-Math.toRadians(s.font.escapement));
    g.setFont(s.font.font.deriveFont((float)(s.font.font.getSize2D() * scale)));
    FontMetrics metrics = g.getFontMetrics();
    double extra = s.textCharExtra * scale;
    double perSpace = s.justificationCount > 0 ? s.justificationExtra * scale / s.justificationCount : 0;
    double width = 0;
    for (int i = 0; i < text.length(); i++)
      width += metrics.charWidth(text.charAt(i)) + extra + (text.charAt(i) == ' ' ? perSpace : 0);
    double x = (s.textAlign & TA_CENTER) == TA_CENTER ? -width / 2 : (s.textAlign & TA_CENTER) == TA_RIGHT ? -width : 0;
    double y = (s.textAlign & TA_BASELINE) == TA_BASELINE ? 0 : (s.textAlign & TA_BOTTOM) != 0 ? -metrics.getDescent() : metrics.getAscent();
    if (s.backgroundMode == OPAQUE && setPaint(s.backgroundColour))
      g.fill(new Rectangle2D.Double(x, y - metrics.getAscent(), width, metrics.getHeight()));
    if (!setPaint(s.textColour))
      return false;
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      g.drawString(String.valueOf(c), (float)x, (float)y);
      x += metrics.charWidth(c) + extra + (c == ' ' ? perSpace : 0);
    }
    return true;
  }

  private static BufferedImage image(DeviceIndependentBitmap bitmap, boolean inverted)
  {
    int width = bitmap.getWidth(), height = bitmap.getHeight();
    int[] pixels = bitmap.getPixelData();
    if (inverted)
    {
      pixels = pixels.clone();
      for (int i = 0; i < pixels.length; i++)
        pixels[i] ^= 0xffffff;
    }
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    image.setRGB(0, 0, width, height, pixels, 0, width);
    return image;
  }

  /**
   * Copies the source rectangle of the bitmap onto the destination, stretched and flipped. The
   * raster operations without a source fill the destination. The source colour and transform of
   * an EMF blit do not change the copy.
   */
  boolean drawBitmap(DeviceIndependentBitmap bitmap, Color sourceBackColour, Rectangle source,
                     AffineTransform sourceTransform, Rectangle destination,
                     boolean flipLeftAndRight, boolean flipTopAndBottom, int rasterOp)
  {
    if (rasterOp == PATCOPY || rasterOp == PATINVERT || rasterOp == DSTINVERT || rasterOp == BLACKNESS || rasterOp == WHITENESS)
    {
      Paint paint = rasterOp == BLACKNESS ? Color.black : rasterOp == WHITENESS || rasterOp == DSTINVERT ? Color.white : state.brush.paint;
      prepare();
      // Painting white in XOR mode inverts the destination.
      if (rasterOp == PATINVERT || rasterOp == DSTINVERT)
        g.setXORMode(Color.black);
      if (paint != null)
      {
        g.setPaint(paint);
        g.fill(destination);
      }
      return true;
    }
    if (bitmap == null || !bitmap.isValidBitmap())
      return false;
    prepare();
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, state.stretchBlitMode == HALFTONE
                       ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    int left = destination.x, right = left + destination.width;
    int top = destination.y, bottom = top + destination.height;
    return g.drawImage(image(bitmap, rasterOp == NOTSRCCOPY),
                       flipLeftAndRight ? right : left, flipTopAndBottom ? bottom : top,
                       flipLeftAndRight ? left : right, flipTopAndBottom ? top : bottom,
                       source.x, source.y, source.x + source.width, source.y + source.height, null);
  }
}
