/*
 * Holds the shared constants of the com.solrenor.apps.metdaemon package as protected static final
 * String and int members: configuration file names, XML element and attribute names, command line
 * switch text, HTTP header text, parameter keys with their default values, console message text,
 * and small integer codes for restrictions, data types, drivers, tasks, schedules and reports.
 * There are no methods and no mutable state, so callers only read these values. A few members are
 * defined by referring to other members, such as the id and text keys, and so change together with
 * them. Equal literals elsewhere are independent copies, and editing one leaves the rest alone.
 */
package com.solrenor.apps.metdaemon;

/**
 * Every member is a compile-time constant, so javac copies its value into each class that reads
 * it. After a value changes, every class that uses it must be recompiled, or that class keeps the
 * old text or number. Protected access limits the members to classes in this package and to
 * subclasses.
 */
public class Constants
{
	/**
	 * TRUE and FALSE are lower-case text, not booleans. Boolean.parseBoolean ignores case, but
	 * String.equals does not, so a stored True only equals TRUE after lower-casing or through
	 * equalsIgnoreCase.
	 */
	protected static final String TRUE = "true";
	protected static final String FALSE = "false";
	/**
	 * YES/NO and ON/OFF are further lower-case two-way spellings kept as separate pairs; nothing
	 * in this class maps one pair onto another or onto TRUE and FALSE.
	 */
	protected static final String YES = "yes";
	protected static final String NO = "no";
	protected static final String ON = "on";
	protected static final String OFF = "off";
	/**
	 * NAME and VALUE hold the same text as ATTRIBUTE_NAME and ATTRIBUTE_VALUE further down, but as
	 * separate literals, so editing one pair leaves the other untouched. Java interns equal string
	 * literals, so for now the references are even the same object.
	 */
	protected static final String NAME = "name";
	protected static final String VALUE = "value";

	//------------------
	//Administration:
	//------------------
	protected static final String PRODUCT_NAME = "METDaemon";
	/**
	 * PRODUCT_NAME's text also begins FILENAME_DAEMONJAR, FILENAME_METX2MAKESQL and
	 * WSDL_DEFINITIONS_ALLSERVICES, and it appears inside MESSAGE_WILLTERMINATE and the default
	 * admin first name. All of those are separate literals, so renaming the product means editing
	 * each one by hand.
	 */
	protected static final String PRODUCT_NAME_METX2 = "METx2";
    /**
     * The two mode names are upper-case, while SWITCH_DEVELOPMENTMODE and
     * SYS_DEBUG_DEVELOPMENTMODE use lower-case spellings of their own; none of these is derived
     * from another.
     */
    protected static final String PRODUCT_MODEDEVELOPMENT = "DEVELOPMENT";
    protected static final String PRODUCT_MODEPRODUCTION = "PRODUCTION";

	//------------------
	//File Names:
	//------------------
	protected static final String FILENAME_DATASOURCESXML = "datasources.xml";
	/**
	 * File names carry no directory part, so each one resolves against whatever folder the caller
	 * joins it to. Most end in .xml; the exceptions are the jar name and the SQL install script.
	 */
	protected static final String FILENAME_ERRORLOGXML = "errorlog.xml";
	protected static final String FILENAME_TASKSXML = "tasks.xml";
	protected static final String FILENAME_LOCATIONSXML = "locations.xml";
	protected static final String FILENAME_PARAMETERSXML = "parameters.xml";
	protected static final String FILENAME_LANGUAGESXML = "languages.xml";
	protected static final String FILENAME_PHRASESXML = "phrases.xml";
	protected static final String FILENAME_TOPICSXML = "topics.xml";
	protected static final String FILENAME_USERSXML = "users.xml";
	protected static final String FILENAME_GROUPSXML = "groups.xml";
	protected static final String FILENAME_ENVIRONMENTSXML = "environments.xml";
	protected static final String FILENAME_ARCHITECTUREXML = "architecture.xml";
	protected static final String FILENAME_LICENSESXML = "licenses.xml";
	protected static final String FILENAME_REPORTSXML = "reports.xml";
	/**
	 * The report format and report group files take an r prefix, rformats.xml and rgroups.xml, and
	 * document links use dlinks.xml. groups.xml is already FILENAME_GROUPSXML, so code must use
	 * these exact names and not spell out formats.xml or groups.xml.
	 */
	protected static final String FILENAME_REPORTFORMATSXML = "rformats.xml";
	protected static final String FILENAME_REPORTGROUPSXML = "rgroups.xml";
	protected static final String FILENAME_DAEMONJAR = "METDaemon.jar";
	protected static final String FILENAME_DATASTRUCTURESXML = "dstructures.xml";
	/**
	 * Unlike its neighbours this is a SQL script name, and its text starts with PRODUCT_NAME's
	 * value, not with PRODUCT_NAME_METX2's, whatever the constant's own name says.
	 */
	protected static final String FILENAME_METX2MAKESQL = "METDaemon_install.sql";
    protected static final String FILENAME_PROMPTSXML = "prompts.xml";
    protected static final String FILENAME_CRYSTALREPORTSXML = "crystal_reports.xml";
    protected static final String FILENAME_DOCUMENTLINKSXML = "dlinks.xml";
    
    /**
     * This is the only file name here with capitals in it, so it must keep them wherever file
     * names are compared case-sensitively, as on most Unix-like file systems.
     */
    protected static final String FILENAME_CRCONFIGXML = "CRConfig.xml";
    
    
    //------------------
	//WSDL File Names:
	//------------------
    protected static final String WSDL_FILENAME_ALLCLASSES = "AllClasses.wsdl";
    
    //------------------
  	//WSDL Definitions Names - the names of the web service definitions:
  	//------------------
      protected static final String WSDL_DEFINITIONS_ALLSERVICES = "METDaemonWS";
    

	//---------------------
	//Users:
	//---------------------
	protected static final String USERNAME_DAEMONADMIN = "admin";

	//------------------
	//Permissions:
	//------------------
	protected static final String PERMISSION_DAEMONADMIN = "dmnad";

