/*
 * Registers a JDBC driver for two URL prefixes, but only once its native library has loaded and
 * reported the expected major version. Any setup SQLException is kept in driverInitException so
 * that connect reports it. connect rewrites a bare jdbc:odbc: DSN into dsn= form. It then either
 * opens a new native connection from that string, with user and password appended, or joins
 * existing native handles read as hex numbers from a jdbc:joinodbc: URL. It finally hands the
 * Properties to IConnection.setAttributes. The calendarize helpers rebuild date and time values in
 * a caller's Calendar.
 */
package welredex.ml.jdbcodbc;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Properties;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

public final class IDriver implements java.sql.Driver {

    /**
     * These values must match the positions in PROTOCOL_PREFIX, because connect switches on the
     * index that protocolNumber returns.
     */
    private static final int PREFIX_JOIN_CONN = 0;
    private static final int PREFIX_NEW_CONN = 1;
    // Recognized parms in URL for JoinODBC stuff.
    private static final String LONG_HEX_PARM_START = ":0x";

    private static final String PROTOCOL_PREFIX[] = {
        "jdbc:joinodbc:",
        "jdbc:odbc:",
    };

    static Class iResourceClass;

    private static SQLException driverInitException = null;
    /**
     * Static initializers run in textual order, so iResourceClass is still null here and loadClass
     * always runs. If IResource is missing, the resulting NoClassDefFoundError fails class
     * initialization before the static block starts.
     */
    private static Class resourceClass = iResourceClass != null ?
                                         iResourceClass :
                                         (iResourceClass = loadClass("welredex.ml.jdbcodbc.IResource"));

    //--------------------------static block-----------------------------------

    static {
        try {
            try {
                // If the first library fails to load, the second is tried, and if both fail the
                // first error is rethrown. UnsatisfiedLinkError is an Error, not an Exception, so
                // it escapes the catch below and class initialization fails instead of setting
                // driverInitException.
                System.loadLibrary("dbjodbc8");
            }
            catch (UnsatisfiedLinkError e) {
                try {
                    System.loadLibrary("mljodbc8");
                }
                catch (UnsatisfiedLinkError e1) {
                    throw e;
                }
            }

            int majorVersion = getNativeLibraryMajorVersion();
            int expectedNativeLibraryMajorVersion = 1;

            // A version mismatch is caught below and stored, which leaves the driver unregistered
            // and skips initEnv.
            if (majorVersion != expectedNativeLibraryMajorVersion) {
                throw new SQLException(IResource.getString("MAJOR_VERSION_MISMATCH", String.valueOf(expectedNativeLibraryMajorVersion), String.valueOf(majorVersion)));
            }

            DriverManager.registerDriver(new IDriver());
        }
        catch (Exception e) {
            if (e instanceof SQLException) {
                driverInitException = (SQLException)e;
            }
            else {
                driverInitException =
                    new SQLException(IResource.getString("DRIVER_INIT_FAILED",
                                         e.toString() + " : " + e.getMessage()));
                driverInitException.fillInStackTrace();
            }
        }
        // initEnv runs only after loading, the version check and registration have all succeeded.
        if (driverInitException == null) {
            initEnv();
        }
    }

    /**
     * Rethrows the same stored exception instance on every call, so each failed connect reports
     * the original cause.
     */
    public static void throwIfDriverInitFailed() throws SQLException {
        if(driverInitException != null) {
            throw driverInitException;
        }
    }

    //-------------------------some private methods---------------------------

