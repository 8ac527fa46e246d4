package com.dranetor.MetafileRenderer;

import com.dranetor.Utilities.DoubleDimension;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * <code>Metafile</code> provides the ability for a program to load a
 * metafile (i.e. a sequence of recorded graphical drawing operations)
 * and to render that sequence. Metafiles of type EMF and WMF are
 * supported, as are bitmap and DIB files.
 * <p>The <code>render()</code> method preserves the aspect ratio of the
 * drawing; <code>renderAnisotropically()</code> stretches the drawing to
 * fill the given rectangle.
 */
public class Metafile
{
  
  // ========================================================================
  //                                  data
  // ========================================================================

  private Vector records    = new Vector();
	/**
	 * The bounding rectangle of the drawing. It stays null until setFrame is called, for example
	 * by the first window extent record when no frame exists.
	 */
	private Rectangle frame;
  /** The last window origin read, where the first window extent places the frame. */
  Point windowOrigin = new Point();
  private DoubleDimension resolution;
  /**
   * Once cannotBeRendered sets this it is never cleared. paint does not consult it, so callers
   * must check canBeRendered themselves.
   */
  private boolean renderingBlocked;
  private boolean partial;
  /**
   * This value is passed unchanged to every RenderTarget. It stays 50 unless setSampleSize is
   * called.
   */
  private int sampleSize = 50;
  
  // ========================================================================
  //                     information about metafiles
  // ========================================================================

  public static final int  isEMF = 1;  // -> EMFReader
  public static final int  isWMF = 2;  // -> WMFReader
  public static final int  isBMP = 3;  // -> BitmapReader
  public static final int  isDIB = 4;  // -> BitmapReader
  
  /**
   * This type is package-private and deduceMetafileType never returns it, so
   * ExtendedMetafileReader is reached only when a caller passes it explicitly.
   */
  static final      int  isExtended = 5;  // -> ExtendedMetafileReader
  
  public
  static
  int deduceMetafileType(byte[] emf)
  {
    // A null array throws NullPointerException, since its length is read before anything else.
    return deduceMetafileType(emf, 0, emf.length);
  }
  
  public
  static
  int deduceMetafileType(byte[] emf, int start, int nBytes)
  {
    // The checks run in a fixed order and the first match wins. A result of 0 means no format was
    // recognised, and readRecords then reads nothing.
    if (EMFReader.isEmfBytes(emf, start, nBytes))
      return isEMF;
    if (WMFReader.fromBytes(emf, start, nBytes))
      return isWMF;
    if (BitmapReader.isBitmapBytes(emf, start, nBytes))
      return isBMP;
    if (BitmapReader.isDibBytes(emf, start, nBytes))
      return isDIB;
    return 0;
  }
  

  
  public static
  boolean
  isEMF(byte[] emf)
  {
    return isEMF(emf, 0, emf.length);
  }
  
  public static
  boolean
  isEMF(byte[] emf, int start, int nBytes)
  {
    return EMFReader.isEmfBytes(emf, start, nBytes);
  }
 
  public static
  boolean isWMF(byte[] emf)
  {
    return isWMF(emf, 0, emf.length);
  }
 
  public static
  boolean isWMF(byte[] emf, int start, int nBytes)
  {
    return WMFReader.fromBytes(emf, start, nBytes);
  }
  
  public static
  boolean isBMP(byte[] emf)
  {
    return isBMP(emf, 0, emf.length);
  }
  
  public static
  boolean isBMP(byte[] emf, int start, int nBytes)
  {
    return BitmapReader.isBitmapBytes(emf, start, nBytes);
  }
  
  public static
  boolean isDIB(byte[] emf)
  {
    return isDIB(emf, 0, emf.length);
  }
  
  public static
  boolean isDIB(byte[] emf, int start, int nBytes)
  {
    return BitmapReader.isDibBytes(emf, start, nBytes);
  }
  
  // ========================================================================
  //                constructor - read a metafile from a file
  // ========================================================================

  /**
   * Constructs a metafile object that contains the records from
   * the named disk file.
   */
  public Metafile(String fileName)
    throws IOException
  {
    // A path that is missing, not a plain file or unreadable gives an empty metafile instead of an
    // exception.
    readFile(new File(fileName));
  }
  
  /**
   * Constructs a metafile object that contains the records from
   * the bytes contained in the specified byte array.
   */
  public Metafile(byte[] metafileBytes)
    throws IOException
  {
    this(metafileBytes, 0, metafileBytes.length);
  }
  
  /**
   * Constructs a metafile object that contains the records from
   * the bytes contained in the specified byte array.
   * @param metafileBytes the byte array containing bytes of the metafile
   * @param startOffset the offset within the byte array where the
   * relevant bytes begin
   * @param nBytes the number of metafile bytes to use.
   */
  public Metafile(byte[] metafileBytes, int startOffset, int nBytes)
    throws IOException
  {
    // Here the type is deduced from the bytes themselves, whereas the file constructor goes by the
    // file name extension.
    this(new DataInputStream(
           new ByteArrayInputStream(metafileBytes, startOffset, nBytes)),
           deduceMetafileType(metafileBytes, startOffset, nBytes));
  }
  
  /**
   * The caller chooses the type. A type readRecords does not know leaves the metafile empty
   * without any error.
   */
  public Metafile(DataInput input, int metafileType)
    throws IOException
  {
    readRecords(input, metafileType);
  }
  