	//------------------
	//XML Element Names:
	//------------------
	protected static final String ELEMENT_PARAMETER = "parameter";
	/**
	 * ROOT constants hold a plural name and their partners the singular one, for example
	 * parameters and parameter. XML names are case-sensitive, so an element spelled Parameter
	 * would not equal ELEMENT_PARAMETER.
	 */
	protected static final String ELEMENT_ROOTPARAMETERS = "parameters";
	protected static final String ELEMENT_DATASOURCE = "datasource";
	protected static final String ELEMENT_ROOTDATASOURCES = "datasources";
	/**
	 * The structure element name is the same text as DATASOURCE_PARAM_STRUCTURE. Its root is
	 * structures, while FILENAME_DATASTRUCTURESXML is dstructures.xml. For tasks, users, groups,
	 * licenses, reports and prompts the root equals the file name without .xml, but that does not
	 * hold for structures, formats or errors, so a root name cannot be derived from a file name.
	 */
	protected static final String ELEMENT_DBSTRUCTURE = "structure";
	protected static final String ELEMENT_ROOTDBSTRUCTURES = "structures";
	/**
	 * The errors root pairs with ELEMENT_ERROR two lines below. Its file is FILENAME_ERRORLOGXML,
	 * whose base name errorlog differs from the root.
	 */
	protected static final String ELEMENT_ROOTERRORS = "errors";
	protected static final String ELEMENT_ROOTUSERS = "users";
	protected static final String ELEMENT_ERROR = "error";
	protected static final String ELEMENT_TASK = "task";
	protected static final String ELEMENT_ROOTTASKS = "tasks";
	/**
	 * The tables root's singular partner ELEMENT_TABLE sits further down, beside the topic names,
	 * not next to it.
	 */
	protected static final String ELEMENT_ROOTTABLES = "tables";
	protected static final String ELEMENT_LANGUAGE = "language";
	protected static final String ELEMENT_PHRASE = "phrase";
	/**
	 * Three debug parameter roots. Their prefixes jre, metdaemon and op line up by name with the
	 * three SUPPORT_DEBUGCLASS codes near the end of the class, but nothing here ties these
	 * strings to those numbers.
	 */
	protected static final String ELEMENT_ROOTJREDEBUGPARAMS = "jre_debug_params";
	protected static final String ELEMENT_ROOTMDDEBUGPARAMS = "metdaemon_debug_params";
	protected static final String ELEMENT_ROOTOPDEBUGPARAMS = "op_debug_params";
	protected static final String ELEMENT_OBJECT = "object";
	protected static final String ELEMENT_USER = "user";
	protected static final String ELEMENT_MENU = "menu";
	protected static final String ELEMENT_PRIVILEGE = "privilege";
	protected static final String ELEMENT_ROOTPRIVILEGES = "privileges";
	protected static final String ELEMENT_ORDER = "order";
	/**
	 * The ordering and aliases roots have singular partners order and alias. ATTRIBUTE_ORDER also
	 * holds order, so the same text serves as both an element name and an attribute name.
	 */
	protected static final String ELEMENT_ROOTORDERING = "ordering";
	protected static final String ELEMENT_ROOTALIASING = "aliases";
	protected static final String ELEMENT_GROUP = "group";
	protected static final String ELEMENT_ROOTGROUPS = "groups";
	protected static final String ELEMENT_TOPIC = "topic";
	protected static final String ELEMENT_TABLE = "table";
	/**
	 * Every topic child element starts with topic, which keeps it apart from the plain language,
	 * name and format names. ELEMENT_TOPIC itself equals ATTRIBUTE_TOPIC.
	 */
	protected static final String ELEMENT_TOPICLANGUAGE = "topiclanguage";
	protected static final String ELEMENT_TOPICNAME = "topicname";
	protected static final String ELEMENT_TOPICHELP = "topichelp";
    protected static final String ELEMENT_TOPICFORMAT = "topicformat";
	protected static final String ELEMENT_QUALIFIER = "qualifier";
	protected static final String ELEMENT_ENVIRONMENT = "environment";
	protected static final String ELEMENT_LICENSE = "license";
	protected static final String ELEMENT_ROOTLICENSES = "licenses";
	/**
	 * option is also the text of ATTRIBUTE_OPTION and ATTVALUE_OPTION, so one string serves as an
	 * element name, an attribute name and an attribute value. A search for the literal finds all
	 * three uses.
	 */
	protected static final String ELEMENT_OPTION = "option";
	protected static final String ELEMENT_ROOTOPTIONS = "options";
	protected static final String ELEMENT_FORMAT = "format";
	protected static final String ELEMENT_ROOTFORMATS = "formats";
	protected static final String ELEMENT_SECTION = "section";
	protected static final String ELEMENT_ROOTSECTIONS = "sections";
	/**
	 * The reports root equals the base name of FILENAME_REPORTSXML, and ELEMENT_ROOTPROMPTS
	 * likewise matches FILENAME_PROMPTSXML. The crystal report root does not match its file name,
	 * which has an underscore.
	 */
	protected static final String ELEMENT_REPORT = "report";
	protected static final String ELEMENT_ROOTREPORTS = "reports";
	protected static final String ELEMENT_CRYSTALREPORT = "crystalreport";
	protected static final String ELEMENT_ROOTCRYSTALREPORTS = "crystalreports";
	protected static final String ELEMENT_ALIAS = "alias";
	protected static final String ELEMENT_ROOTPROMPTS = "prompts";
	protected static final String ELEMENT_PROMPT = "prompt";
    /**
     * Each prompt attribute carries the prompt prefix, so it can share an element with generic
     * attributes without clashing. For example, ATTRIBUTE_PROMPT_TYPE is prompttype, not the type
     * held by ATTRIBUTE_TYPE.
     */
    protected static final String ATTRIBUTE_PROMPT_TEXT = "prompttext";
    protected static final String ATTRIBUTE_PROMPT_TYPE = "prompttype";
    protected static final String ATTRIBUTE_PROMPT_SEQUENCE = "promptsequence";
    protected static final String ATTRIBUTE_PROMPT_DEFAULTVALUE = "promptdefaultvalue";
    /**
     * Validation is described by separate attribute names: an enable flag with a table and a
     * column, an enable flag with a custom parameter, and a force flag. These are key names only;
     * the code reading them decides how they combine.
     */
    protected static final String ATTRIBUTE_PROMPT_ENABLEDATABASEVALIDATION = "promptenabledatabasevalidation";
    protected static final String ATTRIBUTE_PROMPT_VALIDATION_TABLE = "promptvalidationtable";
    protected static final String ATTRIBUTE_PROMPT_VALIDATION_COLUMN = "promptvalidationcolumn";
    protected static final String ATTRIBUTE_PROMPT_ENABLECUSTOMVALIDATION = "promptenablecustomvalidation";
    protected static final String ATTRIBUTE_PROMPT_CUSTOMVALIDATIONPARAMETER = "promptcustomvalidationparameter";
    protected static final String ATTRIBUTE_PROMPT_FORCE_VALIDATION = "promptforcevalidation";
    /**
     * customvalidation is a root element name placed among the prompt attributes, and
     * ATTRIBUTE_CUSTOMVALIDATIONVALUE on the next line is matched like any other lower-case
     * attribute name.
     */
    protected static final String ELEMENT_ROOTCUSTOMVALIDATIONVALUES = "customvalidation";
    protected static final String ATTRIBUTE_CUSTOMVALIDATIONVALUE = "cdata"; 

	//------------------------------
	//XML Attribute Names:
	//------------------------------
	protected static final String ATTRIBUTE_NAME = "name";
	/**
	 * These attribute names are compared as exact, case-sensitive XML names. Many repeat text held
	 * elsewhere: value also sits in VALUE, and name sits in NAME, DATASOURCE_PARAM_NAME,
	 * TASK_PARAM_TASKNAME and LANGUAGE_PARAM_NAME, each as its own literal.
	 */
	protected static final String ATTRIBUTE_VALUE = "value";
	/**
	 * Other constants refer to this one: DATASOURCE_PARAM_DATASOURCEID, LANGUAGE_PARAM_LANGUAGEID
	 * and LANGUAGE_PARAM_PHRASEID are all defined as ATTRIBUTE_ID. Changing id here renames those
	 * three keys as well, while TASK_PARAM_TASKID keeps its own id literal and would not follow.
	 */
	protected static final String ATTRIBUTE_ID = "id";
	protected static final String ATTRIBUTE_DATE = "date";
	/**
	 * date and dateformat form a key pair. The task keys repeat the split as startdate with
	 * startdateformat and lastexecuted with lastexecutedformat, so each date value has a separate
	 * key for its pattern.
	 */
	protected static final String ATTRIBUTE_DATEFORMAT = "dateformat";
	protected static final String ATTRIBUTE_DEFAULT = "default";
	protected static final String ATTRIBUTE_MCLALIAS = "mclalias";
	protected static final String ATTRIBUTE_LOCATION = "location";
	protected static final String ATTRIBUTE_EMAIL = "email";
	protected static final String ATTRIBUTE_FIRSTNAME = "firstname";
	protected static final String ATTRIBUTE_LASTNAME = "lastname";
	protected static final String ATTRIBUTE_USERNAME = "username";
	protected static final String ATTRIBUTE_PASSWORD = "password";
	protected static final String ATTRIBUTE_CODE = "code";
	protected static final String ATTRIBUTE_DESCRIPTION = "description";
	protected static final String ATTRIBUTE_NOTES = "notes";
	protected static final String ATTRIBUTE_TYPE = "type";
	/**
	 * LANGUAGE_PARAM_PHRASETEXT is defined as this constant, so renaming text here also renames
	 * the phrase text key.
	 */
	protected static final String ATTRIBUTE_TEXT = "text";
	protected static final String ATTRIBUTE_OPTION = "option";
	protected static final String ATTRIBUTE_TOPIC = "topic";
	protected static final String ATTRIBUTE_LICENSENUMBER = "licensenumber";
	/**
	 * The key text is authorizationcode in full, even though the constant is named AUTHCODE;
	 * lookups see only the full text.
	 */
	protected static final String ATTRIBUTE_AUTHCODE = "authorizationcode";
	protected static final String ATTRIBUTE_OPTIONCODE = "optioncode";
	protected static final String ATTRIBUTE_REPORTTYPE = "reporttype";
	protected static final String ATTRIBUTE_MODIFIED = "modified";
	protected static final String ATTRIBUTE_MODIFIEDBY = "modifiedby";
	protected static final String ATTRIBUTE_ACTIVE = "active";
    /**
     * availWebApp is the only attribute name in this section with capitals, so it must be matched
     * in exactly this camel case.
     */
    protected static final String ATTRIBUTE_AVAILWEBAPP = "availWebApp";
	protected static final String ATTRIBUTE_TITLE = "title";
	protected static final String ATTRIBUTE_SUBTITLE = "subtitle";
	protected static final String ATTRIBUTE_FORMAT = "format";
	protected static final String ATTRIBUTE_DATASOURCE = "datasource";
	protected static final String ATTRIBUTE_MESSAGE = "message";
	protected static final String ATTRIBUTE_STACKTRACE = "stacktrace";
	/**
	 * weekdaysonly and retries are per-element attribute names. The scheduler's global limits are
	 * separate system parameter keys, such as JOB_SCHEDULER_max_retries, and nothing links the
	 * two.
	 */
	protected static final String ATTRIBUTE_WEEKDAYSONLY = "weekdaysonly";
	protected static final String ATTRIBUTE_RETRIES = "retries";
	protected static final String ATTRIBUTE_COLUMN = "column";
	protected static final String ATTRIBUTE_ORDER = "order";

	//----------------------------------------------
	//XML Attribute Values - specific values
	//----------------------------------------------
	protected static final String ATTVALUE_COMMAND = "command";
	/**
	 * These are values an attribute may hold, not attribute names, so they are compared with
	 * attribute content. option and qualifier have the same text as ELEMENT_OPTION and
	 * ELEMENT_QUALIFIER.
	 */
	protected static final String ATTVALUE_OPTION = "option";
	protected static final String ATTVALUE_QUALIFIER = "qualifier";
	protected static final String ATTVALUE_TEMPLATES = "templates";
	protected static final String ATTVALUE_CSS = "css";
	protected static final String ATTVALUE_EXTERNALHTML = "externalhtml";
	protected static final String ATTVALUE_SCRIPTS = "scripts";
	protected static final String ATTVALUE_IMAGES = "images";
	protected static final String ATTVALUE_LANGUAGES = "languages";
	protected static final String ATTVALUE_TEMP = "temp";
	protected static final String ATTVALUE_SPOOL = "spool";
	protected static final String ATTVALUE_HELP = "help";
	protected static final String ATTVALUE_CONFIGURATION = "configuration";

