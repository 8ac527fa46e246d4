/*
 * Defines the numeric type codes of metafile records and reads a byte stream into typed record
 * objects. The first record goes through readHeader, which takes the record's own first two 16-bit
 * words as the start of a header; each later record goes through readRecordHeader, which reads a
 * 32-bit word count and a 16-bit type before readData fetches the body. On both paths a bare
 * MetafileRecord gathers the type and raw bytes, copyRecord yields the object that parse then
 * decodes, and setData(null) releases the raw buffer. createRecord maps each type code to the
 * subclass to build. readAll repeats this, adding each record to the Metafile until the
 * end-of-file record; fromBytes and readRecord only test whether input starts with a valid header,
 * skipping a leading APM header.
 */
package com.dranetor.MetafileRenderer;

/**
 * Base class for all metafile record types.  Records are created by factory methods.
 */
class MetafileRecord extends MetafileRecord2
{
    /**
     * Codes compared with a record's type field. Both header codes are wider than 16 bits, so only
     * readHeader, which assembles a 32-bit value, can produce them. The remaining codes are what
     * readRecordHeader can match with its 16-bit type read.
     */
    public static final int
        // header record
        metaHeaderType = 0xFFFF0000,
        apmHeaderType  = 0x9AC6CDD7, //apm placeable metafile header

        // end of file record
        metaEofType = 0,

        // background and mapping
        setBackColourType  = 0x0201,
        setBackModeType    = 0x0102,
        setMapModeType     = 0x0103,
        setRop2Type        = 0x0104,
        setRelAbsType      = 0x0105,
        setPolyFillModeType = 0x0106,
        setStretchBltModeType = 0x0107,
        setTextCharExtraType = 0x0108,

        // text colour and justification
        setTextColourType  = 0x0209,
        setTextJustificationType = 0x020a,

        // viewport/window viewports
        setWindowOriginType  = 0x020b,
        setWindowExtentType  = 0x020c,
        setViewportOriginType = 0x020d,
        setViewportExtentType = 0x020e,
        offsetWindowOriginType = 0x020f,
        scaleWindowExtentType = 0x0410,
        offsetViewportOriginType = 0x0211,
        scaleViewportExtentType = 0x0412,  

        // primitives
        lineToType = 0x0213,
        moveToType = 0x0214,

        // clipping and drawing
        excludeClipRectType = 0x0415,
        intersectClipRectType = 0x0416,
        arcType = 0x0817,
        ellipseType = 0x0418,
        floodFillType = 0x0419,
        pieType = 0x081a,
        rectangleType = 0x041b,
        roundRectType = 0x061c,
        patBltType = 0x061d,
        saveDcType = 0x001e,
        setPixelType = 0x041f,
                              
        offsetClipRegionType = 0x0220,
        textOutType          = 0x0521,
        bitBltType           = 0x0922,
        stretchBltType       = 0x0b23,
        polygonType          = 0x0324,
        polylineType         = 0x0325,
        escapeType           = 0x0626,
        restoreDcType        = 0x0127,
        fillRegionType       = 0x0228,
        frameRegionType      = 0x0429,
        invertRegionType     = 0x012a,
        paintRegionType      = 0x012b,
        selectClipRegionType = 0x012c,
        selectObjectType     = 0x012d,
        setTextAlignType     = 0x012e,
        drawTextType         = 0x062f,
        chordType            = 0x0830,
        setMapperFlagsType      = 0x0231,
        extTextOutType          = 0x0a32,
        setDibToDevType         = 0x0d33,
        selectPaletteType       = 0x0234,
        realizePaletteType      = 0x0035,
        animatePaletteType      = 0x0436,
        setPaletteEntriesType   = 0x0037,
        polyPolygonType         = 0x0538,
        resizePaletteType       = 0x0139,
        dibBitBltType           = 0x0940,
        dibStretchBltType       = 0x0b41,
        dibCreatePatternBrushType = 0x0142,
        stretchDibType          = 0x0f43,
        extFloodFillType        = 0x0548,
        setLayoutType           = 0x0149,
        resetDcType             = 0x014C,            
        startDocType            = 0x014D,
        startPageType           = 0x004f,
        endPageType             = 0x0050,
        abortDocType            = 0x0052,
        endDocType              = 0x005e,
      
