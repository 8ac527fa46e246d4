package nz.zalmera;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * The WrapperDriver is a JDBC driver that delegates to other JDBC drivers.
 * 
 * The WrapperDriver is configured by a URL which is formatted as follows:
 * 
 * <pre>
 * example = jdbc:wrapper:[options]
 * options = option
 *         [";" option]*
 * option  = [key "=" [value]]
 * key     = "class" | "url" | "trace" | "timeout" | "printLength" | "items"
 *         | "tracefile" | other
 * trace   = [0-9]+
 * timeout = [0-9]+
 * other   = [a-zA-Z]+
 * value   = [^;]*
 * </pre>
 * 
 * Certain characters in the value may be encoded using '%' sequences: ' '
 * (%20), '=' (%3d or %3D), ';' (%3b or %3B), '%' (%25).
 * 
 * Example:
 * 
 * <pre>
 * example = &quot;jdbc:wrapper:trace=1;class=org.hsqldb.jdbcDriver;url=jdbc:hsqldb:hsql://localhost&quot;
 * </pre>
 * 
 * Meaning:
 * <ul>
 * <li><b>trace</b> is set to 1.</li>
 * <li><b>class</b> is set to "org.hsqldb.jdbcDriver".</li>
 * <li><b>url</b> is set to "jdbc:hsqldb:hsql://localhost".</li>
 * </ul>
 */
public class WrapperDriver implements Driver, DataSource {
    /**
     * The option key for the real JDBC URL.
     */
    static final String URL_KEY = "url";

    /**
     * The option key for the real JDBC driver class.
     */
    static final String CLASS_KEY = "class";

    /**
     * The option key for the JDBC trace information.
     */
    static final String TRACE_KEY = "trace";

    /**
     * The option key for the call timeout.
     */
    static final String TIMEOUT_KEY = "timeout";

    /**
     * The option key for the trace print length.
     */
    static final String PRINT_LENGTH_KEY = "printLength";

    /**
     * The option key for the maximum array length traced.
     */
    static final String MAX_ARRAY_KEY = "items";

    /**
     * The option key for the trace file.
     */
    static final String TRACE_FILE_KEY = "tracefile";

    /**
     * The major version of the WrapperDriver.
     */
    static final int MAJORVERSION = 1;

    /**
     * The minor version of the WrapperDriver.
     */
    static final int MINORVERSION = 0;

    /**
     * The URL prefix of the WrapperDriver.
     */
    static final String urlPrefix = "jdbc:wrapper:";

    /**
     * The set of real driver classes that have been loaded.
     */
    static final Set driverClasses = new HashSet();

    /**
     * The real driver class that will be delegated to.
     */
    static volatile Driver realDriver = null;

    /**
     * The default output for JDBC messages.
     */
    static final PrintWriter DEFAULT_OUTPUT = new PrintWriter(System.err, true);

    /**
     * The current output for JDBC messages.
     */
    static PrintWriter out = DEFAULT_OUTPUT;

    /**
     * The connection parameters for DataSources.
     */
    static Data connectionData = new Data();

    /**
     * The login timeout value
     */
    int loginTimeout = Integer.MAX_VALUE;

    /**
     * Register the WrapperDriver with the JDBC driver manager.
     */
    static {
        // Loading this class registers one instance with DriverManager. A failure becomes a
        // RuntimeException, so the class fails to initialize.
        try {
            DriverManager.registerDriver(new WrapperDriver());
        } catch (final SQLException e) {
            throw new RuntimeException("Can't register WrapperDriver: " + e);
        }
    }

    /**
     * The WrapperDriver.getMajorVersion() method.
     * 
     * @return if a real driver class is not loaded yet, @return 1, otherwise
     *         the result of @see java.sql.Driver#getMajorVersion .
     */
    public int getMajorVersion() {
        final int result;
        // realDriver stays null until connect has loaded a class named by a "class=" option.
        if (realDriver == null) {
            result = MAJORVERSION;
            Util.trace("wrapper getMajorVersion() -> " + MAJORVERSION);
        } else {
            final long key = Util.traceBegin("getMajorVersion()");
            result = realDriver.getMajorVersion();
            Util.traceEnd(key, String.valueOf(result));
        }
        return result;
    }

    /**
     * The WrapperDriver.getMinorVersion() method.
     * 
     * @return if a real driver class is not loaded yet, @return 0, otherwise
     *         the result of @see java.sql.Driver#getMinorVersion .
     */
    public int getMinorVersion() {
        final int result;
        if (realDriver == null) {
            result = MINORVERSION;
            Util.trace("wrapper getMinorVersion() -> " + MINORVERSION);
        } else {
            final long key = Util.traceBegin("getMinorVersion()");
            result = realDriver.getMinorVersion();
            Util.traceEnd(key, String.valueOf(result));
        }
        return result;
    }

