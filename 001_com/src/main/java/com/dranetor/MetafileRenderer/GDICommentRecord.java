/*
 * Reads a chain of comment records from a stream and adds each one to a metafile. Each record is
 * built from a 12-byte header of size, identifier and type, then its value is read, it is replaced
 * by the subclass that matches its type tag, and that subclass parses the value. The chain ends at
 * a clean end of stream or when a record cannot be set up.
 */
package com.dranetor.MetafileRenderer;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

class GDICommentRecord extends MetafileRecordBase
{
    //IDs
    public static final int GDICOMMENT_IDENTIFIER = 0x43494447; //GDIC

    //Records
    public static final int GDICOMMENT_WINDOWS_METAFILE = 0x80000001;
    public static final int GDICOMMENT_BEGINGROUP = 0x00000002;
    public static final int GDICOMMENT_ENDGROUP = 0x00000003;
    public static final int GDICOMMENT_MULTIFORMATS = 0x40000004;

    /**
     * Always returns true; read errors after the first header word propagate as exceptions.
     */
    public static boolean readPublicGDIComments(DataInput stream, Metafile target) throws IOException
    {
        while (true)
        {
            GDICommentRecord gdiCommentRecord = newGDICommentRecord(stream, target);
            // A null means either the stream ended before a new record or a record failed to
            // initialize; either way no more records are read.
            if (gdiCommentRecord == null)
                break;
            target.addRecord(gdiCommentRecord);
        }
        return true;
    }

    public static GDICommentRecord newGDICommentRecord(DataInput stream, Metafile metafile) throws IOException
    {
        GDICommentRecord record;
        try
        {
            record = new GDICommentRecord();
            // False here means the stream ended cleanly before the next record.
            if (!record.readHeader(stream))
                return null;
            record.readValue(stream);
        }
        catch (IOException e)
        {
            throw e;
        }
        // specialize turns the general record into the subclass that matches its tag.
        GDICommentRecord result = (GDICommentRecord)record.specialize();
        if (!result.initialize(metafile))
            return null;
        // The value is cleared once initialize has parsed it.
        result.setValue(null);
        return result;
    }

    boolean readHeader(DataInput stream) throws IOException
    {
        try
        {
            //Size of comment
            valueLength = readInt32s(stream) - 8;
        }
        catch (EOFException e)
        {
            // Only an end of stream on the very first word counts as a normal end; one that hits
            // the identifier or type words is thrown to the caller.
            return false;
        }
        //Comment identifier -- GDIC
        readInt32s(stream);
        //Type
        tag = readInt32s(stream);
        // Size, identifier and type are three 32-bit words, which is 12 bytes.
        valueOffset = 12;
        return true;
    }

    String getRecordName()
    {
        switch (tag)
        {
            case GDICOMMENT_WINDOWS_METAFILE:
                return "GDICommentWindowsMetafile";
            case GDICOMMENT_BEGINGROUP:
                return "GDICommentBeginGroup";
            case GDICOMMENT_ENDGROUP:
                return "GDICommentEndGroup";
            case GDICOMMENT_MULTIFORMATS:
                return "GDICommentMultiFormats";
            // Unknown tags have no name.
            default:
                return null;
        }
    }

    MetafileRecordBase newSubclass()
    {
        switch (tag)
        {
            case GDICOMMENT_WINDOWS_METAFILE:
                return new GDICommentWindowsMetafile();
            case GDICOMMENT_BEGINGROUP:
                return new GDICommentBeginGroup();
            case GDICOMMENT_ENDGROUP:
                return new GDICommentEndGroup();
            case GDICOMMENT_MULTIFORMATS:
                return new GDICommentMultiFormats();
            // Unknown tags get no subclass.
            default:
                return null;
        }
    }
}