        // object record handling
        deleteObjectType          = 0x01f0,
        createPaletteType         = 0x00f7,
        createBrushType           = 0x00f8,
        createPatternBrushType    = 0x01f9,
        createPenIndirectType     = 0x02fa,
        createFontIndirectType    = 0x02fb,
        createBrushIndirectType   = 0x02fc,
        createBitmapIndirectType  = 0x02fd,
        createBitmapType          = 0x06fe,
        createRegionType          = 0x06ff;

    /**
     * Checks whether the given bytes start with a metafile header record.
     */
    public static boolean fromBytes(byte[] bytes, int offset, int size)
    {
        // Only the size bytes from offset are read. A range too short for the header ends in an
        // EOFException, which readMetaHeader catches, so the answer is false rather than an
        // exception.
        return readRecord(new java.io.DataInputStream(new java.io.ByteArrayInputStream(bytes, offset, size)));
    }
    
    /**
     * Returns true if a metafile header record can be read from the input.
     */
    public static boolean readRecord(java.io.DataInput input)
    {
        // Any IOException or parse failure is absorbed by readMetaHeader and shows up here as
        // false.
        return readMetaHeader(input) != null;
    }
    
    // parse a header record from the stream .. the stream should be positioned on 
    // the record header
    private static MetaHeaderRecord readMetaHeader(java.io.DataInput input) 
    { 
        try
        {
            // The bare record only collects the raw header bytes and type; the object returned by
            // copyRecord is the one that is parsed and returned.
            MetafileRecord record = new MetafileRecord();
            record.readHeader(input);
            record = (MetafileRecord) record.copyRecord();
            // No Metafile exists on this path, so parse receives null.
            if (!record.parse(null))
                return null;
            else
            {
                // Once parsing has succeeded, the raw byte buffer is released.
                record.setData(null);
                // readHeader consumed exactly 22 bytes for an APM header, so the stream now sits
                // on the following record, and the recursive call reads that as the meta header.
                // Several APM headers in a row are each skipped the same way. The final cast
                // relies on the parsed object being a MetaHeaderRecord, the subclass createRecord
                // builds for metaHeaderType.
                if (record.getType() == apmHeaderType)
                {
                    // an APM header may precede the meta header: skip it
                    return readMetaHeader(input);
                }
                else 
                    if (record.getType() != metaHeaderType)
                        return null;
                    else 
                        return (MetaHeaderRecord) record;
            }        
        }    
        catch (java.io.IOException e)
        {
            // A short stream, a header size under 4 bytes or any other read error all mean no
            // header.
            return null;
        }
    } 
   
    // Read a stream of metafile records ... the stream should be positioned on the 
    // meta file header.  Returns false if a record could not be read.
    public static boolean readAll(java.io.DataInput input, Metafile metafile) throws java.io.IOException
    {
        // first is passed to readNext as headerRead. While it is false, the record is read whole
        // by readHeader; once the meta header has been read, later records use the size-and-type
        // prefix. An APM record leaves it false, so the record after it is also read as a header.
        boolean first = false;
        while (true)
        {
            // read and parse a record from the current position
            MetafileElement element = readNext(
                    input, metafile, first);
            // A record that cannot be parsed, or input ending where a record size should begin,
            // stops reading with false. Records added before that stay in the metafile.
            if (element == null)
                return false;  
            // Trace: APM header (22 bytes, first stays false), meta header (first becomes true),
            // then ordinary records, each with its 6-byte prefix.
            if (element.getType() == MetafileRecord.metaHeaderType)
                first = true;
            // Every record, headers and the end record included, is added before the end check, so
            // the metafile's records finish with the EOF record.
            metafile.addRecord(element);
            if (element.getType() == MetafileRecord.metaEofType)
                return true;
        }
    }
    
