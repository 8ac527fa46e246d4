package com.dranetor.MetafileRenderer;

import static com.dranetor.MetafileRenderer.MetafileRecord.*;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * WMFRecord represents a record in a Windows Metafile. The headers, the function numbers and the
 * record names are those of MetafileRecord, which reads them here.
 */
class WMFRecord extends MetafileRecordBase {

    /**
     * Returns true if wmf starts with a metafile header, with or without a placeable (APM) header
     * before it.
     */
    public static boolean isWMF(byte[] wmf, int offset, int length)
    {
        return readMetaHeaderRecord(
            new DataInputStream(new ByteArrayInputStream(wmf, offset, length))) != null;
    }

    /**
     * Reads the header records with no Metafile. Returns null on any IOException or when the
     * records are not a metafile header.
     */
    private static WMFRecord readMetaHeaderRecord(DataInput input)
    {
        try {
            WMFRecord wmf = newWMFRecord(input, null, false);
            if (wmf != null && wmf.tag == apmHeaderType) {
                return readMetaHeaderRecord(input);
            }
            return wmf != null && wmf.tag == metaHeaderType ? wmf : null;
        }
        catch (IOException ex) {
            return null;
        }
    }

    /**
     * Adds WMF records to wmf from input up to and including the end-of-file record. Returns
     * false if the input ends or a record fails to initialize before that record.
     */
    public static boolean readWMFRecords(DataInput input, Metafile wmf)
        throws IOException
    {
        boolean headerRead = false;
        WMFRecord record;
        while ((record = newWMFRecord(input, wmf, headerRead)) != null) {
            // Until the meta header has been read, records are read as headers.
            headerRead |= record.tag == metaHeaderType;
            wmf.addRecord(record);
            if (record.tag == metaEofType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a new WMFRecord from input: a header record unless headerRead, else an ordinary
     * record. Returns null at the end of input or if the record could not be initialized.
     */
    static WMFRecord newWMFRecord(DataInput input, Metafile wmf, boolean headerRead)
        throws IOException
    {
        MetafileRecord reader = new MetafileRecord();
        if (!headerRead) {
            reader.readHeader(input);
        }
        else if (reader.readRecordHeader(input)) {
            reader.readData(input);
        }
        else {
            return null;
        }
        WMFRecord record = new WMFRecord();
        record.tag = reader.type;
        record.valueOffset = reader.baseOffset;
        record.valueLength = reader.dataSize;
        record.setValue(reader.getData());
        WMFRecord specialized = (WMFRecord)record.specialize();
        if (!specialized.initialize(wmf)) {
            return null;
        }
        specialized.setValue(null);
        return specialized;
    }

    /**
     * Returns null for a function number MetafileRecord does not name.
     */
    String getRecordName()
    {
        MetafileRecord reader = new MetafileRecord();
        reader.type = tag;
        return reader.getName();
    }

    /**
     * Maps the function number to its record subclass. Records that do not change the drawing
     * are ignorable; the other functions without a subclass give null and stay unimplemented.
     */
    MetafileRecordBase newSubclass()
    {
        switch (tag) {
         case apmHeaderType:             return new APMHeader();
         case metaHeaderType:            return new MetaHeader();
         case metaEofType:               return new MetaEOF();
         case setBackColourType:         return new MetaSetBackColour();
         case setBackModeType:           return new MetaSetBackMode();
         case setMapModeType:            return new MetaSetMapMode();
         case setRop2Type:               return new MetaSetROP2();
         case setPolyFillModeType:       return new MetaSetPolyFillMode();
         case setStretchBltModeType:     return new MetaSetStretchBlitMode();
         case setTextCharExtraType:      return new MetaSetTextCharExtra();
         case setTextColourType:         return new MetaSetTextColour();
         case setTextJustificationType:  return new MetaSetTextJustification();
         case setWindowOriginType:       return new MetaSetWindowOrigin();
         case setWindowExtentType:       return new MetaSetWindowExtent();
         case setViewportOriginType:     return new MetaSetViewportOrigin();
         case setViewportExtentType:     return new MetaSetViewportExtent();
         case offsetWindowOriginType:    return new MetaOffsetWindowOrigin();
         case scaleWindowExtentType:     return new MetaScaleWindowExtent();
         case offsetViewportOriginType:  return new MetaOffsetViewportOrigin();
         case scaleViewportExtentType:   return new MetaScaleViewportExtent();
         case lineToType:                return new MetaLineTo();
         case moveToType:                return new MetaMoveTo();
         case excludeClipRectType:       return new MetaExcludeClipRect();
         case intersectClipRectType:     return new MetaIntersectClipRect();
         case arcType:                   return new MetaArc();
         case ellipseType:               return new MetaEllipse();
         case pieType:                   return new MetaPie();
         case rectangleType:             return new MetaRectangle();
         case roundRectType:             return new MetaRoundRect();
         case saveDcType:                return new MetaSaveDC();
         case setPixelType:              return new MetaSetPixel();
         case offsetClipRegionType:      return new MetaOffsetClipRegion();
         case textOutType:               return new MetaTextOut();
         case polygonType:               return new MetaPolygon();
         case polylineType:              return new MetaPolyLine();
         case restoreDcType:             return new MetaRestoreDC();
         case selectClipRegionType:      return new MetaSelectClipRegion();
         case selectObjectType:          return new MetaSelectObject();
         case setTextAlignType:          return new MetaSetTextAlign();
         case chordType:                 return new MetaChord();
         case extTextOutType:            return new MetaExtTextOut();
         case polyPolygonType:           return new MetaPolyPolygon();
         case dibBitBltType:             return new MetaDIBBitBlit();
         case dibStretchBltType:         return new MetaDIBStretchBlit();
         case dibCreatePatternBrushType: return new MetaDIBCreatePatternBrush();
         case stretchDibType:            return new MetaStretchDIB();
         case deleteObjectType:          return new MetaDeleteObject();
         case createPaletteType:         return new MetaCreatePalette();
         case createBrushType:           return new MetaCreateBrush();
         case createPatternBrushType:    return new MetaCreatePatternBrush();
         case createPenIndirectType:     return new MetaCreatePenIndirect();
         case createFontIndirectType:    return new MetaCreateFontIndirect();
         case createBrushIndirectType:   return new MetaCreateBrushIndirect();
         case createBitmapIndirectType:  return new MetaCreateBitmapIndirect();
         case createBitmapType:          return new MetaCreateBitmap();
         case createRegionType:          return new MetaCreateRegion();
         case setRelAbsType:
         case escapeType:
         case setMapperFlagsType:
         case selectPaletteType:
         case realizePaletteType:
         case animatePaletteType:
         case setPaletteEntriesType:
         case resizePaletteType:
         case startDocType:
         case startPageType:
         case endPageType:
         case abortDocType:
         case endDocType:                return new IgnorableWMFRecord();
         default: break;
        }
        return null;
    }

}