  private void readFile(File file)
    throws IOException
  {
    try
    {
      InputStream in = openFile(file);
      if (in == null)
        return;
      try
      {
        DataInputStream data = new DataInputStream(in);
        String fileName = file.getName().toLowerCase();
        // The type comes only from the lower-cased extension, so "A.WMF" is read as WMF. Any other
        // extension gives 0 and nothing is read.
        int metafileType = fileName.endsWith(".emf") ? isEMF
                         : fileName.endsWith(".wmf") ? isWMF
                         : fileName.endsWith(".bmp") ? isBMP
                         : fileName.endsWith(".dib") ? isDIB
                         : 0;
        readRecords(data, metafileType);
        // Close failures are swallowed so they cannot replace the outcome of reading. The finally
        // block closes in again even if data.close already closed it.
        try
        {
          data.close();
        }
        catch (IOException e) { ; }
      }
      finally
      {
        try
        {
          in.close();
        }
        catch (IOException e) { ; }
      }
    }
    catch (IOException e)
    {
      throw e;
    }
  }
  
  private
  InputStream openFile(File file)
    throws IOException
  {
    // Returns null instead of throwing, which readFile treats as an empty metafile.
    if (!file.exists())
      return null;
    if (!file.isFile())
      return null;
    if (!file.canRead())
      return null;
    return new BufferedInputStream(new FileInputStream(file));
  }
  
  private void readRecords(DataInput data, int metafileType) throws IOException
  {
    // Any type code other than these five is ignored without error.
    if (metafileType == isEMF)
      EMFReader.readAll(data, this);
    else if (metafileType == isWMF)
      WMFReader.readAll(data, this);
    else if (metafileType == isBMP)
      BitmapReader.readBitmap(data, this);
    else if (metafileType == isDIB)
      BitmapReader.readDefinition(data, this);
    else if (metafileType == isExtended)
      ExtendedMetafileReader.readAll(data, this);
  }
  
  // ========================================================================
  //                    recording records in the metafile
  // ========================================================================

  void addRecord(MetafileElement record)
  {
    // The order in which records are added is the order paint replays them.
    records.addElement(record);
  }
  
  
  
  // ========================================================================
  //                     interrogating the metafile
  // ========================================================================

  int recordCount()
  {
    return records.size();
  }
  
  
  
  // ========================================================================
  //                     more info about the metafile
  // ========================================================================

	/**
	 * Returns the frame (i.e. bounding rectangle) which describes the size
	 * of the object described by this metafile, or <code>null</code> if
	 * none has been set.
	 */
  public
  Rectangle getFrame()
  {
    return frame;
  }
  
  
  /**
   * This replaces any existing frame; MetaSetWindowExtent only calls it when no frame is set.
   */
  void setFrame(Rectangle frame)
  {
    this.frame = frame;
  }
    
  /**
   * Returns the resolution recorded in the metafile, rounded to whole
   * numbers, or <code>null</code> if no resolution was recorded.
   */
  public
  Dimension getResolution()
  {
    if (resolution == null)
      return null;
    // Each axis is rounded half up, so 95.5 x 95.4 gives 96 x 95. A new Dimension is returned on
    // every call, so changing it does not affect the metafile.
    return new Dimension((int) Math.round(resolution.width), (int) Math.round(resolution.height));
  }
  
  
  void setResolution(DoubleDimension resolution)
  {
    this.resolution = resolution;
  }
  
  void setSampleSize(int sampleSize)
  {
    this.sampleSize = sampleSize;
  }
  
  /**
   * The header's count of object slots is the size of the RenderTarget's object table.
   */
  void setMaxNObjects(int maxNObjects)
  {
    setSampleSize(maxNObjects);
  }
  
  
  // ========================================================================
  //                methods for interpreters to use
  // ========================================================================
  
  public
  boolean canBeRendered()
  {
    return !renderingBlocked;
  }
  
  
  void cannotBeRendered()
  {
    renderingBlocked = true;
  }
  
  
  void markPartial()
  {
    partial = true;
  }
  
  
  /**
   * Glyph indexes cannot be drawn as text, so the drawing is only partly rendered.
   */
  void textOutUsesGlyphIndexes()
  {
    markPartial();
  }
  
  
  void markNotRenderable()
  {
    cannotBeRendered();
  }
  
  
  // ========================================================================
  //                                render
  // ========================================================================
  
  /**
   * Draw this metafile in the frame provided, maintaining its aspect
   * ratio.
   * @param g2 the Graphics2D instance to use for the rendering
   * @param frame the rectangle into which this metafile should be drawn
   */
  public void render(Graphics2D g2, Rectangle frame)
  {
    paint(g2, frame, true);
  }
  
  /**
   * Render this metafile in the frame provided, ignoring its aspect
   * ratio.
   * @param g2 the Graphics2D instance to use for the rendering
   * @param frame the rectangle into which this metafile should be stretched
   */
  public void renderAnisotropically(Graphics2D g2, Rectangle frame)
  {
    paint(g2, frame, false);
  }
  
  private void paint(Graphics2D g2, Rectangle frame, boolean retainAspectRatio)
  {
    int nItems = 0;
    int nRecords = records.size();
    // Drawing uses a copy of the graphics, so state changed by records does not leak into the
    // caller's g2. The copy is disposed even if a record throws.
    Graphics2D g = (Graphics2D) g2.create();
    try
    {
      // this.frame is the metafile's own frame and may be null, while frame is the target area.
      // Both go to RenderTarget.
      RenderTarget rt = new RenderTarget(g, this.sampleSize, this.frame, this.resolution,
                                         frame, retainAspectRatio);
      while (nItems < nRecords)
      {
        MetafileElement element = (MetafileElement) records.elementAt(nItems);
        // Records are replayed in the order they were added, each with its zero-based index.
        element.render(rt, nItems++);
      }
    }
    finally
    {
      g.dispose();
    }
  }
  
}