    /**
     * Reads the next metafile record. The type of record will be 
     * determined and an object will be created in memory. If no record
     * header can be read or the record cannot be parsed, the method will
     * return null. Other read errors are thrown.
     * 
     * @param input - An input stream
     * @param metafile - The metafile that this record is a member of
     * @param headerRead true if the header has been read from the input stream
     *
     */
    public static MetafileRecord readNext(java.io.DataInput input, Metafile metafile,
            boolean headerRead) throws java.io.IOException
    {
        MetafileRecord result = null;                
        try
        {
            MetafileRecord record = new MetafileRecord();
            // With headerRead true, the record starts with a 32-bit size and a 16-bit type, and
            // readData then fetches the parameter bytes. With it false, readHeader reads the whole
            // header record in one step.
            if (headerRead)
            {
                // False only when the stream ends exactly where the size should begin; the caller
                // then gets null.
                if (!record.readRecordHeader(input))
                    return null;
                record.readData(input);
            }
            else
                record.readHeader(input);
                
            // The bare record carries only type and raw bytes; copyRecord yields the object that
            // parse runs on.
            record = (MetafileRecord) record.copyRecord();
            if (!record.parse(metafile))
                return null;
            else
            {
                // Only the parsed record is kept; its raw buffer is released.
                record.setData(null);
                result = record;            
            }
        }
        catch (java.io.IOException e)
        {
            // The exception is rethrown unchanged, so any read error other than an end of input
            // before the size reaches the caller.
            throw e;
        }
        return result;        
    }
    
    /**
     * Reads a header record, whose length comes from its own first words rather than from a size
     * prefix. The two words form a 32-bit value. The APM code selects a fixed 22-byte record; any
     * other value is taken as a meta header whose size is the second word counted in 16-bit words.
     * Example: low=1, high=9 gives value 0x00090001, type metaHeaderType and dataSize 18, so 14
     * more bytes are read after the 4 already consumed.
     */
    void readHeader(java.io.DataInput input) throws java.io.IOException
    {
        int low = readUint16(input);
        int high = readUint16(input);
        // high<<16 reaches the sign bit when high is 0x8000 or more. That matches the negative int
        // value of the apmHeaderType literal, so the comparison still holds.
        int value = (high << 16) + low;
        type = (value == apmHeaderType) ? apmHeaderType : metaHeaderType;
        dataSize = type == metaHeaderType ? high * 2 : 22;

        // Header bytes begin the data buffer directly. Ordinary records instead set 6 here, for
        // the prefix bytes kept outside the buffer.
        baseOffset = 0;

        // A meta header whose second word is 0 or 1 gives 0 or 2 bytes. That is fewer than the 4
        // already read, and the buffer below could not hold them.
        if (dataSize < 4)
            throw new java.io.IOException("MetaHeader record is too short: " + dataSize + " bytes.");

        // now create room for the record

        byte[] data = new byte[dataSize];
        // The four consumed bytes are written back low byte first, so the buffer holds all
        // dataSize bytes of the record, starting with its first two words.
        data[0] = (byte) (low & 0xFF);
        data[1] = (byte) (low >> 8);
        data[2] = (byte) (high & 0xFF);
        data[3] = (byte) (high >> 8);
        // Reads the rest of the record; a stream that ends early throws EOFException.
        input.readFully(data, 4, dataSize - 4);
        setData(data);
    }

