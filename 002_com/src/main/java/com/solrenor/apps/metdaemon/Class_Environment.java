package com.solrenor.apps.metdaemon;

/**
 * An environment described in environments.xml: its locations, languages and phrases.
 */
class Class_Environment {
    public String name;
    public int type;
    public String location;
    public boolean isDefault;
    public String configurationDirectory;
    public String httpTemplateLocation;
    public String httpCSSLocation;
    public String externalHTML;
    public String httpScriptLocation;
    public String httpImageLocation;
    public String languageLocation;
    public String tempDirectory;
    public String spoolDirectory;
    public String helpLocation;
    public String[] languages;
    // the same size as the daemon's own phrase table
    public String[][] phrases = new String[5][200];

    public Class_Environment( String name, int type )
    {
        this.name = name;
        this.type = type;
    }
}