	//----------------------------------------------
	//Startup Switches:
	//----------------------------------------------
	protected static final String SWITCH_ADMINPAGESDIRECTORY = "--getadminpagesfromdirectory=";
	/**
	 * Switches ending in an equals sign are prefixes, and the value follows with no space. For
	 * example, --workingdirectory= is 19 characters long, so in --workingdirectory=X the value
	 * starts at index 19. --developmentmode has no equals sign and is a whole flag.
	 * --mode=licensing contains an equals sign but is a fixed full string, not a prefix.
	 */
	protected static final String SWITCH_USERPAGESDIRECTORY = "--getuserpagesfromdirectory=";
	protected static final String SWITCH_DEVELOPMENTMODE = "--developmentmode";
	protected static final String SWITCH_WORKINGDIRECTORY = "--workingdirectory=";
	protected static final String SWITCH_LICENSINGMODE = "--mode=licensing";
	/**
	 * The four support database switches carry a user name, password, host name and database name
	 * as values after their equals signs. Each of them ends in = like the directory switches.
	 */
	protected static final String SWITCH_SUPPORTDBUSERNAME = "--supportdbusername=";
	protected static final String SWITCH_SUPPORTDBPASSWORD = "--supportdbpassword=";
	protected static final String SWITCH_SUPPORTDBHOSTNAME = "--supportdbhostname=";
	protected static final String SWITCH_SUPPORTDBDATABASENAME = "--supportdbdatabasename=";

	//----------------------------------------------
	//HTTP Commands:
	//----------------------------------------------
	protected static final String HTTP_COMMANDGET = "GET";
	/**
	 * These are upper-case because HTTP method names are case-sensitive tokens and are sent in
	 * capitals, so a lower-case get would not be the same method.
	 */
	protected static final String HTTP_COMMANDPOST = "POST";

	//----------------------------------------------
	//HTTP Headers:
	//----------------------------------------------
	protected static final String HTTP_CONTENTLENGTH = "CONTENT-LENGTH";
	/**
	 * HTTP header names are case-insensitive, and these are stored in capitals. A String.equals
	 * comparison therefore only works after the incoming name has been upper-cased;
	 * equalsIgnoreCase avoids that step.
	 */
	protected static final String HTTP_CONTENTTYPE = "CONTENT-TYPE";
	/**
	 * Unlike the two header names above, this holds a whole header line, with name, colon, space
	 * and value together, so it can only match a complete upper-cased line. MIME_TEXTXML below is
	 * upper-case as well; media type names are case-insensitive, so text/xml from a client is the
	 * same type.
	 */
	protected static final String HTTP_COMMANDKEEPALIVE = "CONNECTION: KEEP-ALIVE";

	//----------------------------------------------
	//HTTP MIME_TYPES
	//----------------------------------------------
    protected static final String MIME_TEXTXML = "TEXT/XML";
    
    //----------------------------------------------
  	//Error and Exception Phrases
  	//----------------------------------------------
      protected static final String ERROR_PHRASE_UNKNOWNEXCEPTION = "Unknown Exception";
      /**
       * These console labels end in a colon with no trailing space, so any value printed after
       * them needs its own separator. ERROR_PHRASE_CONSERRNOTRECORDED and
       * ERROR_PHRASE_CONSERRNOSTACKINFO are complete placeholder texts rather than labels.
       */
      protected static final String ERROR_PHRASE_CONSERRINDEX = "Error Index:";
      protected static final String ERROR_PHRASE_CONSERRMESSAGE = "Error:";
      protected static final String ERROR_PHRASE_CONSERRSTACKTRACE = "Stack Trace:";
      protected static final String ERROR_PHRASE_CONSERRNOTRECORDED = "***** NOT RECORDED *****";
      protected static final String ERROR_PHRASE_CONSERRNOSTACKINFO = "Unable to determine stack information";
      /**
       * This is a character count, not text, and the only int among the error phrases. Code that
       * takes this many characters must handle shorter traces, because String.substring(0, 50) on
       * a 30-character string throws StringIndexOutOfBoundsException.
       */
      protected static final int ERROR_PHRASE_NUMCHARSFROMSTACKTRACE = 50;
  

	//---------------------------------
	//Datasource Parameters:
	//---------------------------------
	protected static final String DATASOURCE_PARAM_DATASOURCEID = ATTRIBUTE_ID;
	/**
	 * Datasource keys are lower-case words. Only the two dbconn keys use a hyphen, and only the id
	 * key is defined by reference, through ATTRIBUTE_ID.
	 */
	protected static final String DATASOURCE_PARAM_CONNECTION = "connection";
	protected static final String DATASOURCE_PARAM_ADDRESS = "address";
	protected static final String DATASOURCE_PARAM_PORT = "port";
	protected static final String DATASOURCE_PARAM_ARCH = "arch";
	protected static final String DATASOURCE_PARAM_FORMAT = "format";
	protected static final String DATASOURCE_PARAM_STRUCTURE = "structure";
	protected static final String DATASOURCE_PARAM_SERVICENAME = "servicename";
	protected static final String DATASOURCE_PARAM_DRIVER = "driver";
	protected static final String DATASOURCE_PARAM_NOTES = "notes";
	protected static final String DATASOURCE_PARAM_DESCRIPTION = "description";
	protected static final String DATASOURCE_PARAM_NAME = "name";
	protected static final String DATASOURCE_PARAM_LOGICALNAME = "logicalname";
	protected static final String DATASOURCE_PARAM_CLASS = "class";
	/**
	 * MASTER and NORMAL are int codes among the string keys. If the class key's stored text is
	 * compared with them, it must first be parsed to an int, because the string 0 never equals the
	 * int 0.
	 */
	protected static final int DATASOURCE_CLASS_MASTER = 0;
	protected static final int DATASOURCE_CLASS_NORMAL = 1;
	protected static final String DATASOURCE_PARAM_DBCONN_USER = "dbconn-user";
	protected static final String DATASOURCE_PARAM_DBCONN_PASSWORD = "dbconn-password";

	//---------------------------------
	//Database Structure Parameters:
	//---------------------------------
	protected static final int DBSTRUCTURE_PARAM_MASTERTABLETYPE = 0;
	/**
	 * The two table type codes are the ints 0 and 1. The remaining structure keys are hyphenated
	 * strings, except the two timestamp keys.
	 */
	protected static final int DBSTRUCTURE_PARAM_AUXTABLETYPE = 1;
	protected static final String DBSTRUCTURE_PARAM_ROWINDEX = "row-identifier";
	protected static final String DBSTRUCTURE_PARAM_ASSETSELECTION = "asset-selection";
	/**
	 * Links are described by three keys, a from-table, a from-column and a to-column. The current
	 * row is described by two keys, a column and a value. All of these are key names only.
	 */
	protected static final String DBSTRUCTURE_PARAM_LINKFROMTABLE = "link-from-table";
	protected static final String DBSTRUCTURE_PARAM_LINKFROMCOLUMN = "link-from-column";
	protected static final String DBSTRUCTURE_PARAM_LINKTOCOLUMN = "link-to-column";
	protected static final String DBSTRUCTURE_PARAM_CURRENTROWCOLUMN = "current-row-column";
	protected static final String DBSTRUCTURE_PARAM_CURRENTROWVALUE = "current-row-value";
	/**
	 * rowcreatedtimestamp and rowmodifiedtimestamp have none of the hyphens the other structure
	 * keys use, so they cannot be built from the others by pattern.
	 */
	protected static final String DBSTRUCTURE_PARAM_ROWCREATIONTIMESTAMPCOLUMN = "rowcreatedtimestamp";
	protected static final String DBSTRUCTURE_PARAM_ROWMODIFICATIONTIMESTAMPCOLUMN = "rowmodifiedtimestamp";

	//---------------------------------
	//Database Restrictions:
	//---------------------------------
	protected static final int DATABASE_RESTRICTION_EQUALS = 0;
	/**
	 * Restriction codes run from 0 to 11 with no gaps or repeats, twelve in all, so any value
	 * outside 0 to 11 matches none of them. The numbers carry the meaning, so renumbering one
	 * changes what any number already written out under the old value selects.
	 */
	protected static final int DATABASE_RESTRICTION_ISGREATERTHAN = 1;
	protected static final int DATABASE_RESTRICTION_ISLESSTHAN = 2;
	protected static final int DATABASE_RESTRICTION_LIKE = 3;
	protected static final int DATABASE_RESTRICTION_NOT_LIKE = 4;
	protected static final int DATABASE_RESTRICTION_GREATERTHAN_EQUALTO = 5;
	protected static final int DATABASE_RESTRICTION_LESSTHAN_EQUALTO = 6;
	protected static final int DATABASE_RESTRICTION_NOTEQUALTO = 7;
	/**
	 * NOTGREATERTHAN and NOTLESSTHAN have codes of their own, separate from LESSTHAN_EQUALTO and
	 * GREATERTHAN_EQUALTO, so a switch over these values needs a branch for each of the twelve
	 * codes to cover them all.
	 */
	protected static final int DATABASE_RESTRICTION_NOTGREATERTHAN = 8;
	protected static final int DATABASE_RESTRICTION_NOTLESSTHAN = 9;
	protected static final int DATABASE_RESTRICTION_ISNULL = 10;
	protected static final int DATABASE_RESTRICTION_ISNOTNULL = 11;

	//---------------------------------
	//Database Ordering:
	//---------------------------------
	protected static final int DATABASE_ORDER_ASCENDING = 0;
	/**
	 * Only two order codes exist, 0 and 1, so every other int is neither ascending nor descending.
	 */
	protected static final int DATABASE_ORDER_DESCENDING = 1;

