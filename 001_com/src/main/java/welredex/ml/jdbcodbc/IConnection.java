package welredex.ml.jdbcodbc;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.SQLClientInfoException;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Struct;
import java.util.concurrent.Executor;

/**
 * JDBC connection backed by a native handle. It also holds the date, time and timestamp formats
 * and the strings read as boolean true.
 */
public final class IConnection extends INative implements java.sql.Connection {

    private Map typeMap;
    private DateFormat dateFormat;
    private DateFormat timeFormat;
    private DateFormat timestampFormat;
    private SimpleDateFormat simpleFormat;
    /**
     * Entries are matched exactly after trimming, so case matters: "TRUE" and "true" count, "True"
     * does not.
     */
    private Vector trueStrings;

    /**
     * These pattern strings drive only formatDate, formatTime and formatTimestamp with numeric
     * arguments. Parsing and formatting of objects use the DateFormat fields instead.
     */
    private String dateFormatString = "yyyy-MM-dd";
    private String timeFormatString = "HH:mm:ss";
    private String timestampFormatString = "yyyy-MM-dd HH:mm:ss.SSS";

    private IConnection(long nhandle) {
        super(nhandle);
        this.nhandle = nhandle;
        typeMap = null; // map of user-defined types

        // Set date parsing and formatting to locale's default.
        dateFormat = DateFormat.getDateInstance();
        timeFormat = DateFormat.getTimeInstance();
        timestampFormat = DateFormat.getDateTimeInstance();

        // SimpleDateFormat for converting DateFormats to Strings
        simpleFormat = new SimpleDateFormat();

        trueStrings = new Vector(3);
        trueStrings.add("1");
        trueStrings.add("true");
        trueStrings.add("TRUE");
    }
    protected synchronized native void nFree();
    public native void clearWarnings() throws SQLException;
    public native void close() throws SQLException;
    public native void commit() throws SQLException;
    public native Statement createStatement() throws SQLException;
    public native Statement createStatement(int resultSetType,
                                            int resultSetConcurrency)
        throws SQLException;
    public native boolean getAutoCommit() throws SQLException;
    public native String getCatalog() throws SQLException;
    public native DatabaseMetaData getMetaData() throws SQLException;
    public native int getTransactionIsolation() throws SQLException;
    public Map getTypeMap() throws SQLException {
        return typeMap;
    }
    public native SQLWarning getWarnings() throws SQLException;
    public native boolean isClosed() throws SQLException;
    public native boolean isReadOnly() throws SQLException;
    public native String nativeSQL(String str) throws SQLException;
    public CallableStatement prepareCall(String str) throws SQLException {
        return nativePrepareCall(str, IStatement.isSelectStatement(str));
    }
    public CallableStatement prepareCall(String str, int resultSetType,
                                         int resultSetConcurrency)
        throws SQLException {
        return nativePrepareCall(str,
                                 IStatement.isSelectStatement(str),
                                 resultSetType,
                                 resultSetConcurrency);
    }
    public PreparedStatement prepareStatement(String str) throws SQLException {
        return nativePrepareStatement(str, IStatement.isSelectStatement(str));
    }
    public PreparedStatement prepareStatement(String str, int resultSetType,
                                              int resultSetConcurrency)
        throws SQLException {
        return nativePrepareStatement(str,
                                      IStatement.isSelectStatement(str),
                                      resultSetType, resultSetConcurrency);
    }
    public native void rollback() throws SQLException;
    public native void setAutoCommit(boolean bool) throws SQLException;
    public native void setCatalog(String str) throws SQLException;
    public native void setReadOnly(boolean bool) throws SQLException;
    public native void setTransactionIsolation(int i) throws SQLException;
    public void setTypeMap(Map map) throws SQLException {
        typeMap = map;
    }
    public native String getStrAttr(int i) throws SQLException;
    public native int getNumAttr(int i) throws SQLException;
    public native void setAttribute(int i, String str) throws SQLException;
    /**
     * licpwd and licfile map to fixed attribute ids. The three format names replace the pattern
     * strings. user and password are skipped. Any other name must parse as an integer attribute
     * id; names that do not are silently ignored. A null Properties does nothing.
     */
    public void setAttributes(Properties p) throws SQLException {
        if (p == null)
            return;
        String propName, propVal;
        int conn_property;
        Enumeration it = p.propertyNames();
        while (it.hasMoreElements()) {
            propName = (String)it.nextElement();
            try {  // Attempt to interpret property name as an integer
                if (propName.equals("licpwd")) {
                    conn_property = 1042;
                }
                else if (propName.equals("licfile")) {
                    conn_property = 1041;
                }
                else if (propName.equals("timeFormat")) {
                    timeFormatString = p.getProperty(propName);
                    continue;
                }
                else if (propName.equals("dateFormat")) {
                    dateFormatString = p.getProperty(propName);
                    continue;
                }
                else if (propName.equals("timestampFormat")) {
                    timestampFormatString = p.getProperty(propName);
                    continue;
                }
                else if (propName.equals("user") 
                      || propName.equals("password"))
                    continue;
                else 
                    conn_property = Integer.valueOf(propName).intValue();
            }
            catch (NumberFormatException e) {
                // Ignore case where propName is not an integer.
                continue;
            }
            propVal = p.getProperty(propName);
            setAttribute(conn_property, propVal);
        }
    }
    /**
     * Allows the user to set the date format to anything they desire.
     */
    public void setDateFormat(DateFormat df) {
        dateFormat = df;
    }

