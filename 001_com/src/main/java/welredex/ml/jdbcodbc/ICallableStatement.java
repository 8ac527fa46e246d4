/*
 * Implements the JDBC CallableStatement on top of IPreparedStatement. Output parameters are read
 * by position through native getters, while everything addressed by parameter name, and several
 * newer JDBC types, throws an SQLException. registerOutParameter first passes the registration to
 * native code and then records the SQL type in outParamTypes. getObject later reads that recorded
 * type to choose which typed getter to call and how to box the value. For primitive getters, SQL
 * NULL shows only through wasNull called right after the read, which getObject relies on. The
 * Calendar overloads read the plain value first and then rebuild it from the fields of the
 * caller's Calendar.
 */
package welredex.ml.jdbcodbc;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.io.InputStream;
import java.io.Reader;
import java.sql.NClob;
import java.sql.RowId;
import java.sql.SQLXML;
import java.util.Map;

public class ICallableStatement extends IPreparedStatement
                                implements CallableStatement {
    /**
     * Holds the registered SQL type of each output parameter at offset index-1 as an Integer, with
     * null in the gaps for positions never registered. The list is raw, so reads cast each element
     * back to Integer.
     */
    private ArrayList outParamTypes;

    /**
     * The constructor is private, so no other Java class can create an instance with new. The
     * handle goes to the superclass and the type list starts empty, so getObject fails for every
     * index until registerOutParameter has recorded a type for it.
     */
    private ICallableStatement(long nhandle) {
        super(nhandle);
        
        outParamTypes = new ArrayList();
    }

    /**
     * Array, Blob, Clob, Ref and the map-taking getObject by position are unsupported. Each throws
     * an SQLException whose message comes from the resource key NYI, before any native call is
     * made.
     */
    public Array getArray(int parameterIndex) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    /**
     * getObject never calls this scale-taking overload; for DECIMAL and NUMERIC it uses the
     * single-argument one below.
     */
    public native BigDecimal getBigDecimal(int parameterIndex, int scale)
        throws SQLException;
    public native BigDecimal getBigDecimal(int parameterIndex)
        throws SQLException;
    public Blob getBlob(int parameterIndex) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    /**
     * The primitive getters return a plain value, so SQL NULL cannot be told apart from false or 0
     * by the value itself. Only a wasNull call made straight after the read can show it.
     */
    public native boolean getBoolean(int parameterIndex) throws SQLException;
    public native byte getByte(int parameterIndex) throws SQLException;
    public native byte[] getBytes(int parameterIndex) throws SQLException;
    public Clob getClob(int parameterIndex) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public native Date getDate(int parameterIndex) throws SQLException;
    /**
     * Reads the date without a calendar, then sets it into cal so that YEAR, MONTH and
     * DAY_OF_MONTH follow cal's time zone, and builds a new Date from those fields. A null value
     * returns null without touching cal. Otherwise cal's time is overwritten as a side effect, so
     * cal must be non-null.
     */
    public Date getDate(int parameterIndex, Calendar cal)
        throws SQLException {
        Date d = getDate(parameterIndex);
        if (d == null)
            return null;
        cal.setTime(d);
        // The deprecated Date constructor counts years from 1900, so a YEAR field of 1999 becomes
        // 99. MONTH is passed unchanged because both sides use zero-based months.
        return new Date(cal.get(Calendar.YEAR) - 1900,
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH));
    }
    public native double getDouble(int parameterIndex) throws SQLException;
    public native float getFloat(int parameterIndex) throws SQLException;
    public native int getInt(int parameterIndex) throws SQLException;
    public native long getLong(int parameterIndex) throws SQLException;
    /**
     * Chooses the getter from the type recorded by registerOutParameter. For an unregistered
     * index, getParamType throws before any value is read.
     */
    public Object getObject(int parameterIndex) throws SQLException {

        switch (getParamType(parameterIndex)) {
        case Types.DATE:
            return getDate(parameterIndex);
        case Types.TIME:
            return getTime(parameterIndex);
        case Types.TIMESTAMP:
            return getTimestamp(parameterIndex);
        case Types.DECIMAL:
        case Types.NUMERIC:
            return getBigDecimal(parameterIndex);
        case Types.BINARY:
        case Types.VARBINARY:
        case Types.LONGVARBINARY:
            return getBytes(parameterIndex);
        // Each primitive case reads first and calls wasNull immediately afterwards, because
        // wasNull reports on the most recent read. Any getter call placed in between would make it
        // describe that call instead.
        case Types.BIGINT: {
            long l = getLong(parameterIndex);
            return wasNull() ? null : new Long(l);
        }
        case Types.INTEGER:
        // SMALLINT goes through getInt rather than getShort, so callers get an Integer for both
        // SMALLINT and INTEGER.
        case Types.SMALLINT: {
            int i = getInt(parameterIndex);
            return wasNull() ? null : new Integer(i);
        }
        case Types.TINYINT: {
            byte b = getByte(parameterIndex);
            return wasNull() ? null : new Byte(b);
        }
        case Types.BIT: {
            boolean b = getBoolean(parameterIndex);
            return wasNull() ? null : new Boolean(b);
        }
        case Types.FLOAT:
        // FLOAT is handled like DOUBLE and boxed as Double; only REAL is read as a float and boxed
        // as Float.
        case Types.DOUBLE: {
            double d = getDouble(parameterIndex);
            return wasNull() ? null : new Double(d);
        }
        case Types.REAL: {
            float f = getFloat(parameterIndex);
            return wasNull() ? null : new Float(f);
        }
        case Types.LONGVARCHAR:
        case Types.CHAR:
        case Types.VARCHAR:
            return getString(parameterIndex);
        // Any type not listed, for example CLOB or OTHER, raises CANNOT_MAP_CLASS with the
        // parameter index as its argument. This is the same message getParamType gives for an
        // index that was never registered.
        default:
            throw new SQLException(IResource.getString("CANNOT_MAP_CLASS",
                                   String.valueOf(parameterIndex)));
        }
    }
    /**
     * The type-map variant throws even when the map is null or empty, so user-defined mappings are
     * never applied.
     */
    public Object getObject(int i, java.util.Map map) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Ref getRef(int i) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public native short getShort(int parameterIndex) throws SQLException;
    public native String getString(int parameterIndex) throws SQLException;
    public native Time getTime(int parameterIndex) throws SQLException;
    /**
     * Works like the date overload: the Time is read, placed into cal, and rebuilt from
     * HOUR_OF_DAY, MINUTE and SECOND. Milliseconds are dropped, and the date part comes from the
     * deprecated constructor rather than from the value that was read.
     */
    public Time getTime(int parameterIndex, Calendar cal)
        throws SQLException {
        Time t = getTime(parameterIndex);
        if (t == null)
            return null;
        cal.setTime(t);
        return new Time(cal.get(Calendar.HOUR_OF_DAY),
                        cal.get(Calendar.MINUTE),
                        cal.get(Calendar.SECOND));
    }
    public native Timestamp getTimestamp(int parameterIndex)
        throws SQLException;
    /**
     * Rebuilds the timestamp from cal's fields, so only millisecond precision survives. Null again
     * passes through without touching cal.
     */
    public Timestamp getTimestamp(int parameterIndex, Calendar cal)
        throws SQLException {
        Timestamp ts = getTimestamp(parameterIndex);
        if (ts == null)
            return null;
        cal.setTime(ts);
        // The Calendar does not have an analog of getNanos, so at 
        // least set Calendar milliseconds based on the value of
        // the timestamp's getNanos (we'll take the milliseconds 
        // to the nearest integer)
        cal.set(Calendar.MILLISECOND, (int) ((float) ts.getNanos() / 1e6 + .5));
        // Nanos of 123456789 give 123.456789 + 0.5, which truncates to 123 ms, so the result
        // carries 123000000 nanos. Nanos of 999600000 round up to 1000 ms. If cal is lenient, as
        // Calendar instances are by default, that rolls into the next second with MILLISECOND 0.
        return new Timestamp(cal.get(Calendar.YEAR) - 1900,
                             cal.get(Calendar.MONTH),
                             cal.get(Calendar.DAY_OF_MONTH),
                             cal.get(Calendar.HOUR_OF_DAY),
                             cal.get(Calendar.MINUTE),
                             cal.get(Calendar.SECOND),
                             cal.get(Calendar.MILLISECOND) * 1000000);
    }
    /**
     * The native registration runs first, so if it throws, no type is recorded and getObject keeps
     * failing for that index. On success the type is stored for getObject to use.
     */
    public void registerOutParameter(int parameterIndex, int sqlType)
        throws SQLException {
        nativeRegisterOutParameter(parameterIndex, sqlType);
        setParamType(parameterIndex, sqlType);
    }

    /**
     * The scale reaches only the native side; outParamTypes keeps just the SQL type, and getObject
     * does not use the scale.
     */
    public void registerOutParameter(int parameterIndex, int sqlType, int scale)
        throws SQLException {
        nativeRegisterOutParameter(parameterIndex, sqlType, scale);
        setParamType(parameterIndex, sqlType);
    }

    public native void nativeRegisterOutParameter(int parameterIndex, int sqlType)
        throws SQLException;
    public native void nativeRegisterOutParameter(int parameterIndex, int sqlType, int scale)
        throws SQLException;
    /**
     * The type-name overload throws, so a parameter can only be registered through the two
     * positional overloads above.
     */
    public void registerOutParameter(int i, int j, String str)
        throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public native boolean wasNull() throws SQLException;

    // We keep track of the types of the output parameters
    // in an ArrayList, using the parameter index as an offset.
    // Using an ArrayList instead of an  array allows us to grow
    // the ArrayList as needed by setting or registering output 
    // parameters at arbitrary indexes.
    public void setParamType(int index, int type) {
        // ensureCapacity only presizes the backing storage and never changes size, so the loop
        // below is what actually creates the positions that set needs.
        outParamTypes.ensureCapacity(index);
        for (int i = outParamTypes.size(); i < index; i++)
            outParamTypes.add(i, null);
        // With size 0 and index 3, the loop adds nulls at 0, 1 and 2 and the set stores the type
        // at offset 2. Registering index 2 later skips the loop and overwrites offset 1. An index
        // below 1 reaches set with a negative offset, which throws IndexOutOfBoundsException.
        outParamTypes.set(index-1, new Integer(type));
    }
    
    /**
     * Rejects indexes outside 1..size and positions still holding null. It throws the same
     * CANNOT_MAP_CLASS SQLException that getObject uses for unmapped types, so "never registered"
     * and "unmappable" look alike to callers.
     */
    public int getParamType(int index) throws SQLException {
        if (index < 1 || index > outParamTypes.size() || outParamTypes.get(index-1) == null)
            throw new SQLException(IResource.getString("CANNOT_MAP_CLASS",
                                   String.valueOf(index)));
        return ((Integer)outParamTypes.get(index-1)).intValue();
    }

    // JDBC 3 and 4 methods, not yet implemented by the bridge
    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
        // Both class-targeted getObject overloads throw whatever the requested class is, so
        // conversion to a caller-chosen type is unavailable.
        throw new SQLException(IResource.getString("NYI"));
    }
    public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    /**
     * From here on, every getter addressed by parameter name throws whatever the name is. Values
     * can only be read by index, through the native getters above.
     */
    public boolean getBoolean(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public byte getByte(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public byte[] getBytes(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public double getDouble(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public float getFloat(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public int getInt(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    /**
     * The character and national-character stream getters throw even by position, so character
     * output parameters must be read through getString.
     */
    public Reader getCharacterStream(int parameterIndex) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Reader getCharacterStream(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Reader getNCharacterStream(int parameterIndex) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Reader getNCharacterStream(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Object getObject(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Object getObject(String parameterName, Map<String,Class<?>> map) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    /**
     * getNString by position throws as well; only getString reaches native code for text.
     */
    public String getNString(int parameterIndex) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public String getNString(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public String getString(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public java.math.BigDecimal getBigDecimal(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    /**
     * getURL throws in both forms, and getObject has no DATALINK case, so URL-typed output
     * parameters cannot be read at all.
     */
    public java.net.URL getURL(int parameterIndex) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public java.net.URL getURL(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Array getArray(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Blob getBlob(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Clob getClob(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Date getDate(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Date getDate(String parameterName, Calendar cal) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    /**
     * NClob, RowId and SQLXML are refused by position as well as by name, matching getObject,
     * which has no case for these types.
     */
    public NClob getNClob(int parameterIndex) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public NClob getNClob(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Ref getRef(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public RowId getRowId(int parameterIndex) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public RowId getRowId(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public SQLXML getSQLXML(int parameterIndex) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public SQLXML getSQLXML(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Time getTime(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Time getTime(String parameterName, Calendar cal) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Timestamp getTimestamp(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public long getLong(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public short getShort(String parameterName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    /**
     * All three named registrations throw, so outParamTypes is filled only through the positional
     * registerOutParameter overloads above.
     */
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    /**
     * Every setter taking a parameter name throws. This class declares no positional setters, so
     * binding input values by index is left to the superclass chain.
     */
    public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setBigDecimal(String parameterName, java.math.BigDecimal x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setBlob(String parameterName, InputStream x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setBlob(String parameterName, InputStream x, long length) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setBlob(String parameterName, Blob x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setBoolean(String parameterName, boolean x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setByte(String parameterName, byte x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setBytes(String parameterName, byte[] x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setCharacterStream(String parameterName, Reader x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setCharacterStream(String parameterName, Reader x, int length) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setCharacterStream(String parameterName, Reader x, long length) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setClob(String parameterName, Reader x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setClob(String parameterName, Reader x, long length) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setClob(String parameterName, Clob x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setDate(String parameterName, Date x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setDouble(String parameterName, double x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setFloat(String parameterName, float x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setInt(String parameterName, int x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setLong(String parameterName, long length) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setNCharacterStream(String parameterName, Reader x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setNCharacterStream(String parameterName, Reader x, long length) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setNClob(String parameterName, Reader x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setNClob(String parameterName, Reader x, long length) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setNClob(String parameterName, NClob x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setNString(String parameterName, String x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    /**
     * setNull by name throws like the other named setters, in both its plain and type-name forms.
     */
    public void setNull(String parameterName, int sqlType) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setObject(String parameterName, Object x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setRowId(String parameterName, RowId x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setSQLXML(String parameterName, SQLXML x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setShort(String parameterName, short x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setString(String parameterName, String x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setTime(String parameterName, Time x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    /**
     * Ends the named setters. Each one throws before looking at its arguments, so a null URL or
     * name gives the same NYI error as any other value.
     */
    public void setURL(String parameterName, java.net.URL x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
}
