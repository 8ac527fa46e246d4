/*
 * Parses Enhanced Metafile records from a DataInput and maps each record's integer tag to a
 * display name and to a record subclass. Each record is read in a fixed order: readHeader takes
 * the tag and total size, readValue takes the body, then the record is specialized, initialized
 * against the Metafile being built, and has setValue(null) called on it. readEMFRecords repeats
 * this through newEMFRecord and adds each result to the Metafile until one comes back null. isEMF
 * runs the same steps on the first record alone, as an EMRHeader with no Metafile, and reports
 * whether they succeed.
 */
package com.dranetor.MetafileRenderer;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * EMFRecord represents a record in an Enhanced Metafile.
 *
 */
class EMFRecord extends MetafileRecordBase {

    /**
     * Tag values as stored in the first field of each record header; they also serve as the
     * indexes into emfRecordNames and as the case labels of newSubclass, so all three must stay in
     * step.
     */
    public static final int EMR_HEADER = 1;
    public static final int EMR_POLYBEZIER = 2;
    public static final int EMR_POLYGON = 3;
    public static final int EMR_POLYLINE = 4;
    public static final int EMR_POLYBEZIERTO = 5;
    public static final int EMR_POLYLINETO = 6;
    public static final int EMR_POLYPOLYLINE = 7;
    public static final int EMR_POLYPOLYGON = 8;
    public static final int EMR_SETWINDOWEXTEX = 9;
    public static final int EMR_SETWINDOWORGEX = 10;
    public static final int EMR_SETVIEWPORTEXTEX = 11;
    public static final int EMR_SETVIEWPORTORGEX = 12;
    public static final int EMR_SETBRUSHORGEX = 13;
    public static final int EMR_EOF = 14;
    public static final int EMR_SETPIXELV = 15;
    public static final int EMR_SETMAPPERFLAGS = 16;
    public static final int EMR_SETMAPMODE = 17;
    public static final int EMR_SETBKMODE = 18;
    public static final int EMR_SETPOLYFILLMODE = 19;
    public static final int EMR_SETROP2 = 20;
    public static final int EMR_SETSTRETCHBLTMODE = 21;
    public static final int EMR_SETTEXTALIGN = 22;
    public static final int EMR_SETCOLORADJUSTMENT = 23;
    public static final int EMR_SETTEXTCOLOR = 24;
    public static final int EMR_SETBKCOLOR = 25;
    public static final int EMR_OFFSETCLIPRGN = 26;
    public static final int EMR_MOVETOEX = 27;
    public static final int EMR_SETMETARGN = 28;
    public static final int EMR_EXCLUDECLIPRECT = 29;
    public static final int EMR_INTERSECTCLIPRECT = 30;
    public static final int EMR_SCALEVIEWPORTEXTEX = 31;
    public static final int EMR_SCALEWINDOWEXTEX = 32;
    public static final int EMR_SAVEDC = 33;
    public static final int EMR_RESTOREDC = 34;
    public static final int EMR_SETWORLDTRANSFORM = 35;
    public static final int EMR_MODIFYWORLDTRANSFORM = 36;
    public static final int EMR_SELECTOBJECT = 37;
    public static final int EMR_CREATEPEN = 38;
    public static final int EMR_CREATEBRUSHINDIRECT = 39;
    public static final int EMR_DELETEOBJECT = 40;
    public static final int EMR_ANGLEARC = 41;
    public static final int EMR_ELLIPSE = 42;
    public static final int EMR_RECTANGLE = 43;
    public static final int EMR_ROUNDRECT = 44;
    public static final int EMR_ARC = 45;
    public static final int EMR_CHORD = 46;
    public static final int EMR_PIE = 47;
    public static final int EMR_SELECTPALETTE = 48;
    public static final int EMR_CREATEPALETTE = 49;
    public static final int EMR_SETPALETTEENTRIES = 50;
    public static final int EMR_RESIZEPALETTE = 51;
    public static final int EMR_REALIZEPALETTE = 52;
    public static final int EMR_EXTFLOODFILL = 53;
    public static final int EMR_LINETO = 54;
    public static final int EMR_ARCTO = 55;
    public static final int EMR_POLYDRAW = 56;
    public static final int EMR_SETARCDIRECTION = 57;
    public static final int EMR_SETMITERLIMIT = 58;
    public static final int EMR_BEGINPATH = 59;
    public static final int EMR_ENDPATH = 60;
    public static final int EMR_CLOSEFIGURE = 61;
    public static final int EMR_FILLPATH = 62;
    public static final int EMR_STROKEANDFILLPATH = 63;
    public static final int EMR_STROKEPATH = 64;
    public static final int EMR_FLATTENPATH = 65;
    public static final int EMR_WIDENPATH = 66;
    public static final int EMR_SELECTCLIPPATH = 67;
    public static final int EMR_ABORTPATH = 68;
    /**
     * No constant is defined for tag 69, so emfRecordNames holds null at that index and
     * newSubclass has no case for it.
     */
    public static final int EMR_GDICOMMENT = 70;
    public static final int EMR_FILLRGN = 71;
    public static final int EMR_FRAMERGN = 72;
    public static final int EMR_INVERTRGN = 73;
    public static final int EMR_PAINTRGN = 74;
    public static final int EMR_EXTSELECTCLIPRGN = 75;
    public static final int EMR_BITBLT = 76;
    public static final int EMR_STRETCHBLT = 77;
    public static final int EMR_MASKBLT = 78;
    public static final int EMR_PLGBLT = 79;
    public static final int EMR_SETDIBITSTODEVICE = 80;
    public static final int EMR_STRETCHDIBITS = 81;
    public static final int EMR_EXTCREATEFONTINDIRECTW = 82;
    public static final int EMR_EXTTEXTOUTA = 83;
    public static final int EMR_EXTTEXTOUTW = 84;
    public static final int EMR_POLYBEZIER16 = 85;
    public static final int EMR_POLYGON16 = 86;
    public static final int EMR_POLYLINE16 = 87;
    public static final int EMR_POLYBEZIERTO16 = 88;
    public static final int EMR_POLYLINETO16 = 89;
    public static final int EMR_POLYPOLYLINE16 = 90;
    public static final int EMR_POLYPOLYGON16 = 91;
    public static final int EMR_POLYDRAW16 = 92;
    public static final int EMR_CREATEMONOBRUSH = 93;
    public static final int EMR_CREATEDIBPATTERNBRUSHPT = 94;
    public static final int EMR_EXTCREATEPEN = 95;
    public static final int EMR_POLYTEXTOUTA = 96;
    public static final int EMR_POLYTEXTOUTW = 97;
    public static final int EMR_SETICMMODE = 98;
    public static final int EMR_CREATECOLORSPACE = 99;
    public static final int EMR_SETCOLORSPACE = 100;
    public static final int EMR_DELETECOLORSPACE = 101;
    public static final int EMR_GLSRECORD = 102;
    public static final int EMR_GLSBOUNDEDRECORD = 103;
    public static final int EMR_PIXELFORMAT = 104;
    public static final int EMR_DRAWESCAPE = 105;
    public static final int EMR_EXTESCAPE = 106;
    public static final int EMR_STARTDOC = 107;
    public static final int EMR_SMALLTEXTOUT = 108;
    public static final int EMR_FORCEUFIMAPPING = 109;
    public static final int EMR_NAMEDESCAPE = 110;
    public static final int EMR_COLORCORRECTPALETTE = 111;
    public static final int EMR_SETICMPROFILEA = 112;
    public static final int EMR_SETICMPROFILEW = 113;
    public static final int EMR_ALPHABLEND = 114;
    public static final int EMR_ALPHADIBBLEND = 115;
    public static final int EMR_TRANSPARENTBLT = 116;
    public static final int EMR_TRANSPARENTDIB = 117;
    public static final int EMR_GRADIENTFILL = 118;
    public static final int EMR_SETLINKEDUFIS = 119;
    public static final int EMR_SETTEXTJUSTIFICATION = 120;
    public static final int EMR_COLORMATCHTOTARGETW = 121;
    public static final int EMR_CREATECOLORSPACEW = 122;