    /**
     * Allows the user to set the time format to anything they desire.
     */
    public void setTimeFormat(DateFormat df) {
        timeFormat = df;
    }

    /**
     * Allows the user to set the timestamp format to anything they desire.
     */
    public void setTimestampFormat(DateFormat df) {
        timestampFormat = df;
    }

    /**
     * Returns the current date format in use.
     */
    public DateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Returns the current time format in use.
     */
    public DateFormat getTimeFormat() {
        return timeFormat;
    }

    /**
     * Returns the current timestamp format in use.
     */
    public DateFormat getTimestampFormat() {
        return timestampFormat;
    }

    /*
     * In the following three functions we set the 
     * return value to be the date / time as returned in
     * the DateFormat object's Calendar instead of
     * returning the date or time directly because
     * some formats - like the time format "ss" -
     * can be used for parsing the time without 
     * specifying required information (for example, hour)
     * case in which using the date will not capture the full
     * semantics intended.
     */
    public Calendar parseDate(String date) throws ParseException {
        // The returned Calendar is the format's own instance. Every later parse or formatDate call
        // overwrites it, so callers must copy it to keep the value.
        java.util.Date d = dateFormat.parse(date);
        dateFormat.getCalendar().setTime(d);
        return dateFormat.getCalendar();
    }

    public Calendar parseTime(String time) throws ParseException {
        java.util.Date d = timeFormat.parse(time);
        timeFormat.getCalendar().setTime(d);
        return timeFormat.getCalendar();
    }

    public Calendar parseTimestamp(String timestamp) throws ParseException {
        // Unlike the other two parsers, this ignores the timestamp format; the string must be in
        // Timestamp.valueOf form, yyyy-mm-dd hh:mm:ss[.fffffffff], or an IllegalArgumentException
        // is thrown.
        timestampFormat.getCalendar().setTime(Timestamp.valueOf(timestamp));
        return timestampFormat.getCalendar();
    }

    /**
     * Formats the given (year, month, day) using the 
     * configured date format string.
     * @param year
     * @param month
     * @param day
     * @return the formatted date
     */
    public String formatDate(int year, int month, int day) {
        // month is zero-based as in Calendar, so 0 is the first month. Hour and smaller fields
        // keep whatever the shared calendar last held; the default pattern does not show them.
        Calendar cal = dateFormat.getCalendar();
        cal.set(year, month, day);
        // The pattern is applied on every call, so a format string changed through setAttributes
        // takes effect on the next call.
        simpleFormat.applyPattern(dateFormatString);
        return simpleFormat.format(cal.getTime());
    }