    /**
     * Reads an ordinary record's prefix: a 32-bit size counted in 16-bit words, then the 16-bit
     * type. dataSize becomes the number of parameter bytes after the prefix. Example: size 5 gives
     * 10 - 6 = 4 bytes, and size 3 gives 0.
     */
    boolean readRecordHeader(java.io.DataInput input)
        throws java.io.IOException
    {
        long size;
        try 
        {  
            // the record size is stored in 16-bit words and includes the 6 header bytes
            baseOffset = 6;
            // The long cast keeps the doubling from overflowing int.
            size = ((long) readInt32Pair(input) * 2) - baseOffset;
        } 
        catch (java.io.EOFException e) 
        {
            // Only an end of input while reading the size counts as the normal end. An
            // EOFException while reading the type propagates to the caller.
            return false;
        }
        // A size under 3 words goes negative, and one too large for an int array length is also
        // rejected. The message reports the total size in bytes, prefix included.
        if (size < 0 || size > Integer.MAX_VALUE)
            throw new java.io.IOException("Invalid record size: " + (size + baseOffset) + " bytes.");
        dataSize = (int) size;
        // Any 16-bit value is accepted here; nothing checks it against the known constants.
        type = readUint16(input);
        return true;
    }

    String getName()
    {
        // Maps the type to a display name for the record. Names mostly follow the constants, with
        // Blit spelled out where the constants use Blt.
        switch (type)
        {
            case apmHeaderType:
                return "APMHeader";
            case metaHeaderType:
                return "MetaHeader";
            case metaEofType:
                return "MetaEOF";
            case setBackColourType:
                return "MetaSetBackColour";
            case setTextColourType:
                return "MetaSetTextColour";
            case setTextJustificationType:
                return "MetaSetTextJustification";
            case setViewportOriginType:
                return "MetaSetViewportOrigin";
            case setViewportExtentType:
                return "MetaSetViewportExtent";
            case setWindowOriginType:
                return "MetaSetWindowOrigin";
            case setWindowExtentType:
                return "MetaSetWindowExtent";
            case offsetViewportOriginType:
                return "MetaOffsetViewportOrigin";
            case offsetWindowOriginType:
                return "MetaOffsetWindowOrigin";
            case scaleWindowExtentType:
                return "MetaScaleWindowExtent";
            case scaleViewportExtentType:
                return "MetaScaleViewportExtent";
            case lineToType:
                return "MetaLineTo";
            case moveToType:
                return "MetaMoveTo";
            case patBltType:
                return "MetaPatBlit";
            case roundRectType:
                return "MetaRoundRect";
            case createPatternBrushType:
                return "MetaCreatePatternBrush";
            case excludeClipRectType:
                return "MetaExcludeClipRect";
            case intersectClipRectType:
                return "MetaIntersectClipRect";
            case ellipseType:
                return "MetaEllipse";
            case floodFillType:
                return "MetaFloodFill";
            case extFloodFillType:
                return "MetaExtFloodFill";
            case rectangleType:
                return "MetaRectangle";
            case setPixelType:
                return "MetaSetPixel";
            case bitBltType:
                return "MetaBitBlit";
            case stretchBltType:
                return "MetaStretchBlit";
            case polygonType:  
                return "MetaPolygon";
            case polylineType:
                return "MetaPolyLine";
            case escapeType:
                return "MetaEscape";
            case restoreDcType:
                return "MetaRestoreDC";
            case createFontIndirectType:
                return "MetaCreateFontIndirect";
            case setMapModeType:
                return "MetaSetMapMode";
            case setBackModeType:
                return "MetaSetBackMode";
            case saveDcType:
                return "MetaSaveDC";
            case realizePaletteType:
                return "MetaRealizePalette";
            case startPageType:
                return "MetaStartPage";
            case setPaletteEntriesType:
                return "MetaSetPaletteEntries";
            case textOutType:
                return "MetaTextOut";
            case extTextOutType:
                return "MetaExtTextOut";
            case dibBitBltType:
                return "MetaDIBBitBlit";
            case dibStretchBltType:
                return "MetaDIBStretchBlit";
            case stretchDibType:
                return "MetaStretchDIB";
            case createPenIndirectType:
                return "MetaCreatePenIndirect";
            case animatePaletteType:
                return "MetaAnimatePalette";
            case createPaletteType:
                return "MetaCreatePalette";
            case createBrushType:
                return "MetaCreateBrush";
            case createBrushIndirectType:
                return "MetaCreateBrushIndirect";
            case selectObjectType:
                return "MetaSelectObject";
            case selectPaletteType:
                return "MetaSelectPalette";
            case polyPolygonType:
                return "MetaPolyPolygon";
            case chordType:
                return "MetaChord";
            case pieType:
                return "MetaPie";
            case arcType:
                return "MetaArc";
            case paintRegionType:
                return "MetaPaintRegion";
            case invertRegionType:
                return "MetaInvertRegion";
            case drawTextType:
                return "MetaDrawText";
            case setTextAlignType:
                return "MetaSetTextAlign";
            case setTextCharExtraType:
                return "MetaSetTextCharExtra";
            case createBitmapIndirectType:
                return "MetaCreateBitmapIndirect";
            case createBitmapType:
                return "MetaCreateBitmap";
            case deleteObjectType:
                return "MetaDeleteObject";
            case selectClipRegionType:
                return "MetaSelectClipRegion";
            case setRop2Type:
                return "MetaSetROP2";
            case abortDocType:
                return "MetaAbortDoc";
            case fillRegionType:
                return "MetaFillRegion";
            case offsetClipRegionType:
                return "MetaOffsetClipRegion";
            case endPageType:
                return "MetaEndPage";
            case createRegionType:
                return "MetaCreateRegion";
            case frameRegionType:
                return "MetaFrameRegion";
            case setDibToDevType:
                return "MetaSetDIBToDev";
            case resizePaletteType:
                return "MetaResizePalette";
            case dibCreatePatternBrushType:
                return "MetaDIBCreatePatternBrush";
            case setLayoutType:
                return "MetaSetLayout";
            case startDocType:
                return "MetaStartDoc";
            case setPolyFillModeType:
                return "MetaSetPolyFillMode";
            case setStretchBltModeType:
                return "MetaSetStretchBlitMode";
            case endDocType:
                return "MetaEndDoc";
            case setRelAbsType:
                return "MetaSetRelAbs";    
            case resetDcType:
                return "MetaResetDC";
            case setMapperFlagsType:
                return "MetaSetMapperFlags";
        }
        // Reached for a type code that matches none of the cases above.
        return null;
    }