    /**
     * Indexed directly by tag: positions 0 and 69 are null and the last entry sits at index 122,
     * matching EMR_CREATECOLORSPACEW, so the array has 123 entries. A new name must go in at the
     * index equal to its constant, or every later name shifts onto the wrong tag.
     */
    static String[] emfRecordNames =
        { null, "EMRHeader", "EMRPolyBezier", "EMRPolygon", "EMRPolyLine",
          "EMRPolyBezierTo", "EMRPolyLineTo", "EMRPolyPolyLine",
          "EMRPolyPolygon", "EMRSetWindowExtentEx",
          "EMRSetWindowOriginEx", "EMRSetViewportExtentEx",
          "EMRSetViewportOriginEx", "EMRSetBrushOriginEx", "EMREOF",
          "EMRSetPixelV", "EMRSetMapperFlags", "EMRSetMapMode",
          "EMRSetBackMode", "EMRSetPolyFillMode", "EMRSetROP2",
          "EMRSetStretchBlitMode", "EMRSetTextAlign",
          "EMRSetColourAdjustment", "EMRSetTextColour",
          "EMRSetBackColour", "EMROffsetClipRegion", "EMRMoveToEx",
          "EMRSetMetaRegion", "EMRExcludeClipRect",
          "EMRIntersectClipRect", "EMRScaleViewportExtentEx",
          "EMRScaleWindowExtentEx", "EMRSaveDC", "EMRRestoreDC",
          "EMRSetWorldTransform", "EMRModifyWorldTransform",
          "EMRSelectObject", "EMRCreatePen",
          "EMRCreateBrushIndirect", "EMRDeleteObject", "EMRAngleArc",
          "EMREllipse", "EMRRectangle", "EMRRoundRect", "EMRArc",
          "EMRChord", "EMRPie", "EMRSelectPalette",
          "EMRCreatePalette", "EMRSetPaletteEntries",
          "EMRResizePalette", "EMRRealizePalette", "EMRExtFloodFill",
          "EMRLineTo", "EMRArcTo", "EMRPolyDraw",
          "EMRSetArcDirection", "EMRSetMiterLimit", "EMRBeginPath",
          "EMREndPath", "EMRCloseFigure", "EMRFillPath",
          "EMRStrokeAndFillPath", "EMRStrokePath", "EMRFlattenPath",
          "EMRWidenPath", "EMRSelectClipPath", "EMRAbortPath",
          null, "EMRGDIComment", "EMRFillRegion", "EMRFrameRegion",
          "EMRInvertRegion", "EMRPaintRegion", 
	  "EMRExtSelectClipRegion", "EMRBitBlit", "EMRStretchBlit",
          "EMRMaskBlit", "EMRParallelogramBlit", "EMRSetDIBitsToDevice",
          "EMRStretchDIBits", "EMRExtCreateFontIndirectW",
          "EMRExtTextOutA", "EMRExtTextOutW", "EMRPolyBezier16",
          "EMRPolygon16", "EMRPolyLine16", "EMRPolyBezierTo16",
          "EMRPolyLineTo16", "EMRPolyPolyLine16",
          "EMRPolyPolygon16", "EMRPolyDraw16", "EMRCreateMonoBrush",
          "EMRCreateDIBPatternBrushPoint", "EMRExtCreatePen",
          "EMRPolyTextOutA", "EMRPolyTextOutW", "EMRSetICMMode",
          "EMRCreateColourSpace", "EMRSetColourSpace",
          "EMRDeleteColourSpace", "EMRGLSRecord",
          "EMRGLSBoundedRecord", "EMRPixelFormat", "EMRDrawEscape",
          "EMRExtEscape", "EMRStartDoc", "EMRSmallTextOut",
          "EMRForceUFIMapping", "EMRNamedEscape",
          "EMRColourCorrectPalette", "EMRSetICMProfileA",
          "EMRSetICMProfileW", "EMRAlphaBlend", "EMRAlphaDIBBlend",
          "EMRTransparentBlit", "EMRTransparentDIB",
          "EMRGradientFill", "EMRSetLinkedUFIs",
          "EMRSetTextJustification", "EMRColourMatchToTargetW",
          "EMRCreateColourSpaceW" 
        };