	//---------------------------------
	//Database Data Types:
	//---------------------------------
	protected static final int DATABASE_DATATYPE_STRING = 0;
	/**
	 * Data type codes run from 0 to 9, ten in all, without gaps. Each is distinct, so the list may
	 * be extended at 10 without touching any existing value.
	 */
	protected static final int DATABASE_DATATYPE_INTEGER = 1;
	protected static final int DATABASE_DATATYPE_BINARY = 2;
	protected static final int DATABASE_DATATYPE_DATE = 3;
	protected static final int DATABASE_DATATYPE_TIME = 4;
	protected static final int DATABASE_DATATYPE_DATETIME = 5;
	protected static final int DATABASE_DATATYPE_BYTE = 6;
	protected static final int DATABASE_DATATYPE_LONG = 7;
	protected static final int DATABASE_DATATYPE_FLOAT = 8;
	protected static final int DATABASE_DATATYPE_DOUBLE = 9;

	//---------------------------------
	//Database Drivers:
	//---------------------------------
	protected static final int DATABASE_DRIVER_POSTGRESQL = 0;
	/**
	 * Driver codes run from 0 to 10, eleven in all, and are not in alphabetical order. Giving a
	 * new driver the next free number, 11, leaves every existing code's meaning in place.
	 */
	protected static final int DATABASE_DRIVER_SYBASEASA8 = 1;
	protected static final int DATABASE_DRIVER_SQLSERVER = 2;
	protected static final int DATABASE_DRIVER_SYBASEASA11 = 3;
	protected static final int DATABASE_DRIVER_ORACLE11 = 4;
	protected static final int DATABASE_DRIVER_MYSQL = 5;
	protected static final int DATABASE_DRIVER_FIREBIRD = 6;
	protected static final int DATABASE_DRIVER_SAPMAXDB = 7;
	protected static final int DATABASE_DRIVER_MSACCESS = 8;
	protected static final int DATABASE_DRIVER_SQLITE = 9;
	protected static final int DATABASE_DRIVER_SYBASEASE = 10;

	//---------------------------------
	//Task Parameters:
	//---------------------------------
	protected static final String TASK_PARAM_USERNAME = "username";
	/**
	 * Task keys are lower-case. id, name, description, notes and active repeat text held by
	 * attribute constants, but as their own literals. The start time keys are the bare words hour
	 * and minute.
	 */
	protected static final String TASK_PARAM_PASSWORD = "password";
	/**
	 * Eight zero digits, so a number formatted with this pattern through java.text.DecimalFormat
	 * is always at least eight digits wide: 42 gives 00000042. LICENSE_FORMAT_SERIALNUMBER holds
	 * the same text as a separate literal.
	 */
	protected static final String JOB_NUMBER_FORMAT = "00000000";
	protected static final String TASK_PARAM_TASKID = "id";
	protected static final String TASK_PARAM_TASKTYPE = "tasktype";
	protected static final String TASK_PARAM_ACTIVE = "active";
	protected static final String TASK_PARAM_TASKNAME = "name";
	protected static final String TASK_PARAM_DESCRIPTION = "description";
	protected static final String TASK_PARAM_NOTES = "notes";
	protected static final String TASK_PARAM_SCHEDULETYPE = "scheduletype";
	protected static final String TASK_PARAM_STARTHOUR = "hour";
	protected static final String TASK_PARAM_STARTMINUTE = "minute";
	protected static final String TASK_PARAM_DATECODE = "datecode";
	/**
	 * The key text is lastexecutionsuccessful spelled out, even though the constant abbreviates
	 * it.
	 */
	protected static final String TASK_PARAM_LASTEXECSUCCESS = "lastexecutionsuccessful";
	protected static final String TASK_PARAM_STARTDATE = "startdate";
	protected static final String TASK_PARAM_STARTDATEFORMAT = "startdateformat";
	protected static final String TASK_PARAM_LASTEXECUTED = "lastexecuted";
	protected static final String TASK_PARAM_LASTEXECUTEDFORMAT = "lastexecutedformat";

	//---------------------------------
	//Language Parameters:
	//---------------------------------
	protected static final String LANGUAGE_PARAM_NAME = "name";
	protected static final String LANGUAGE_PARAM_LANGUAGEID = ATTRIBUTE_ID;//"language id" = id
	protected static final String LANGUAGE_PARAM_PHRASEID = ATTRIBUTE_ID; //"phrase id" = id
	protected static final String LANGUAGE_PARAM_PHRASETEXT = ATTRIBUTE_TEXT;

	//---------------------------------
	//METDaemon Date Format Parameters:
	//---------------------------------
	protected static final String DATE_DAEMON_DEFAULT_FORMAT = "dd-MM-yyyy";
	/**
	 * These patterns use java.text.SimpleDateFormat letters: dd and MM give a zero-padded day and
	 * month, yyyy the year, HH the hour from 00 to 23, mm minutes and ss seconds. MM is month and
	 * mm is minutes, so swapping their case changes the meaning. Day 7, month 3, 9:05:04 gives
	 * 07-03-, then the year, then 09:05:04.
	 */
	protected static final String DATE_DAEMON_DEFAULT_FORMATMED = "dd-MM-yyyy HH:mm:ss";
	/**
	 * The single d leaves the day unpadded, so day 7 prints as 7 here but as 07 in the two shorter
	 * patterns. EEE, MMM and z produce locale- and zone-dependent text, so parsing such a string
	 * needs a matching locale.
	 */
	protected static final String DATE_DAEMON_DEFAULT_FORMATLONG = "EEE MMM d HH:mm:ss z yyyy";//EEE=day of week, MMM=abbreviated month, d=day of month, z=time zone
	/**
	 * The same three patterns are repeated under DATE_DAEMON_ and SYS_DATE_DAEMON_ names. They are
	 * separate literals, so changing the DEFAULT set leaves these six unchanged.
	 */
	protected static final String DATE_DAEMON_FORMAT = "dd-MM-yyyy";
	protected static final String DATE_DAEMON_FORMATMED = "dd-MM-yyyy HH:mm:ss";
	protected static final String DATE_DAEMON_FORMATLONG = "EEE MMM d HH:mm:ss z yyyy";
	protected static final String SYS_DATE_DAEMON_FORMAT = "dd-MM-yyyy";
	protected static final String SYS_DATE_DAEMON_FORMATMED = "dd-MM-yyyy HH:mm:ss";
	protected static final String SYS_DATE_DAEMON_FORMATLONG = "EEE MMM d HH:mm:ss z yyyy";

	//---------------------
	//Service Control:
	//---------------------
	protected static final String SERVICE_EMN_ACTIVE = "EMN_service_active";

    /**
     * The EMN and MX2 prefixes of these two keys are the same letters as
     * LICENSE_PRODUCT_EMAILNOTIFICATION and LICENSE_PRODUCT_METROLOGYXPLORER2, but all four are
     * independent literals.
     */
    protected static final String SERVICE_MX2_ACTIVE = "MX2_service_active";

	//---------------------
	//Reporting Parameter Names:
	//---------------------
	protected static final String REPORT_PARAM_REPORTID = "reportid";
	protected static final String REPORT_PARAM_REPORTNAME = "reportname";

	//---------------------
	//E-Mail Based Report Parameters:
	//---------------------
	protected static final String EMAIL_BCCRECIPIENT_GROUP = "bccrecipientgroup";
	/**
	 * Recipient keys cover the to, cc and bcc fields, each once for a group and once for a user,
	 * six keys in all.
	 */
	protected static final String EMAIL_CCRECIPIENT_GROUP = "ccrecipientgroup";
	protected static final String EMAIL_TORECIPIENT_GROUP = "torecipientgroup";
	protected static final String EMAIL_BCCRECIPIENT_USER = "bccrecipientuser";
	protected static final String EMAIL_CCRECIPIENT_USER = "ccrecipientuser";
	protected static final String EMAIL_TORECIPIENT_USER = "torecipientuser";
	protected static final String EMAIL_PARAM_ALLOWBLANKREPORT = "allowblankreport";
	/**
	 * The subject and body keys are the short words subject and bodytext, not names with an email
	 * prefix.
	 */
	protected static final String EMAIL_PARAM_MESSAGESUBJECT = "subject";
	protected static final String EMAIL_PARAM_MESSAGETEXT = "bodytext";
	protected static final String EMAIL_PARAM_MESSAGESENDER = "messagesender";