    // factory method to construct a new record for processing

    MetafileRecord2 createRecord()
    {
        // Chooses the record subclass for the current type, which readHeader or readRecordHeader
        // has already set.
        switch (type)
        {
            case apmHeaderType:
                return new ApmHeaderRecord();
            case metaHeaderType:
                return new MetaHeaderRecord();
            case metaEofType:
                return new EofRecord();
            case setBackColourType:
                return new SetBackColourRecord();
            case setTextColourType:
                return new SetTextColourRecord();
            case setTextJustificationType:
                return new SetTextJustificationRecord();
            case setViewportOriginType:
                return new SetViewportOriginRecord();
            case setViewportExtentType:
                return new SetViewportExtentRecord();
            case setWindowOriginType:
                return new SetWindowOriginRecord();
            case setWindowExtentType:
                return new SetWindowExtentRecord();
            case offsetViewportOriginType:
                return new OffsetViewportOriginRecord();
            case offsetWindowOriginType:
                return new OffsetWindowOriginRecord();
            case scaleWindowExtentType:
                return new ScaleWindowExtentRecord();
            case scaleViewportExtentType:
                return new ScaleViewportExtentRecord();
            case lineToType:
                return new LineToRecord();
            case moveToType:
                return new MoveToRecord();
            case patBltType:
                return new PatBltRecord();
            case roundRectType:
                return new RoundRectRecord();
            case createPatternBrushType:
                return new CreatePatternBrushRecord();
            case excludeClipRectType:
                return new ExcludeClipRectRecord();
            case intersectClipRectType:
                return new IntersectClipRectRecord();
            case ellipseType:
                return new EllipseRecord();
            case floodFillType:
                return new FloodFillRecord();
            case extFloodFillType:
                return new ExtFloodFillRecord();
            case rectangleType:
                return new RectangleRecord();
            case setPixelType:
                return new SetPixelRecord();
            case bitBltType:
                return new BitBltRecord();
            case stretchBltType:
                return new StretchBltRecord();
            case polygonType:
                // polygonType is built as WmfPolygonRecord.
                return new WmfPolygonRecord();
            case polylineType:
                return new PolylineRecord();
            case escapeType:
                return new EscapeRecord();
            case restoreDcType:
                return new RestoreDcRecord(); 
            case createFontIndirectType:
                return new CreateFontIndirectRecord();  
            case resetDcType:
                return new ResetDcRecord();
            case setMapModeType:
                // setMapModeType is built as Index16Record rather than as a class of its own.
                return new Index16Record();
            case setBackModeType:
                return new SetBackModeRecord();
            case saveDcType:
                return new SaveDcRecord();
            case realizePaletteType:
                return new RealizePaletteRecord();
            case startPageType:
                return new StartPageRecord();
            case setPaletteEntriesType:
                return new SetPaletteEntriesRecord();
            case textOutType:
                return new TextOutRecord();
            case extTextOutType:
                return new ExtTextOutRecord();
            case dibBitBltType:
                return new DibBitBltRecord();
            case dibStretchBltType:
                return new DibStretchBltRecord();
            case stretchDibType:
                return new StretchDibRecord();
            case createPenIndirectType:
                return new CreatePenIndirectRecord();
            case animatePaletteType:
                return new AnimatePaletteRecord();               
            case createPaletteType:
                return new CreatePaletteRecord();
            case createBrushType:
                return new CreateBrushRecord();
            case createBrushIndirectType:
                return new CreateBrushIndirectRecord();
            case selectObjectType:
                return new SelectObjectRecord();
            case selectPaletteType:
                return new SelectPaletteRecord();
            case polyPolygonType:
                return new PolyPolygonRecord();
            case chordType:
                return new ChordRecord();
            case pieType:
                return new PieRecord();
            case arcType:
                return new ArcRecord();
            case paintRegionType:
                return new PaintRegionRecord();
            case invertRegionType:
                return new InvertRegionRecord();
            case drawTextType:
                return new DrawTextRecord();
            case setTextAlignType:
                return new SetTextAlignRecord();
            case setTextCharExtraType:
                return new SetTextCharExtraRecord();
            case createBitmapIndirectType:
                return new CreateBitmapIndirectRecord();
            case createBitmapType:
                return new CreateBitmapRecord();
             case deleteObjectType:
                return new DeleteObjectRecord();
            case selectClipRegionType:
                return new SelectClipRegionRecord();
            case setRop2Type:
                return new SetRop2Record();
            case abortDocType:
                return new AbortDocRecord();
            case fillRegionType:
                return new FillRegionRecord();
            case offsetClipRegionType:
                return new OffsetClipRegionRecord();
            case endPageType:
                return new EndPageRecord();
            case createRegionType:
                return new CreateRegionRecord();
            case frameRegionType:
                return new FrameRegionRecord();
            case setDibToDevType:
                return new SetDibToDevRecord();
            case resizePaletteType:
                return new ResizePaletteRecord();
            case dibCreatePatternBrushType:
                return new DibCreatePatternBrushRecord();
            case setLayoutType:
                return new SetLayoutRecord();
            case startDocType:
                return new StartDocRecord();
            case setPolyFillModeType:
                return new SetPolyFillModeRecord();
            case setStretchBltModeType:
                return new SetStretchBltModeRecord();
            case endDocType:
                return new EndDocRecord();
            case setRelAbsType:
                return new SetRelAbsRecord();
            case setMapperFlagsType:
                return new SetMapperFlagsRecord();
                            
        }
        // A type with no case gets no record object.
        return null;
    }
}