    /**
     * Returns true if enh is a valid EMF file.
     */
    public static boolean isEMF(byte[] enh, int offset, int length)
    {
        // Only the first record inside the given range is examined and bytes after it are never
        // read, so a valid header followed by anything at all still gives true. A length running
        // past the end of the array is clamped to the array by ByteArrayInputStream.
        return isEMF(
            new DataInputStream(new ByteArrayInputStream(
                                    enh, offset, length)));
    }

    /**
     * Returns true if enh is a valid EMF file.
     */
    public static boolean isEMF(DataInput enh)
    {
        // Consumes bytes from enh while reading, so a caller who wants to parse the same data
        // afterwards needs a fresh or reset stream.
        return readEMRHeaderRecord(enh) != null;
    }

    /**
     * Returns the parsed header record, or null when any step fails, including an IOException; it
     * never throws. The EMRHeader is built directly instead of going through specialize and
     * newSubclass.
     */
    private static EMRHeader readEMRHeaderRecord(DataInput input)
    {
        try {
            EMRHeader emr = new EMRHeader();
            // False here means the input ended before the tag could be read, as with an empty
            // array.
            if (!emr.readHeader(input)) { // header is 8 bytes
                return null;
            }
            // The body must be read before initialize, which takes no input stream and so works
            // from what readValue stored.
            emr.readValue(input);
            // No Metafile exists during detection, so null is passed; anything initialize rejects
            // makes the data count as not an EMF.
            if (!emr.initialize(null)) {
                return null;
            }
            // Same order as in newEMFRecord: setValue(null) comes only after a successful
            // initialize.
            emr.setValue(null);
            return emr;
        }
        catch (IOException ex) {
            // An EOFException partway through the size field or the body also lands here, so
            // truncated data is reported as not an EMF rather than thrown.
            return null;
        }
    }