	//---------------------
	//System Parameters:
	//---------------------
	protected static final String SYS_PARAM_FORCE_UPPERCASE_ENTRY = "FORCE_uppercase_entry";
	/**
	 * Most system parameter keys are an upper-case area prefix, an underscore and lower-case
	 * words, such as HTTP_webapp_port. Lookups through String.equals or a HashMap are
	 * case-sensitive, so the exact case matters. A few keys break the pattern, such as
	 * suppress_email_column.
	 */
	protected static final String SYS_PARAM_HTTP_WEBAPP_PORT = "HTTP_webapp_port";
	protected static final String SYS_PARAM_HTTP_WEBAPP_PATH = "HTTP_webapp_path";
	protected static final String SYS_PARAM_HTTP_WEBAPP_ACTIVE = "HTTP_webapp_active";
	protected static final String SYS_PARAM_HTTP_QUEUED_THREADPOOL = "HTTP_queued_threadpool";
	protected static final String SYS_PARAM_AUTH_LDAP = "AUTH_LDAP";
	protected static final String SYS_PARAM_LDAP_PROVIDER_URL = "LDAP_provider_url";
	protected static final String SYS_PARAM_LDAP_SECURITY_PROTOCOL = "LDAP_security_protocol";
	protected static final String SYS_PARAM_LDAP_SECURITY_AUTHENTICATION = "LDAP_security_authentication";
    /**
     * The HTTPS on/off, port and excluded-protocol keys start with HTTPS_, but the keystore,
     * truststore and password keys start with HTTP_. Their text must be used as written, not
     * rebuilt from the constant names.
     */
    protected static final String SYS_PARAM_HTTPS_WEBAPP_ACTIVE = "HTTPS_webapp_active";
    protected static final String SYS_PARAM_HTTPS_WEBAPP_PORT = "HTTPS_webapp_port";
    protected static final String SYS_PARAM_HTTPS_EXCLUDE_PROTOCOLS = "HTTPS_exclude_protocols";
    protected static final String SYS_PARAM_HTTPS_KEYSTORE = "HTTP_keystore";
    protected static final String SYS_PARAM_HTTPS_KEYSTORE_PASSWORD = "HTTP_keystore_password";
    protected static final String SYS_PARAM_HTTPS_TRUSTSTORE = "HTTP_truststore";
    protected static final String SYS_PARAM_HTTPS_TRUSTSTORE_PASSWORD = "HTTP_truststore_password";
	/**
	 * These are ten numbered table, column and folder triples, thirty keys in all, with the number
	 * inside each string. Building LINKDOC_table plus i for i from 1 to 10 yields the same keys;
	 * for example, i = 3 gives LINKDOC_table3.
	 */
	protected static final String SYS_PARAM_LINKDOC_TABLE1 = "LINKDOC_table1";
	protected static final String SYS_PARAM_LINKDOC_COLUMN1 = "LINKDOC_column1";
	protected static final String SYS_PARAM_LINKDOC_FOLDER1 = "LINKDOC_folder1";
	protected static final String SYS_PARAM_LINKDOC_TABLE2 = "LINKDOC_table2";
	protected static final String SYS_PARAM_LINKDOC_COLUMN2 = "LINKDOC_column2";
	protected static final String SYS_PARAM_LINKDOC_FOLDER2 = "LINKDOC_folder2";
	protected static final String SYS_PARAM_LINKDOC_TABLE3 = "LINKDOC_table3";
	protected static final String SYS_PARAM_LINKDOC_COLUMN3 = "LINKDOC_column3";
	protected static final String SYS_PARAM_LINKDOC_FOLDER3 = "LINKDOC_folder3";
	protected static final String SYS_PARAM_LINKDOC_TABLE4 = "LINKDOC_table4";
	protected static final String SYS_PARAM_LINKDOC_COLUMN4 = "LINKDOC_column4";
	protected static final String SYS_PARAM_LINKDOC_FOLDER4 = "LINKDOC_folder4";
	protected static final String SYS_PARAM_LINKDOC_TABLE5 = "LINKDOC_table5";
	protected static final String SYS_PARAM_LINKDOC_COLUMN5 = "LINKDOC_column5";
	protected static final String SYS_PARAM_LINKDOC_FOLDER5 = "LINKDOC_folder5";
	protected static final String SYS_PARAM_LINKDOC_TABLE6 = "LINKDOC_table6";
	protected static final String SYS_PARAM_LINKDOC_COLUMN6 = "LINKDOC_column6";
	protected static final String SYS_PARAM_LINKDOC_FOLDER6 = "LINKDOC_folder6";
	protected static final String SYS_PARAM_LINKDOC_TABLE7 = "LINKDOC_table7";
	protected static final String SYS_PARAM_LINKDOC_COLUMN7 = "LINKDOC_column7";
	protected static final String SYS_PARAM_LINKDOC_FOLDER7 = "LINKDOC_folder7";
	protected static final String SYS_PARAM_LINKDOC_TABLE8 = "LINKDOC_table8";
	protected static final String SYS_PARAM_LINKDOC_COLUMN8 = "LINKDOC_column8";
	protected static final String SYS_PARAM_LINKDOC_FOLDER8 = "LINKDOC_folder8";
	protected static final String SYS_PARAM_LINKDOC_TABLE9 = "LINKDOC_table9";
	protected static final String SYS_PARAM_LINKDOC_COLUMN9 = "LINKDOC_column9";
	protected static final String SYS_PARAM_LINKDOC_FOLDER9 = "LINKDOC_folder9";
	protected static final String SYS_PARAM_LINKDOC_TABLE10 = "LINKDOC_table10";
	protected static final String SYS_PARAM_LINKDOC_COLUMN10 = "LINKDOC_column10";
	protected static final String SYS_PARAM_LINKDOC_FOLDER10 = "LINKDOC_folder10";
	/**
	 * A single replace pair sits beside the ten triples; it has no number suffix, so there is one
	 * pair shared across them all.
	 */
	protected static final String SYS_PARAM_LINKDOC_REPLACE_STR = "LINKDOC_replace_str";
	protected static final String SYS_PARAM_LINKDOC_REPLACE_WITH = "LINKDOC_replace_with";	
    protected static final String SYS_PARAM_CRYSTAL_LOCATION = "CRYSTAL_location";
    /**
     * MB stays upper-case inside the key text, unlike the lower-case words of most keys, so the
     * key must be spelled with it.
     */
    protected static final String SYS_PARAM_FILEUPLOAD_MAX_SIZE_MB = "FILEUPLOAD_max_size_MB";
    protected static final String SYS_PARAM_FILEUPLOAD_FILETYPE_WHITELIST = "FILEUPLOAD_filetype_whitelist";
	/**
	 * SMTP keys cover the relay host and port, the originator, four receipt settings,
	 * authentication with a user name and password, SSL, TLS and a SASL realm. The network
	 * defaults section below gives most of them a default, but not the originator, TLS, the
	 * x-mailer name or the subject-column suppression key.
	 */
	protected static final String SYS_PARAM_SMTPMAILRELAY = "SMTP_mail_relay";
	protected static final String SYS_PARAM_SMTPMAILRELAYPORT = "SMTP_mail_relay_port";
	protected static final String SYS_PARAM_SMTPMAILORIGINATOR = "SMTP_mail_originator";
	protected static final String SYS_PARAM_SMTPMAILREADRECEIPT = "SMTP_mail_read_receipt";
	protected static final String SYS_PARAM_SMTPMAILRECEIPTTO = "SMTP_mail_receipt_to";
	protected static final String SYS_PARAM_SMTPMAILDELIVERYRECEIPT = "SMTP_mail_delivery_receipt";
	protected static final String SYS_PARAM_SMTPMAILSUCCESSRECEIPT = "SMTP_mail_success_receipt";
	protected static final String SYS_PARAM_SMTPMAILFAILURERECEIPT = "SMTP_mail_failure_receipt";
	protected static final String SYS_PARAM_SMTPUSEAUTH = "SMTP_use_auth";
	protected static final String SYS_PARAM_SMTPAUTHUSERNAME = "SMTP_auth_username";
	protected static final String SYS_PARAM_SMTPAUTHPASSWORD = "SMTP_auth_password";
	protected static final String SYS_PARAM_SMTPUSESSL = "SMTP_use_ssl";
	protected static final String SYS_PARAM_SMTPUSETLS = "SMTP_use_tls";
    protected static final String SYS_PARAM_SMTPSASLREALM = "SMTP_sasl_realm";
    protected static final String SYS_PARAM_SUPPRESS_EMAIL_COLUMN = "suppress_email_column";
    protected static final String SYS_PARAM_SUPPRESS_EMAIL_SUBJECT_COLUMN = "suppress_email_subject_column";
	/**
	 * Cache manager keys: a stale-check interval in minutes, a maximum size, and six staleness
	 * settings, one each for binary and text content in the general, session and admin areas.
	 */
	protected static final String SYS_PARAM_CACHESTALECHECKMINUTES = "CACHE_MANAGER_stale_check_minutes";
	protected static final String SYS_PARAM_CACHEMAXSIZE = "CACHE_MANAGER_max_size";
	protected static final String SYS_PARAM_CACHESTALEGENBINARY = "CACHE_MANAGER_stale_general_binary";
	protected static final String SYS_PARAM_CACHESTALEGENTEXT = "CACHE_MANAGER_stale_general_text";
	protected static final String SYS_PARAM_CACHESTALESESNBINARY = "CACHE_MANAGER_stale_session_binary";
	protected static final String SYS_PARAM_CACHESTALESESNTEXT = "CACHE_MANAGER_stale_session_text";
	protected static final String SYS_PARAM_CACHESTALEADMBINARY = "CACHE_MANAGER_stale_admin_binary";
	protected static final String SYS_PARAM_CACHESTALEADMTEXT = "CACHE_MANAGER_stale_admin_text";
	protected static final String SYS_PARAM_DEBUGCONSREPORTING = "DEBUG_verbose_console_reporting";
	protected static final String SYS_PARAM_HTTPADMDEFAULTOBJECT = "HTTP_admin_default_object";
	protected static final String SYS_PARAM_DEBUGDISABLEUSERPARSING = "DEBUG_disable_user_parsing";
	protected static final String SYS_PARAM_JOBSCHEDULERACTIVE = "JOB_SCHEDULER_active";
	protected static final String SYS_PARAM_JOBSCHEDULERSLEEP = "JOB_SCHEDULER_sleep";
	/**
	 * The same text is also held by SYS_PARAM_JOBSCHEDULERMAXJOBSEXECUTING a few lines below.
	 */
	protected static final String SYS_PARAM_JOBSCHEDULERMAXACTIVEJOBS = "JOB_SCHEDULER_max_jobs_executing";
	protected static final String SYS_PARAM_JOBSCHEDULERTRIGGERMINS = "JOB_SCHEDULER_trigger_minutes";
	protected static final String SYS_PARAM_JOBSCHEDULERMAXRETRIES = "JOB_SCHEDULER_max_retries";
	protected static final String SYS_PARAM_JOBSCHEDULERSTALEHRSJOBMESGS = "JOB_SCHEDULER_stale_hours_job_messages";
	/**
	 * This holds JOB_SCHEDULER_max_jobs_executing, exactly like
	 * SYS_PARAM_JOBSCHEDULERMAXACTIVEJOBS, so the two constant names read and write one and the
	 * same parameter.
	 */
	protected static final String SYS_PARAM_JOBSCHEDULERMAXJOBSEXECUTING = "JOB_SCHEDULER_max_jobs_executing";
	protected static final String SYS_PARAM_DEBUGREPLACEUNRECVARS = "DEBUG_replace_unrecognized_variables";
	/**
	 * The constant SYS_PARAM_SESSIONMAXINACTIVEMINUTES names minutes, but the key text is
	 * SESSION_max_inactivity with no unit, so the unit is fixed only by the code that reads it.
	 */
	protected static final String SYS_PARAM_INITIALSESSIONS = "SESSION_initial_sessions";
	protected static final String SYS_PARAM_SESSIONMAXINACTIVEMINUTES = "SESSION_max_inactivity";
	protected static final String SYS_PARAM_SESSIONCREATECHUNKSIZE = "SESSION_create_chunksize";
	/**
	 * There are six levels, 0 to 5, each with a message-count key and a stale-hours key, twelve
	 * keys in all. Each level number sits inside its string, so level 2 gives
	 * SYSLOG_max_level_2_messages and SYSLOG_stale_hours_level_2_messages.
	 */
	protected static final String SYS_PARAM_SYSLOGMAXLEVEL0MESSAGES = "SYSLOG_max_level_0_messages";
	protected static final String SYS_PARAM_SYSLOGMAXLEVEL1MESSAGES = "SYSLOG_max_level_1_messages";
	protected static final String SYS_PARAM_SYSLOGMAXLEVEL2MESSAGES = "SYSLOG_max_level_2_messages";
	protected static final String SYS_PARAM_SYSLOGMAXLEVEL3MESSAGES = "SYSLOG_max_level_3_messages";
	protected static final String SYS_PARAM_SYSLOGMAXLEVEL4MESSAGES = "SYSLOG_max_level_4_messages";
	protected static final String SYS_PARAM_SYSLOGMAXLEVEL5MESSAGES = "SYSLOG_max_level_5_messages";
	protected static final String SYS_PARAM_SYSLOGSTALELEVEL0HOURS = "SYSLOG_stale_hours_level_0_messages";
	protected static final String SYS_PARAM_SYSLOGSTALELEVEL1HOURS = "SYSLOG_stale_hours_level_1_messages";
	protected static final String SYS_PARAM_SYSLOGSTALELEVEL2HOURS = "SYSLOG_stale_hours_level_2_messages";
	protected static final String SYS_PARAM_SYSLOGSTALELEVEL3HOURS = "SYSLOG_stale_hours_level_3_messages";
	protected static final String SYS_PARAM_SYSLOGSTALELEVEL4HOURS = "SYSLOG_stale_hours_level_4_messages";
	protected static final String SYS_PARAM_SYSLOGSTALELEVEL5HOURS = "SYSLOG_stale_hours_level_5_messages";
	/**
	 * The constant speaks of a retry delay, but the key text is JOB_SCHEDULER_job_restart_delay;
	 * lookups see only the key text.
	 */
	protected static final String SYS_PARAM_JOBSCHEDULERJOBRETRYDELAY = "JOB_SCHEDULER_job_restart_delay";
	protected static final String SYS_PARAM_DEBUGALLERRORSTOCONSOLE = "DEBUG_errors_console_reporting";
	protected static final String SYS_PARAM_DEBUGJDBCTRACE = "DEBUG_jdbc_trace";
	protected static final String SYS_PARAM_DEFAULTLANGID = "DAEMON_default_language_id";
	/**
	 * There are ten SYSTEM_ keys: name, e-mail and phone for two contacts, plus company name, lab
	 * name, mailing address and phone.
	 */
	protected static final String SYS_PARAM_SYSADMINNAME = "SYSTEM_system_admin_name";
	protected static final String SYS_PARAM_SYSADMINEMAIL = "SYSTEM_system_admin_email";
	protected static final String SYS_PARAM_SYSADMINPHONE = "SYSTEM_system_admin_phone";
	protected static final String SYS_PARAM_LABMANAGERNAME = "SYSTEM_lab_manager_name";
	protected static final String SYS_PARAM_LABMANAGEREMAIL = "SYSTEM_lab_manager_email";
	protected static final String SYS_PARAM_LABMANAGERPHONE = "SYSTEM_lab_manager_phone";
	protected static final String SYS_PARAM_SYSLABCOMPANYNAME = "SYSTEM_lab_company_name";
	protected static final String SYS_PARAM_SYSLABNAME = "SYSTEM_lab_name";
	protected static final String SYS_PARAM_SYSLABMAILADDRESS = "SYSTEM_lab_mailing_address";
	protected static final String SYS_PARAM_SYSLABPHONE = "SYSTEM_lab_phone";
	/**
	 * User and group creation each have an initial count key and a chunk-size key, the same pair
	 * of settings that SESSION_initial_sessions and SESSION_create_chunksize give sessions.
	 */
	protected static final String SYS_PARAM_INITIALUSERCREATE = "USER_initial_users";
	protected static final String SYS_PARAM_USERCREATECHUNKSIZE = "USER_create_chunksize";
	protected static final String SYS_PARAM_INITIALGROUPCREATE = "GROUP_initial_groups";
	protected static final String SYS_PARAM_GROUPCREATECHUNKSIZE = "GROUP_create_chunksize";
	protected static final String SYS_PARAM_XMLWRITEINDENTS = "XML_write_indents";
	protected static final String SYS_PARAM_SYSLOGMAINTSLEEP = "SYSLOG_maint_sleep";
	protected static final String SYS_PARAM_SYSTEMKEY = "DAEMON_system_key";
	protected static final String SYS_PARAM_DAEMONSLEEP = "DAEMON_sleep";
	protected static final String SYS_PARAM_DEBUGDISABLEUSERCACHING = "DEBUG_disable_user_caching";
	protected static final String SYS_PARAM_DEBUGDISABLEADMPARSING = "DEBUG_disable_admin_parsing";
	protected static final String SYS_PARAM_SMTPXMAILERNAME = "SMTP_xmailer_name";
	protected static final String SYS_PARAM_DEBUGDISABLEADMINCACHING = "DEBUG_disable_admin_caching";
	/**
	 * These five constants lack the SYS_PARAM_ prefix in their names but hold keys in the same
	 * style. Their text, including the upper-case prefixes, must be used exactly as written.
	 */
	protected static final String SYS_SSO_DBCONN_ENABLED = "SSO_dbconn_enabled";
	protected static final String SYS_BCMRUNTIME_PW_OVERRIDE ="BCMRUNTIME_pw_override";
	protected static final String SYS_BCMADMIN_PW_OVERRIDE ="BCMADMIN_pw_override";
	protected static final String SYS_BCMUSERADMIN_PW_OVERRIDE ="BCMUSERADMIN_pw_override";
	protected static final String SYS_JSONRPC_CORS_ADDRESSES ="JSONRPC_CORS_addresses";
	