    private int protocolNumber(String url) {
        for(int i=0;i<PROTOCOL_PREFIX.length;i++) {
            if(url.startsWith(PROTOCOL_PREFIX[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For "jdbc:joinodbc::0x1a:0x2b", num 1 finds ":0x" at offset 14 and reads up to the next
     * marker, giving "1a", which is 26. num 2 gives "2b", which is 43. num 3 finds no third marker
     * and returns 0. Text that is not hex throws INVALID_HDBC carrying the whole URL.
     */
    private long extractLongParm(String url, int num) throws SQLException {
        int parmStart = -1;
        for(int i=0;i<num;i++) {
            parmStart =
                url.indexOf(LONG_HEX_PARM_START, parmStart + 1);
            if(parmStart == -1) {
                return 0;
            }
        }
        parmStart += LONG_HEX_PARM_START.length();
        int parmEnd = url.indexOf(LONG_HEX_PARM_START, parmStart);
        if(parmEnd < 0) {
            parmEnd = url.length();
        }
        String parm = url.substring(parmStart, parmEnd);
        long numParm;
        try {
            numParm = Long.parseLong(parm, 16);
        }
        catch(NumberFormatException e) {
            throw new SQLException(IResource.getString("INVALID_HDBC",url));
        }
        return numParm;
    }        

    //---------------------native methods-------------------------------------

    public static native int getNativeLibraryMajorVersion();
    public static native int getNativeLibraryMinorVersion();
    private static native IConnection joinODBCConnection(long nEnv,
                                                         long nhdbc,
                                                         long driverManagerFlag)
        throws SQLException;
    private static native IConnection makeODBCConnection(String dsn, String url)
        throws SQLException;
    private static native void  initEnv();
    public  static native void  finiEnv();

    //-----------------------public methods-----------------------------------
  
    public boolean acceptsURL(String url) {
        // Only the prefix is checked, so a URL with no DSN or no handles is still accepted here.
        return protocolNumber(url) >= 0;
    }
  
    public Connection connect(String url, Properties info)
        throws SQLException {
        throwIfDriverInitFailed();

        // "jdbc:odbc:abc" becomes "jdbc:odbc:dsn=abc". "jdbc:odbc:a;b=c" has ';' before '=', so it
        // becomes "jdbc:odbc:dsn=a;b=c". "jdbc:odbc:dsn=x;uid=u" is left unchanged. substring(10)
        // skips the ten characters of "jdbc:odbc:". url must be non-null.
        if(url.startsWith("jdbc:odbc:")) {
            // check value after "jdbc:odbc:" -- if it has no '=', or has a ';'
            // before the first '=', it is a bare dsn value, else dsn arguments
            String dsnOrDsnArg = url.substring(10);
            int   foundEquals    = dsnOrDsnArg.indexOf('=');
            boolean bareDsn     = false;
            if (foundEquals == -1)
                bareDsn = true;
            else {
                int   firstSemicolon    = dsnOrDsnArg.indexOf(';');
                if ((firstSemicolon != -1) && (firstSemicolon < foundEquals))
                    bareDsn = true;
            }
            if (bareDsn) 
                url = "jdbc:odbc:dsn=" + dsnOrDsnArg;
        }

        IConnection cn = null;

        switch(protocolNumber(url)) {
        case PREFIX_NEW_CONN:
            String dsn = url.substring(PROTOCOL_PREFIX[PREFIX_NEW_CONN].length());
            if (info != null) {
                Object user = info.get("user");
                Object password = info.get("password");
                // user and password are appended to the connection string here. setAttributes
                // later skips those two keys, so this is the only way they reach native code.
                if (user != null) {
                    dsn += ";uid=" + user.toString();
                }
                if (password != null) {
                    dsn += ";pwd=" + password.toString();
                }
            }
            cn = makeODBCConnection(dsn, url);
            break;
        case PREFIX_JOIN_CONN:
            long nEnv = extractLongParm(url, 1);
            // A missing or zero environment handle returns null, the JDBC way of declining a URL.
            // Missing second and third parameters become 0 and are passed on as they are.
            if(nEnv == 0) {
                return null;
            }
            long nHdbc = extractLongParm(url, 2);
            long oldJdbcOdbc = extractLongParm(url, 3);
            cn = joinODBCConnection(nEnv, nHdbc, oldJdbcOdbc);
            break;
        case -1:
            return null;
        default:
            break;
        }

        // set the connection attribute according to the property passed in
        cn.setAttributes(info);
        return cn;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
        throws SQLException {
        // Returns null rather than an empty array, so callers must check for null before
        // iterating.
        return null;
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    // Calendarize the default-calendarized
    // date / time objects
    public static Date calendarize(Date d, Calendar cal) {
	// Each calendarize overload returns null for null, overwrites cal's time, and rebuilds the
	// value from cal's fields. The Timestamp form rounds nanos to the nearest millisecond, the
	// same way ICallableStatement.getTimestamp does.
	if (d == null)
	    return null;
	cal.setTime(d);
	return new Date(cal.get(Calendar.YEAR) - 1900,
			cal.get(Calendar.MONTH),
			cal.get(Calendar.DAY_OF_MONTH));
    }

    public static Time calendarize(Time t, Calendar cal) {
	if (t == null)
	    return null;
	cal.setTime(t);
	return new Time(cal.get(Calendar.HOUR_OF_DAY),
			cal.get(Calendar.MINUTE),
			cal.get(Calendar.SECOND));
    }

    public static Timestamp calendarize(Timestamp ts,
                                 Calendar cal) {
	if (ts == null)
	    return null;
	cal.setTime(ts);
	// The Calendar does not have an analog of getNanos, so at 
	// least set Calendar milliseconds based on the value of
        // the timestamp's getNanos (we'll take the milliseconds 
        // to the nearest integer)
        cal.set(Calendar.MILLISECOND, (int) ((float) ts.getNanos() / 1e6 + .5));
	return new Timestamp(cal.get(Calendar.YEAR) - 1900,
			     cal.get(Calendar.MONTH),
			     cal.get(Calendar.DAY_OF_MONTH),
			     cal.get(Calendar.HOUR_OF_DAY),
			     cal.get(Calendar.MINUTE),
			     cal.get(Calendar.SECOND),
			     cal.get(Calendar.MILLISECOND) * 1000000);
    }
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so static field
     * initializers can call this without a try block.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // JDBC 3 and 4 methods, not yet implemented by the bridge
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        // Throws the SQLFeatureNotSupportedException subtype, because the interface declares only
        // that exception for this method.
        throw new SQLFeatureNotSupportedException(IResource.getString("NYI"));
    }
}