    /**
     * The WrapperDriver.getPropertyInfo() method.
     * 
     * @return if a real driver class is not loaded yet, @return
     *         DriverPropertyInfo[0], otherwise the result of @see
     *         java.sql.Driver#getPropertyInfo .
     */
    public DriverPropertyInfo[] getPropertyInfo(final String url,
            final Properties info) throws SQLException {
        final DriverPropertyInfo[] result;
        if (realDriver == null) {
            result = new DriverPropertyInfo[0];
            Util.trace("wrapper getPropertyInfo() -> DriverPropertyInfo[0]");
        } else {
            final long key = Util.traceBegin("getPropertyInfo()");
            final Data data = parseUrl(url, info);
            final String realUrl = data == null ? url : data.options
                    .getProperty(URL_KEY, url);
            result = realDriver.getPropertyInfo(realUrl, info);
            // The end entry holds only the element count. Each non-null field is then traced on
            // its own line.
            Util.traceEnd(key, result == null ? "null" : String
                    .valueOf(result.length));
            final int length = result == null ? 0 : result.length;
            for (int i = 0; i < length; i++) {
                if (result[i].name != null) {
                    Util.trace("name[" + i + "] = " + result[i].name);
                }
                if (result[i].description != null) {
                    Util.trace("description[" + i + "] = "
                            + result[i].description);
                }
                if (result[i].value != null) {
                    Util.trace("value[" + i + "] = " + result[i].value);
                }
                Util.trace("required[" + i + "] = " + result[i].required);
                if (result[i].choices != null) {
                    Util.trace("choices[" + i + "] = String["
                            + result[i].choices.length + "]");
                    for (int j = 0; j < result[i].choices.length; j++) {
                        Util.trace("choices[" + i + "][" + j + "] = "
                                + result[i].choices[j]);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Return whether the given URL can be handled.
     */
    public boolean acceptsURL(final String url) {
        // Any URL with the "jdbc:wrapper:" prefix is accepted, even with nothing after it. Options
        // are checked only on connect.
        final boolean result = parseUrl(url, null) != null;
        Util.trace("WrapperDriver: accept url \"" + url + "\"? " + result);
        return result;
    }

    /**
     * Connect to the real driver using the configured URL.
     */
    public Connection connect(final String url, final Properties info)
            throws SQLException {

        Util.trace("WrapperDriver: url is \"" + url + '"');

        final Data data = parseUrl(url, info);
        if (data == null) {
            // Cannot handle ...
            return null;
        }

        // This is set before connecting, so a later DataSource.getConnection reuses these options
        // even if this connect throws.
        connectionData = data;
        return connect(data, info);
    }

    /**
     * Connect to the real driver using the given URL.
     */
    private WrapperConnection connect(final Data data, final Properties info)
            throws SQLException {

        // Re-assign 'out' according to the new file name
        final String outputFile;
        // "tracefile=-" switches output back to System.err. If the file cannot be opened, the
        // error is printed to the current output, which is kept.
        if ((outputFile = data.options.getProperty(TRACE_FILE_KEY)) != null) {
            try {
                if ("-".equals(outputFile)) {
                    out = DEFAULT_OUTPUT;
                } else {
                    final PrintWriter p = new RollingPrintWriter(outputFile);
                    if (out instanceof RollingPrintWriter) {
                        out.close();
                    }
                    out = p;
                }
            } catch (final IOException e) {
                e.printStackTrace(out);
            }
        }
        final String url = data.options.getProperty(URL_KEY);
        // Because options fall back to the info Properties, "url" may come from info instead of
        // the URL.
        if (url == null) {
            throw new WrapperException("Missing \"url=\" option.");
        }
        String className;
        if ((className = data.options.getProperty(CLASS_KEY)) != null) {
            // Load the class once: Store in a static Set.
            className = className.intern();
            // A class name is added before its load is tried, so each name is tried at most once
            // per JVM, and a failed load is never retried. Each newly loaded class replaces
            // realDriver.
            synchronized (driverClasses) {
                if (!driverClasses.contains(className)) {
                    driverClasses.add(className);
                    try {
                        // Get the driver of the class
                        Util.trace("Attempting to load class: " + className);
                        final Class driverClass = Class.forName(className);
                        realDriver = (Driver)driverClass.newInstance();

                        // If the class is from Sybase,
                        // install the Sybase message handler.
                        final Class sybase = Class
                                .forName("com.sybase.jdbc2.jdbc.SybDriver");
                        // If the Sybase class is absent, Class.forName throws and the catch
                        // swallows it. realDriver is already set by then, so it is kept.
                        if (sybase.isAssignableFrom(driverClass)) {
                            final Class handler = Class
                                    .forName(WrapperDriver.class.getPackage()
                                            .getName()
                                            + ".SybaseMessageHandler");
                            final Class sybMessageHandler = Class
                                    .forName("com.sybase.jdbcx.SybMessageHandler");
                            final Method method = realDriver.getClass()
                                    .getMethod("setMessageHandler",
                                            sybMessageHandler);
                            method.invoke(realDriver, handler.newInstance());
                        }
                    } catch (final Throwable t) {
                        // ignore
                    }
                }
            }
        }
        // Start the tracing thread
        final String traceValue;
        if ((traceValue = data.options.getProperty(TRACE_KEY)) != null) {
            try {
                // Values below 0 are clamped to 0. A value that is not a number leaves data.trace
                // as it was. The trace thread starts only for a level above 0.
                data.trace = Integer.parseInt(traceValue.trim());
                if (data.trace < 0) {
                    data.trace = 0;
                }
                if (data.trace > 0) {
                    Util.startTraceThread("Trace", data);
                }
            } catch (final NumberFormatException e) {
                // ignore
            }
        }
        // Create a connection via DriverManager
        Util.trace("WrapperDriver: Connecting to \"" + url + '"');
        // The connection itself comes from DriverManager using the inner URL, so any registered
        // driver that accepts that URL may serve it, not only realDriver.
        data.connection = new WrapperConnection(DriverManager.getConnection(
                url, info), data);
        return data.connection;
    }

    /**
     * The WrapperDriver.jdbcCompliant() method.
     * 
     * @return if a real driver class is not loaded yet, @return false,
     *         otherwise the result of @see java.sql.Driver#jdbcCompliant .
     */
    public boolean jdbcCompliant() {
        final boolean result;
        if (realDriver == null) {
            result = false;
            Util.trace("wrapper jdbcCompliant() -> false");
        } else {
            final long key = Util.traceBegin("jdbcCompliant()");
            result = realDriver.jdbcCompliant();
            Util.traceEnd(key, String.valueOf(result));
        }
        return result;
    }

    /**
     * Parse the URL components
     */
    private Data parseUrl(String url, final Properties defaults) {
        // Check if we can handle the URL
        if (url == null || !url.startsWith(urlPrefix)) {
            // Cannot handle ...
            return null;
        }
        // Can handle ...
        url = url.substring(urlPrefix.length());
        final Data data = new Data();
        // Keys missing from the URL are looked up in the caller's Properties.
        data.options = new Properties(defaults);
        // Parse all URL parameters.
        final StringTokenizer urlOptions = new StringTokenizer(url, ";");
        // Syntax: example =
        // "jdbc:wrapper:trace=1;class=org.hsqldb.jdbcDriver;url=jdbc:hsqldb:hsql://localhost"
        // So: ";" option #1 ";" option #2 ";" option #3 ....
        while (urlOptions.hasMoreTokens()) {
            // ";" option #n
            final String option = urlOptions.nextToken();
            // The split is at the first '=', so a value may hold further '=' characters. Only the
            // value is decoded, not the key.
            int split = option.indexOf('=');
            final String key, value;
            if (split == -1) {
                // option #n has no "="
                key = option;
                value = "";
            } else {
                // option #n has a "="
                key = option.substring(0, split);
                value = decode(option.substring(split + 1));

            }
            // StringTokenizer skips empty tokens between ';' characters. A repeated key keeps
            // every pair in optionList, but the last value wins in options.
            data.optionList.add(new StringPair(key, value));
            data.options.setProperty(key, value);
        }
        return data;
    }

    /**
     * Decode '%' hex sequences in an option value.
     */
    private static String decode(final String value) {
        if (value == null) {
            return value;
        }
        final int percent = value.indexOf('%');
        if (percent == -1) {
            return value;
        }
        final StringBuffer sb = new StringBuffer(value.length());
        sb.append(value.substring(0, percent));
        final char[] v = value.substring(percent).toCharArray();
        for (int i = 0; i < v.length; i++) {
            final int left, right;
            // getNumericValue maps 0-9 to 0-9 and a-f or A-F to 10-15. Larger results, such as 16
            // for 'g', or -1 fail the test, so a bad sequence is copied through unchanged.
            if (v[i] == '%'
                    && i + 2 < v.length
                    && (left = Character.getNumericValue(v[i + 1])) >= 0
                    && left <= 15
                    && (right = Character.getNumericValue(v[i + 2])) >= 0
                    && right <= 15) {
                // For example, "%3d" gives (3 << 4) + 13 = 61, which is '='.
                sb.append((char)((left << 4) + right));
                i += 2;
            } else {
                sb.append(v[i]);
            }
        }
        return sb.toString();
    }

    /**
     * The DataSource.getConnection() method.
     */
    public Connection getConnection() throws SQLException {
        final WrapperConnection result;
        final long key = connectionData.trace >= 1 ? Util
                .traceBegin("DataSource.getConnection()") : 0;
        try {
            // This fails until connect(String, Properties) has stored parsed options in
            // connectionData.
            if (connectionData.options == null) {
                throw new SQLException(
                        "Cannot call DataSource.getConnection() now:"
                                + " No JDBC parameters set up");
            }
            // Each DataSource connection gets its own copy, so its connection and trace level do
            // not overwrite the shared data. Empty Properties means only the URL options apply.
            result = connect(connectionData.copy(), new Properties());
            if (connectionData.trace >= 1) {
                Util.traceEnd(key, result.prefix);
            }
        } catch (final SQLException e) {
            if (connectionData.trace >= 1) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        return result;
    }

    /**
     * The DataSource.getConnection() method.
     */
    public Connection getConnection(final String user, final String password)
            throws SQLException {
        final WrapperConnection result;
        final long key = connectionData.trace >= 1 ? Util
                .traceBegin("DataSource.getConnection(" + user + ", ********)")
                : 0;
        try {
            if (connectionData.options == null) {
                throw new SQLException(
                        "Cannot call DataSource.getConnection() now:"
                                + " No JDBC parameters set up");
            }
            final Properties info = new Properties();
            if (user != null) {
                // Properties rejects null keys and values, so absent credentials are left out
                // rather than stored.
                info.put("user", user);
            }
            if (password != null) {
                info.put("password", password);
            }
            result = connect(connectionData.copy(), info);
            if (connectionData.trace >= 1) {
                Util.traceEnd(key, result.prefix);
            }
        } catch (final SQLException e) {
            if (connectionData.trace >= 1) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        return result;
    }

    /**
     * Return the current output for JDBC messages.
     */
    public PrintWriter getLogWriter() throws SQLException {
        if (connectionData.trace >= 1) {
            Util.trace("DataSource.getLogWriter() -> "
                    + (out == DEFAULT_OUTPUT ? "System.err" : out.getClass()
                            .getName()));
        }
        return out;
    }

    /**
     * Set the current output for JDBC messages.
     */
    public void setLogWriter(PrintWriter out) throws SQLException {
        final String line;
        if (connectionData.trace >= 1) {
            line = "DataSource.setLogWriter("
                    + (out == null ? "null => System.err" : out.getClass()
                            .getName()) + ')';
        } else {
            line = null;
        }
        // The same line is traced before and after the writer is replaced.
        if (line != null) {
            Util.trace(line);
        }
        if (out == null) {
            // A null writer restores System.err output.
            out = DEFAULT_OUTPUT;
        }
        WrapperDriver.out = out;
        if (line != null) {
            Util.trace(line);
        }
    }

    /**
     * Set the current login timeout.
     */
    public void setLoginTimeout(final int seconds) throws SQLException {
        if (connectionData.trace >= 1) {
            Util.trace("DataSource.setLoginTimeout(" + seconds + ')');
        }
        // The login timeout is kept per instance, while the trace output and connectionData are
        // static and shared.
        loginTimeout = seconds;
    }

    /**
     * Get the current login timeout.
     */
    public int getLoginTimeout() throws SQLException {
        if (connectionData.trace >= 1) {
            Util.trace("DataSource.getLoginTimeout() -> " + loginTimeout);
        }
        return loginTimeout;
    }

    // JDBC 4 methods

    /**
     * The real driver's parent logger.
     */
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        if (realDriver == null) {
            throw new SQLFeatureNotSupportedException("No driver class loaded yet");
        }
        return realDriver.getParentLogger();
    }

    public boolean isWrapperFor(final Class<?> iface) {
        return iface.isInstance(this);
    }

    public <T> T unwrap(final Class<T> iface) throws SQLException {
        if (!isWrapperFor(iface)) {
            throw new SQLException("Not a wrapper for " + iface.getName());
        }
        return iface.cast(this);
    }
}