    /**
     * Adds EMF records to EMR from input until no further record can be
     * read.  Always returns true.
     */
    public static boolean readEMFRecords(DataInput input, Metafile emr)
        throws IOException
    {
        EMFRecord enh;
        // Stops at the first null from newEMFRecord: either the input ended exactly at a record
        // boundary, or a record failed to initialize, in which case that record and every one
        // after it are left out. An IOException raised partway through a record is not caught here
        // and leaves the records added so far in emr.
        while ((enh = newEMFRecord(input, emr)) != null) {
            emr.addRecord(enh);
        }
        // The result never varies; problems show up only as a thrown IOException or as fewer
        // records in emr.
        return true;
    }

    /**
     * Creates a new EMFRecord from input.  Returns null if no header
     * could be read or the record could not be initialized.
     */
    public static EMFRecord newEMFRecord(DataInput input, Metafile emr)
        throws IOException
    {
        try {
            // A plain EMFRecord reads the common header and body, because the tag, and with it the
            // subclass, is unknown until readHeader returns.
            EMFRecord record = new EMFRecord();
            if (!record.readHeader(input)) {
                // Null here means the input ended cleanly before the next record; readEMFRecords
                // relies on this to stop its loop.
                return null;
            }
            record.readValue(input);
            // The cast requires specialize to return an EMFRecord subclass for every tag that
            // reaches this line, or a ClassCastException is thrown.
            EMFRecord emf = (EMFRecord)record.specialize();
            // initialize receives the Metafile under construction; false yields null, which also
            // ends the loop in readEMFRecords.
            if (emf.initialize(emr)) {
                emf.setValue(null);
                return emf;
            }
            return null;
        }
        catch (IOException ex) {
            // IOExceptions reach the caller unchanged, whereas readEMRHeaderRecord turns them into
            // null.
            throw ex;
        }
    }