    /**
     * Formats the given (hh, mm, ss) using the
     * configured time format string.
     * @param hh
     * @param mm
     * @param ss
     * @return the formatted time
     */
    public String formatTime(int hh, int mm, int ss) {
        Calendar cal = timeFormat.getCalendar();
        // Year, month and day are set to 0, so only the time fields carry meaning; the default
        // HH:mm:ss pattern shows only those.
        cal.set(0,0,0, hh, mm, ss);
        simpleFormat.applyPattern(timeFormatString);
        return simpleFormat.format(cal.getTime());
    }

    /**
     * Formats the given (year, month, day, hour, minute, second, nanosecond) 
     * using the configured timestamp format string.
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     * @param second
     * @param nanosecond
     * @return the formatted timestamp
     */
    public String formatTimestamp(int year, int month, int day,
                                  int hour, int minute, int second, int nanosecond) {
        Calendar cal = timestampFormat.getCalendar();
        cal.set(year, month, day, hour, minute, second);
        cal.set(Calendar.MILLISECOND, nanosecond / 1000000);
        simpleFormat.applyPattern(timestampFormatString);
        return simpleFormat.format(cal.getTime());
    }

    /**
     * Uses the DateFormat object, not the configured pattern string.
     */
    public String formatDate(Object date) {
        return dateFormat.format(date);
    }
    public String formatTime(Object time) {
        return timeFormat.format(time);
    }

    public String formatTimestamp(Object timestamp) {
        return timestampFormat.format(timestamp);
    }

    /**
     * Returns whether or not the given string indicates
     * boolean TRUE.
     * @param str the string to check for TRUE
     * @return whether or not the given string indicates TRUE
     */
    public boolean isTrue(String str) {
        // str must not be null.
        return trueStrings.contains(str.trim());
    }

    /**
     * Adds the given string to the list of Strings that 
     * interpret as boolean TRUE.
     * @param trueString the string to add to the list
     */
    public void addTrueString(String trueString) {
        // Duplicates are allowed; removeTrueString removes only the first equal entry, so a string
        // added twice stays true after one removal.
        trueStrings.add(trueString);
    }

    /**
     * Removes the given string from the list of strings that
     * are interpreted as boolean TRUE.
     * @param trueString the string to remove from the list
     */
     public void removeTrueString(String trueString) {
         trueStrings.removeElement(trueString);
     }

    public native void setDefaultFetchSize(int fetchSize);
    public native void setAllowTransactionControl(boolean allow);
    public native long getODBCHandle();
    public native CallableStatement nativePrepareCall(String s, boolean b)
        throws SQLException;
    public native CallableStatement nativePrepareCall(String s, boolean b,
                                                      int resultSetType,
                                                      int resultSetConcurrency)
        throws SQLException;
    public native PreparedStatement nativePrepareStatement(String s, boolean b)
        throws SQLException;
    public native PreparedStatement nativePrepareStatement(String s, boolean b,
                                                           int resultSetType,
                                                           int resultSetConcurrency)
        throws SQLException;

    // JDBC 3 and 4 methods, not yet implemented by the bridge
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public boolean isValid(int timeout) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public int getHoldability() throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public int getNetworkTimeout() throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public String getClientInfo(String name) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public String getSchema() throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Blob createBlob() throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Clob createClob() throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public NClob createNClob() throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public SQLXML createSQLXML() throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Savepoint setSavepoint() throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Savepoint setSavepoint(String name) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Properties getClientInfo() throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void abort(Executor executor) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void rollback(Savepoint savepoint) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        throw new SQLClientInfoException(IResource.getString("NYI"), null);
    }
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        throw new SQLClientInfoException(IResource.getString("NYI"), null);
    }
    public void setHoldability(int holdability) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setSchema(String schema) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
}
