package com.solrenor.apps.metdaemon;

/**
 * A cached file, HTTP payload or mail attachment. It holds either binaryData or textData; the
 * length, MIME type and whether it is binary or parsable follow from the data and the file name.
 */
class Class_CacheFile {
    public String filename;
    public String sessionID;
    public boolean adminMode;
    public byte[] binaryData;
    public String textData;
    public int length;
    public boolean isBinary;
    public boolean isParsable;
    public String mimeType;

    public Class_CacheFile( String filename, String sessionID, boolean adminMode, byte[] binaryData, String textData )
    {
        this.filename = filename;
        this.sessionID = sessionID;
        this.adminMode = adminMode;
        this.binaryData = binaryData;
        this.textData = textData;
        this.isBinary = binaryData != null;
        this.length = binaryData != null ? binaryData.length : (textData != null ? textData.length() : 0);
        this.isParsable = !isBinary && Daemon_Parser.isParsable(textData);
        this.mimeType = Daemon_Parser.getMIMEType(filename);
    }
}