    // return true if there are enough bytes to read, and they could be read
    boolean readHeader(DataInput input) throws IOException
    {
        try {
            // Only running out of input at the tag gives false; an EOFException on the size field
            // below is not caught and propagates, so a stream cut inside a header throws instead
            // of ending quietly.
            this.tag = readInt32s(input);
        }
        catch (EOFException ex) {
            return false;
        }
        // The size field counts the whole record, tag and size fields included, so the body starts
        // 8 bytes in and is 8 bytes shorter than the size; a record of size 20 gets valueLength
        // 12.
        this.valueOffset = 8;
        this.valueLength = readInt32s(input) - this.valueOffset;
        return true;
    }

    String getRecordName()
    {
        String name = null;
        // The bounds check keeps negative tags and tags above 122 from indexing the array; tag 84
        // gives "EMRExtTextOutW", while tag 69, tag 0 or tag 200 all give null.
        if (0 <= this.tag && this.tag < emfRecordNames.length) {
            name = emfRecordNames[this.tag];
        }
        return name;
    }

    /**
     * Returns a new, not yet initialized instance whose class matches the tag, or null for any tag
     * without a case: 0, 69 and everything outside 1 to 122.
     */
    MetafileRecordBase newSubclass()
    {
        switch (tag) {
         case EMR_HEADER:             return new EMRHeader();
         case EMR_POLYBEZIER:         return new EMRPolyBezier();
         case EMR_POLYGON:            return new EMRPolygon();
         case EMR_POLYLINE:           return new EMRPolyLine();
         case EMR_POLYBEZIERTO:       return new EMRPolyBezierTo();
         case EMR_POLYLINETO:         return new EMRPolyLineTo();
         case EMR_POLYPOLYLINE:       return new EMRPolyPolyLine();
         case EMR_POLYPOLYGON:        return new EMRPolyPolygon();
         case EMR_SETWINDOWEXTEX:     return new EMRSetWindowExtentEx();
         case EMR_SETWINDOWORGEX:     return new EMRSetWindowOriginEx();
         case EMR_SETVIEWPORTEXTEX:   return new EMRSetViewportExtentEx();
         case EMR_SETVIEWPORTORGEX:   return new EMRSetViewportOriginEx();
         case EMR_SETBRUSHORGEX:      return new EMRSetBrushOriginEx();
         case EMR_EOF:                return new EMREOF();
         case EMR_SETPIXELV:          return new EMRSetPixelV();
         case EMR_SETMAPPERFLAGS:     return new EMRSetMapperFlags();
         case EMR_SETMAPMODE:         return new EMRSetMapMode();
         case EMR_SETBKMODE:          return new EMRSetBackMode();
         case EMR_SETPOLYFILLMODE:    return new EMRSetPolyFillMode();
         case EMR_SETROP2:            return new EMRSetROP2();
         case EMR_SETSTRETCHBLTMODE:  return new EMRSetStretchBlitMode();
         case EMR_SETTEXTALIGN:       return new EMRSetTextAlign();
         case EMR_SETCOLORADJUSTMENT: return new EMRSetColourAdjustment();
         case EMR_SETTEXTCOLOR:       return new EMRSetTextColour();
         case EMR_SETBKCOLOR:         return new EMRSetBackColour();
         case EMR_OFFSETCLIPRGN:      return new EMROffsetClipRegion();
         case EMR_MOVETOEX:           return new EMRMoveToEx();
         case EMR_SETMETARGN:         return new EMRSetMetaRegion();
         case EMR_EXCLUDECLIPRECT:    return new EMRExcludeClipRect();
         case EMR_INTERSECTCLIPRECT:  return new EMRIntersectClipRect();
         case EMR_SCALEVIEWPORTEXTEX: return new EMRScaleViewportExtentEx();
         case EMR_SCALEWINDOWEXTEX:   return new EMRScaleWindowExtentEx();
         case EMR_SAVEDC:             return new EMRSaveDC();
         case EMR_RESTOREDC:          return new EMRRestoreDC();
         case EMR_SETWORLDTRANSFORM:  return new EMRSetWorldTransform();
         case EMR_MODIFYWORLDTRANSFORM: return new EMRModifyWorldTransform();
         case EMR_SELECTOBJECT:       return new EMRSelectObject();
         case EMR_CREATEPEN:          return new EMRCreatePen();
         case EMR_CREATEBRUSHINDIRECT: return new EMRCreateBrushIndirect();
         case EMR_DELETEOBJECT:       return new EMRDeleteObject();
         // EMRAngleArc extends EMRArcTo, which extends EMRArc, so each overrides perform to pass
         // its own flags to drawArc.
         case EMR_ANGLEARC:           return new EMRAngleArc();
         case EMR_ELLIPSE:            return new EMREllipse();
         case EMR_RECTANGLE:          return new EMRRectangle();
         case EMR_ROUNDRECT:          return new EMRRoundRect();
         case EMR_ARC:                return new EMRArc();
         case EMR_CHORD:              return new EMRChord();
         case EMR_PIE:                return new EMRPie();
         case EMR_SELECTPALETTE:      return new EMRSelectPalette();
         case EMR_CREATEPALETTE:      return new EMRCreatePalette();
         case EMR_SETPALETTEENTRIES:  return new EMRSetPaletteEntries();
         case EMR_RESIZEPALETTE:      return new EMRResizePalette();
         case EMR_REALIZEPALETTE:     return new EMRRealizePalette();
         case EMR_EXTFLOODFILL:       return new EMRExtFloodFill();
         case EMR_LINETO:             return new EMRLineTo();
         case EMR_ARCTO:              return new EMRArcTo();
         case EMR_POLYDRAW:           return new EMRPolyDraw();
         case EMR_SETARCDIRECTION:    return new EMRSetArcDirection();
         case EMR_SETMITERLIMIT:      return new EMRSetMiterLimit();
         case EMR_BEGINPATH:          return new EMRBeginPath();
         case EMR_ENDPATH:            return new EMREndPath();
         case EMR_CLOSEFIGURE:        return new EMRCloseFigure();
         case EMR_FILLPATH:           return new EMRFillPath();
         case EMR_STROKEANDFILLPATH:  return new EMRStrokeAndFillPath();
         case EMR_STROKEPATH:         return new EMRStrokePath();
         case EMR_FLATTENPATH:        return new EMRFlattenPath();
         case EMR_WIDENPATH:          return new EMRWidenPath();
         case EMR_SELECTCLIPPATH:     return new EMRSelectClipPath();
         case EMR_ABORTPATH:          return new EMRAbortPath();
         case EMR_GDICOMMENT:         return new EMRGDIComment();
         case EMR_FILLRGN:            return new EMRFillRegion();
         case EMR_FRAMERGN:           return new EMRFrameRegion();
         case EMR_INVERTRGN:          return new EMRInvertRegion();
         case EMR_PAINTRGN:           return new EMRPaintRegion();
         case EMR_EXTSELECTCLIPRGN:   return new EMRExtSelectClipRegion();
         case EMR_BITBLT:             return new EMRBitBlit();
         case EMR_STRETCHBLT:         return new EMRStretchBlit();
         case EMR_MASKBLT:            return new EMRMaskBlit();
         case EMR_PLGBLT:             return new EMRParallelogramBlit();
         case EMR_SETDIBITSTODEVICE:  return new EMRSetDIBitsToDevice();
         case EMR_STRETCHDIBITS:      return new EMRStretchDIBits();
         case EMR_EXTCREATEFONTINDIRECTW: return new EMRExtCreateFontIndirectW();
         case EMR_EXTTEXTOUTA:        return new EMRExtTextOutA();
         case EMR_EXTTEXTOUTW:        return new EMRExtTextOutW();
         case EMR_POLYBEZIER16:       return new EMRPolyBezier16();
         case EMR_POLYGON16:          return new EMRPolygon16();
         case EMR_POLYLINE16:         return new EMRPolyLine16();
         // Tags 89 and 88 appear out of numeric order here; a switch matches by value, so the
         // order of cases has no effect.
         case EMR_POLYLINETO16:       return new EMRPolyLineTo16();
         case EMR_POLYBEZIERTO16:     return new EMRPolyBezierTo16();
         case EMR_POLYPOLYLINE16:     return new EMRPolyPolyLine16();
         case EMR_POLYPOLYGON16:      return new EMRPolyPolygon16();
         case EMR_POLYDRAW16:         return new EMRPolyDraw16();
         case EMR_CREATEMONOBRUSH:    return new EMRCreateMonoBrush();
         case EMR_CREATEDIBPATTERNBRUSHPT: return new EMRCreateDIBPatternBrushPoint();
         case EMR_EXTCREATEPEN:       return new EMRExtCreatePen();
         case EMR_POLYTEXTOUTA:       return new EMRPolyTextOutA();
         case EMR_POLYTEXTOUTW:       return new EMRPolyTextOutW();
         case EMR_SETICMMODE:         return new EMRSetICMMode();
         case EMR_CREATECOLORSPACE:   return new EMRCreateColourSpace();
         case EMR_SETCOLORSPACE:      return new EMRSetColourSpace();
         case EMR_DELETECOLORSPACE:   return new EMRDeleteColourSpace();
         case EMR_GLSRECORD:          return new EMRGLSRecord();
         case EMR_GLSBOUNDEDRECORD:   return new EMRGLSBoundedRecord();
         case EMR_PIXELFORMAT:        return new EMRPixelFormat();
         case EMR_DRAWESCAPE:         return new EMRDrawEscape();
         case EMR_EXTESCAPE:          return new EMRExtEscape();
         case EMR_STARTDOC:           return new EMRStartDoc();
         case EMR_SMALLTEXTOUT:       return new EMRSmallTextOut();
         case EMR_FORCEUFIMAPPING:    return new EMRForceUFIMapping();
         case EMR_NAMEDESCAPE:        return new EMRNamedEscape();
         case EMR_COLORCORRECTPALETTE: return new EMRColourCorrectPalette();
         case EMR_SETICMPROFILEA:     return new EMRSetICMProfileA();
         case EMR_SETICMPROFILEW:     return new EMRSetICMProfileW();
         case EMR_ALPHABLEND:         return new EMRAlphaBlend();
         case EMR_ALPHADIBBLEND:      return new EMRAlphaDIBBlend();
         case EMR_TRANSPARENTBLT:     return new EMRTransparentBlit();
         case EMR_TRANSPARENTDIB:     return new EMRTransparentDIB();
         case EMR_GRADIENTFILL:       return new EMRGradientFill();
         case EMR_SETLINKEDUFIS:      return new EMRSetLinkedUFIs();
         case EMR_SETTEXTJUSTIFICATION: return new EMRSetTextJustification();
         case EMR_COLORMATCHTOTARGETW: return new EMRColourMatchToTargetW();
         case EMR_CREATECOLORSPACEW:  return new EMRCreateColourSpaceW();
         default: break;
        }
        return null;
    }

}