	//---------------------------
	//MetNet Parameters:
	//---------------------------
	protected static final String SYS_METNET_API_ADDRESS = "METNET_URL";
	/**
	 * The METNET_ keys are upper-case apart from METNET_LoginSleepHours, and their text differs
	 * from the constant names: SYS_METNET_API_ADDRESS holds METNET_URL and SYS_METNET_ORG_UID
	 * holds METNET_ORGID.
	 */
	protected static final String SYS_METNET_USERNAME = "METNET_USERNAME";
	protected static final String SYS_METNET_PASSWORD = "METNET_PASSWORD";
	protected static final String SYS_METNET_ORG_UID = "METNET_ORGID";
	protected static final String SYS_METNET_LOGIN_SLEEP_HOURS = "METNET_LoginSleepHours";
	
	//----------------------------------------------
	//System -> Variables:
	//----------------------------------------------
	protected static final String SYS_VAR_GETNEWSESSIONID = "mx_getNewSessionID";
	/**
	 * Variable names are mixed case and compared as written. Only the new-session variable carries
	 * the mx_ prefix, so mx_getNewSessionID and getSessionID do not differ by that prefix alone.
	 */
	protected static final String SYS_VAR_GETSESSIONID = "getSessionID";
	protected static final String SYS_VAR_GETZORDER = "getzOrder";
	protected static final String SYS_VAR_GETSESSIONHOME = "getSessionHome";
	protected static final String SYS_VAR_COLUMNNAME = "columnname";
	protected static final String SYS_VAR_DATA = "data";
	/**
	 * The report variables are camel-case words, reportTitle, subTitle and the rest, with no
	 * prefix; a lower-case reporttitle would be a different name.
	 */
	protected static final String SYS_VAR_REPORTTITLE = "reportTitle";
	protected static final String SYS_VAR_SUBTITLE = "subTitle";
	protected static final String SYS_VAR_NUMRECORDS = "numRecords";
	protected static final String SYS_VAR_REPORTDESC = "reportDescription";
	protected static final String SYS_VAR_REPORTNOTES = "reportNotes";
	protected static final String SYS_VAR_ASATTACHMENT = "asAttachment";
	protected static final String SYS_VAR_ASATTACHMENTBODY = "asAttachmentBody";

