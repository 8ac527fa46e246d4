package com.solrenor.apps.metdaemon;

import java.util.Vector;

/**
 * A report output format. sectionFormats holds its sections as Class_Parameter name / value pairs.
 */
class Class_ReportFormat {
    public int formatID;
    public String formatName;
    public int formatType;
    public boolean builtIn;
    public String description;
    public String notes;
    public Vector sectionFormats = new Vector();

    public Class_ReportFormat( int formatID, String formatName, int formatType, boolean builtIn )
    {
        this.formatID = formatID;
        this.formatName = formatName;
        this.formatType = formatType;
        this.builtIn = builtIn;
    }
}