	//----------------------------------------------
	//Debugging -> System Properties:
	//----------------------------------------------
	protected static final String SYS_DEBUG_FILESEPARATOR = "fileseparator";
	/**
	 * These are lower-case names without dots, so they are not the JVM's own property keys such as
	 * java.version or os.name. A value for javaversion, for example, has to be stored under this
	 * name by whatever builds the debug list.
	 */
	protected static final String SYS_DEBUG_PATHSEPARATOR = "pathseparator";
	protected static final String SYS_DEBUG_LINESEPARATOR = "lineseparator";
	protected static final String SYS_DEBUG_JAVACLASSPATH = "javaclasspath";
	protected static final String SYS_DEBUG_JAVACLASSVERSION = "javaclassversion";
	protected static final String SYS_DEBUG_JAVAHOME = "javahome";
	protected static final String SYS_DEBUG_JAVAVENDOR = "javavendor";
	protected static final String SYS_DEBUG_JAVAVENDORURL = "javavendorurl";
	protected static final String SYS_DEBUG_JAVAVERSION = "javaversion";
	protected static final String SYS_DEBUG_OSARCH = "osarch";
	protected static final String SYS_DEBUG_OSNAME = "osname";
	protected static final String SYS_DEBUG_OSVERSION = "osversion";
	protected static final String SYS_DEBUG_USERACCOUNT = "useraccount";
	protected static final String SYS_DEBUG_USERHOME = "userhome";
	protected static final String SYS_DEBUG_ESCAPECHARACTER = "escapecharacter";
	protected static final String SYS_DEBUG_NUMPROCESSORS = "numprocessors";
	protected static final String SYS_DEBUG_FREEMEMORY = "freememory";
	protected static final String SYS_DEBUG_MAXMEMORY = "maxmemory";
	protected static final String SYS_DEBUG_TOTALMEMORY = "totalmemory";
    /**
     * This name is an abbreviation, develmode, unlike the spelled-out names around it and unlike
     * the --developmentmode switch text.
     */
    protected static final String SYS_DEBUG_DEVELOPMENTMODE = "develmode";
	protected static final String SYS_DEBUG_WORKINGDIRECTORY = "workingdirectory";
	protected static final String SYS_DEBUG_ADMINPAGESDIRECTORY = "adminpagesdirectory";
	protected static final String SYS_DEBUG_USERPAGESDIRECTORY = "userpagesdirectory";
	protected static final String SYS_DEBUG_PRODUCTVERSION = "productversion";
	protected static final String SYS_DEBUG_DEFAULTDAEMONLANGUAGE = "defaultdaemonlanguage";
	protected static final String SYS_DEBUG_SYSTEMDATEFORMAT = "systemdateformat";
	protected static final String SYS_DEBUG_STARTUPDATE = "startupdate";
	protected static final String SYS_DEBUG_EMERGENCYMEMORYLOCKDOWN = "emergencymemorylockdown";
	protected static final String SYS_DEBUG_GETADMINPAGESFROMDISK = "getadminpagesfromdisk";
	protected static final String SYS_DEBUG_GETUSERPAGESFROMDISK = "getuserpagesfromdisk";

	//----------------------------------------------
	//Messages -> Disk Output and Console Debugging
	//----------------------------------------------
	protected static final String MESSAGE_INITSTARTUP = "Initiating Daemon startup procedures...";
	/**
	 * This message writes languages.xml and phrases.xml into its own text instead of using
	 * FILENAME_LANGUAGESXML and FILENAME_PHRASESXML, so renaming those files leaves the message
	 * showing the old names.
	 */
	protected static final String MESSAGE_LANGERRORS = "Errors in languages.xml or phrases.xml prevent proper startup!";
	protected static final String MESSAGE_WILLTERMINATE = "METDaemon will now terminate...";
	protected static final String MESSAGE_OBTAINENVPARAMS = "Obtaining environmental parameters...";
	/**
	 * MESSAGE_EXECSTARTIN and MESSAGE_OBJECTFILENAMEREQUESTED end in a colon with no trailing
	 * space, like the error labels, so anything printed after them needs its own separator.
	 */
	protected static final String MESSAGE_EXECSTARTIN = "Execution starting in:";
	protected static final String MESSAGE_PARSEOPPARAMS = "Parsing operational parameters...";
	protected static final String MESSAGE_OPPARAMSNOTFOUND = "Operational parameters not found - defaults will be used";
	protected static final String MESSAGE_SETTINGXMLFILENAMES = "Setting Daemon XML filenames...";
	protected static final String MESSAGE_PRODUCTCOPYRIGHT = "Copyright 2023, Acme Metrology";
	protected static final String MESSAGE_ADDITIONALCOPYRIGHT = "Portions of this application are covered by additional copyrights.";
	protected static final String MESSAGE_VIEWCOPYRIGHT = "";
	protected static final String MESSAGE_OBJECTFILENAMEREQUESTED = "Object Filename Requested:";
	protected static final String MESSAGE_JOBREJECTED = "Job Rejected";

	//----------------------------------------------
	//Default -> New Objects in the Daemon:
	//----------------------------------------------
	protected static final String MESSAGE_SYSMAINTTASKNAME = "SysMaintTask";
	/**
	 * The system maintenance and support communications tasks each get a name, a description and
	 * notes here; the exception transmission task on the last line gets a name only.
	 */
	protected static final String MESSAGE_SYSMAINTDESCRIPTION = "System Maintenance Task";
	protected static final String MESSAGE_SYSMAINTNOTES = "This task performs system maintenance functions on a recurring basis";
	protected static final String MESSAGE_SPPRTSRVCSCOMMSTASKNAME = "SpprtSrvcsCommTask";
	protected static final String MESSAGE_SPPRTSRVCSCOMMSDESCRIPTION = "Support Services Communications Task";
	protected static final String MESSAGE_SPPRTSRVCSCOMMSNOTES = "This task communicates with support services (as allowed) on a recurring basis";
	protected static final String MESSAGE_TRANSMITLATESTEXCEPTIONTASKNAME = "TransmitLatestExceptionTask";

	//----------------------------------------------
	//Default -> Users
	//----------------------------------------------
	protected static final String SYS_USER_DEFAULTADMINUSERNAME = "admin";
	/**
	 * Default administrator account values. The user name here equals USERNAME_DAEMONADMIN near
	 * the top of the class, but as a separate literal, so changing one does not change the other.
	 */
	protected static final String SYS_USER_DEFAULTADMINPASSWD = "CHANGE_ME";
	protected static final String SYS_USER_DEFAULTADMINFIRSTNAME = "METDaemon";
	protected static final String SYS_USER_DEFAULTADMINLASTNAME = "Administrator";
	protected static final String SYS_USER_DEFAULTADMINEMAIL = "metdaemon.administrator@yourdomain.com";

	//----------------------------------------------
	//Default -> Network Configuration (e-mail)
	//----------------------------------------------
	protected static final String SYS_NETWORK_DEFAULTSMTPMAILRELAY = "localhost";
	/**
	 * All network defaults are strings, including port numbers and booleans, so each must be
	 * parsed like a configured value. 25 is the standard SMTP port.
	 */
	protected static final String SYS_NETWORK_DEFAULTSMTPMAILRELAYPORT = "25";
	/**
	 * The boolean defaults are lower-case true or false, the same text as TRUE and FALSE at the
	 * top of the class but written as separate literals.
	 */
	protected static final String SYS_NETWORK_DEFAULTSMTPMAILREADRECEIPT = "false";
	protected static final String SYS_NETWORK_DEFAULTSMTPMAILDELIVERYRECEIPT = "false";
	protected static final String SYS_NETWORK_DEFAULTSMTPMAILSUCCESSRECEIPT = "false";
	protected static final String SYS_NETWORK_DEFAULTSMTPMAILFAILURERECEIPT = "false";
	protected static final String SYS_NETWORK_DEFAULTSMTPRECEIPTTO = "";
	protected static final String SYS_NETWORK_DEFAULTSMTPAUTHUSERNAME = "";
	protected static final String SYS_NETWORK_DEFAULTSMTPAUTHPASSWORD = "";
	protected static final String SYS_NETWORK_DEFAULTSMTPUSEAUTH = "false";
	protected static final String SYS_NETWORK_DEFAULTSMTPUSESSL = "false";
	protected static final String SYS_NETWORK_DEFAULTSMTPSASLREALM = "";
	protected static final String SYS_NETWORK_DEFAULTSUPPRESSEMAILCOLUMN = "true";

	//----------------------------------------------
	//Default -> Network Configuration (HTTP Server)
	//----------------------------------------------
	protected static final String SYS_NETWORK_HTTP_WEBAPP_PORT = "80";
	/**
	 * 80 and 443 are the standard HTTP and HTTPS ports. On Unix-like systems, ports below 1024
	 * usually need elevated privileges to bind.
	 */
	protected static final String SYS_NETWORK_HTTP_WEBAPP_ACTIVE = "true";
	/**
	 * webapps is a relative path, so it resolves against the process's working directory or
	 * whatever base the caller supplies.
	 */
	protected static final String SYS_NETWORK_HTTP_WEBAPP_PATH = "webapps";
    protected static final String SYS_NETWORK_HTTP_QUEUED_THREADPOOL = "true";

    //----------------------------------------------
	//Default -> Network Configuration (HTTPS Server)
	//----------------------------------------------
    protected static final String SYS_NETWORK_HTTPS_WEBAPP_ACTIVE = "false";
    /**
     * HTTPS defaults to inactive while plain HTTP defaults to active, so a fresh configuration
     * serves only HTTP until HTTPS_webapp_active is set.
     */
    protected static final String SYS_NETWORK_HTTPS_WEBAPP_PORT = "443";
    protected static final String SYS_NETWORK_HTTPS_KEYSTORE_PASSWORD = "";
    protected static final String SYS_NETWORK_HTTPS_TRUSTSTORE_PASSWORD = "";
	
	//---------------------------------------------
	//Default -> Document Linking
	//---------------------------------------------
	protected static final String SYS_LINKDOC_TABLE1 = "";
	/**
	 * These are defaults for the ten LINKDOC triples, matching SYS_PARAM_LINKDOC_TABLE1 through
	 * FOLDER10 one for one by suffix. This section holds no default for LINKDOC_replace_str or
	 * LINKDOC_replace_with.
	 */
	protected static final String SYS_LINKDOC_COLUMN1 = "";
	protected static final String SYS_LINKDOC_FOLDER1 = "";
	protected static final String SYS_LINKDOC_TABLE2 = "";
	protected static final String SYS_LINKDOC_COLUMN2 = "";
	protected static final String SYS_LINKDOC_FOLDER2 = "";
	protected static final String SYS_LINKDOC_TABLE3 = "";
	protected static final String SYS_LINKDOC_COLUMN3 = "";
	protected static final String SYS_LINKDOC_FOLDER3 = "";
	protected static final String SYS_LINKDOC_TABLE4 = "";
	protected static final String SYS_LINKDOC_COLUMN4 = "";
	protected static final String SYS_LINKDOC_FOLDER4 = "";
	protected static final String SYS_LINKDOC_TABLE5 = "";
	protected static final String SYS_LINKDOC_COLUMN5 = "";
	protected static final String SYS_LINKDOC_FOLDER5 = "";
	protected static final String SYS_LINKDOC_TABLE6 = "";
	protected static final String SYS_LINKDOC_COLUMN6 = "";
	protected static final String SYS_LINKDOC_FOLDER6 = "";
	protected static final String SYS_LINKDOC_TABLE7 = "";
	protected static final String SYS_LINKDOC_COLUMN7 = "";
	protected static final String SYS_LINKDOC_FOLDER7 = "";
	protected static final String SYS_LINKDOC_TABLE8 = "";
	protected static final String SYS_LINKDOC_COLUMN8 = "";
	protected static final String SYS_LINKDOC_FOLDER8 = "";
	protected static final String SYS_LINKDOC_TABLE9 = "";
	protected static final String SYS_LINKDOC_COLUMN9 = "";
	protected static final String SYS_LINKDOC_FOLDER9 = "";
	protected static final String SYS_LINKDOC_TABLE10 = "";
	protected static final String SYS_LINKDOC_COLUMN10 = "";
	protected static final String SYS_LINKDOC_FOLDER10 = "";

	//----------------------------------------------
	//Crystal Reports Configuration
	//----------------------------------------------
	protected static final String SYS_CRYSTAL_LOCATION = "";
	
	//----------------------------------------------
	//Misc. System Defaults
	//----------------------------------------------
	protected static final String SYS_FORCE_UPPERCASE_ENTRY = "false";
	/**
	 * A count of megabytes held as text. Taking a megabyte as 1,048,576 bytes, 20 gives a limit of
	 * 20,971,520 bytes.
	 */
	protected static final String SYS_FILEUPLOAD_MAX_SIZE_MB = "20";
	/**
	 * A comma-separated list of eleven lower-case extensions with no spaces or dots, so splitting
	 * on a comma gives xml, rpt, txt and the rest exactly. A file named REPORT.PDF only matches
	 * pdf after its extension is lower-cased.
	 */
	protected static final String SYS_FILEUPLOAD_FILETYPE_WHITELIST = "xml,rpt,txt,doc,docx,xls,xlsx,zip,csv,pdf,png";
	
	//-------------------------------------------------------------
	//Support Server Connectivity Debug Settings:
	//--------------------------------------------------------------
    protected static final String SUPPORT_SERVER_SUPPORTSERVERADDRESS = "support.acmemetrology.example";

	//---------------------------------------------------
	//Database Support Flag Columns
	//---------------------------------------------------
    protected static final String SUPPORT_DBCOLUMN_ALLCOMMSINHIBIT = "all_comms_inhibit";
    /**
     * Database column names for two inhibit flags, one for all communications and one for
     * exception reporting.
     */
    protected static final String SUPPORT_DBCOLUMN_EXCEPTREPORTINHIBIT = "exception_reporting_inhibit";
    
	//-------------------------------------------------------------
	//Support Debugging Classes
	//--------------------------------------------------------------
    protected static final int SUPPORT_DEBUGCLASS_DAEMON = 0;
    /**
     * Debug class codes run from 0 to 2, three in all. Their names line up with the three debug
     * parameter roots among the XML element names.
     */
    protected static final int SUPPORT_DEBUGCLASS_OPERATIONAL = 1;
    protected static final int SUPPORT_DEBUGCLASS_JRE = 2;

    //----------------------------
    //Internet Protocols:
    //----------------------------
    protected static final String SYS_PROTOCOL_TCPIP = "tcpip";
    
	//------------------------------------------------------------------------------------------------------------
	//Admin Tasks:
	//------------------------------------------------------------------------------------------------------------
	protected static final int TASK_TASKTYPE_SYSMAINT = 0;
	/**
	 * Task type codes 0 to 3 are consecutive, then email notification jumps to 10000. Code
	 * assuming a dense range, such as an array indexed by type, would need 10001 slots.
	 */
	protected static final int TASK_TASKTYPE_DIAGTASK = 1;
	protected static final int TASK_TASKTYPE_CHECKSUPPORTSERVICES = 2;
	protected static final int TASK_TASKTYPE_TRANSMITLATESTEXCEPTION = 3;
	protected static final int TASK_TASKTYPE_EMAILNOTIFICATION = 10000;
	protected static final int TASK_SCHEDULETYPE_SINGLESHOT = 0;
	/**
	 * Schedule type codes run from 0 to 6, seven in all, without gaps; a new type can take 7 and
	 * leave existing codes unchanged.
	 */
	protected static final int TASK_SCHEDULETYPE_DAYMONTHLY = 1;
	protected static final int TASK_SCHEDULETYPE_DAYINTERVAL = 2;
	protected static final int TASK_SCHEDULETYPE_DAYSWEEKLY = 3;
	protected static final int TASK_SCHEDULETYPE_WEEKLYPERIODIC = 4;
	protected static final int TASK_SCHEDULETYPE_IMMEDIATE = 5;
	protected static final int TASK_SCHEDULETYPE_MINUTEINTERVAL = 6;
	//------------------------------------------------------------------------------------------------------------
	//License File:
	//------------------------------------------------------------------------------------------------------------
	protected static final String LICENSE_PRODUCT_SYSTEM = "DMN";
	/**
	 * Each product code is three characters: DMN, DM2, EMN and MX2.
	 */
	protected static final String LICENSE_PRODUCT_SYSTEM_V2 = "DM2";
	protected static final String LICENSE_PRODUCT_EMAILNOTIFICATION = "EMN";
	protected static final String LICENSE_PRODUCT_METROLOGYXPLORER2 = "MX2";
	/**
	 * Zero patterns fix field widths: eight digits for the serial number, two for the expiry year
	 * code and three for the seat count. Through DecimalFormat, serial 1234 becomes 00001234, year
	 * code 7 becomes 07 and 25 seats become 025.
	 */
	protected static final String LICENSE_FORMAT_SERIALNUMBER = "00000000";
	protected static final String LICENSE_FORMAT_EXPIREYEARCODE = "00";
	protected static final String LICENSE_FORMAT_NUMSEATS = "000";
	protected static final String LICENSE_VTC_NOEXPIRE = "A00";
	/**
	 * LICENSE_SEATS_UNLIMITED holds 000, the same text that a seat count of zero produces under
	 * LICENSE_FORMAT_NUMSEATS, so zero and unlimited are written identically.
	 */
	protected static final String LICENSE_SEATS_UNLIMITED = "000";

	//----------------------------------------------
	//Report Types:
	//----------------------------------------------
	protected static final int REPORT_REPORTTYPE_SQLQUERY = 0;
	/**
	 * Report type codes run from 0 to 3, four in all, and are distinct from the task and schedule
	 * codes only by use, since those ranges overlap numerically.
	 */
	protected static final int REPORT_REPORTTYPE_CRYSTAL = 1;
	protected static final int REPORT_REPORTTYPE_SQLTEMP = 2;
	protected static final int REPORT_REPORTTYPE_SQLLABEL = 3;
}
