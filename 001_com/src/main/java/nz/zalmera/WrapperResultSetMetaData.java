/*
 * Wraps a JDBC ResultSetMetaData so that each column query can be written to the trace when
 * data.trace is 5 or higher. Each traced method builds a call text from prefix, the method name
 * and the column index, and gets a key from Util.traceBegin. It then delegates to the wrapped
 * metadata and hands the same key to Util.traceEnd with either the result as text or the
 * SQLException, which is rethrown unchanged. No timing is recorded, and unwrap and isWrapperFor
 * skip tracing. The wrapper caches nothing, so every call reaches the wrapped object.
 */
package nz.zalmera;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Column arguments pass through unchanged; JDBC numbers columns from 1, and this class leaves
 * range checks to the wrapped object.
 */
class WrapperResultSetMetaData implements ResultSetMetaData {
    final ResultSetMetaData resultSetMetaData;
    /**
     * Field initializers run before the constructor body, so id is already set when the
     * constructor builds prefix from it.
     */
    final long id = Util.id();
    final String prefix;
    final Data data;

    WrapperResultSetMetaData(Data data, String prefix, ResultSetMetaData resultSetMetaData) {
        this.data = data;
        this.resultSetMetaData = resultSetMetaData;
        // For example, a given prefix "meta" with id 12 yields "meta[12]", which keeps this
        // wrapper's trace lines apart from others that were given the same prefix.
        this.prefix = prefix+"["+id+"]";
    }

    public int getColumnCount() throws SQLException {
        // key stays 0 while tracing is off, and the same level check then skips traceEnd.
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getColumnCount()");
        try {
            int result = resultSetMetaData.getColumnCount();
            // Numeric and boolean results are traced through String.valueOf, so a count of 3 shows
            // as "3"; string results below use Util.toString instead.
            if (data.trace >= 5) Util.traceEnd(key,String.valueOf(result));
            return result;
        } catch (SQLException e) {
            // The SQLException is traced under the same key and then rethrown as is, so callers
            // get the wrapped object's exception; other exceptions pass through without a
            // traceEnd.
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public boolean isAutoIncrement(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" isAutoIncrement("+column+")");
        try {
            boolean result = resultSetMetaData.isAutoIncrement(column);
            if (data.trace >= 5) Util.traceEnd(key,String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public boolean isCaseSensitive(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" isCaseSensitive("+column+")");
        try {
            boolean result = resultSetMetaData.isCaseSensitive(column);
            if (data.trace >= 5) Util.traceEnd(key,String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public boolean isSearchable(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" isSearchable("+column+")");
        try {
            boolean result = resultSetMetaData.isSearchable(column);
            if (data.trace >= 5) Util.traceEnd(key,String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public boolean isCurrency(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" isCurrency("+column+")");
        try {
            boolean result = resultSetMetaData.isCurrency(column);
            if (data.trace >= 5) Util.traceEnd(key,String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    /**
     * The result is the raw JDBC code (columnNoNulls 0, columnNullable 1, columnNullableUnknown
     * 2), and the trace shows that number, not a name.
     */
    public int isNullable(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" isNullable("+column+")");
        try {
            int result = resultSetMetaData.isNullable(column);
            if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public boolean isSigned(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" isSigned("+column+")");
        try {
            boolean result = resultSetMetaData.isSigned(column);
            if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public int getColumnDisplaySize(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getColumnDisplaySize("+column+")");
        try {
            int result = resultSetMetaData.getColumnDisplaySize(column);
            if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    /**
     * Label and name are fetched by separate calls to the wrapped object; the wrapper never falls
     * back from one to the other.
     */
    public String getColumnLabel(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getColumnLabel("+column+")");
        try {
            String result = resultSetMetaData.getColumnLabel(column);
            // Util.toString shapes only the trace text; the string returned is the one the wrapped
            // object gave.
            if (data.trace >= 5) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public String getColumnName(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getColumnName("+column+")");
        try {
            String result = resultSetMetaData.getColumnName(column);
            if (data.trace >= 5) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public String getSchemaName(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getSchemaName("+column+")");
        try {
            String result = resultSetMetaData.getSchemaName(column);
            if (data.trace >= 5) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    /**
     * Precision and scale are relayed as reported; JDBC defines a DECIMAL(10,2) column as
     * precision 10 and scale 2.
     */
    public int getPrecision(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getPrecision("+column+")");
        try {
            int result = resultSetMetaData.getPrecision(column);
            if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public int getScale(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getScale("+column+")");
        try {
            int result = resultSetMetaData.getScale(column);
            if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public String getTableName(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getTableName("+column+")");
        try {
            String result = resultSetMetaData.getTableName(column);
            if (data.trace >= 5) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public String getCatalogName(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getCatalogName("+column+")");
        try {
            String result = resultSetMetaData.getCatalogName(column);
            if (data.trace >= 5) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    /**
     * The trace shows the java.sql.Types code as a plain number, for example 12 for VARCHAR, not
     * the type name.
     */
    public int getColumnType(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getColumnType("+column+")");
        try {
            int result = resultSetMetaData.getColumnType(column);
            if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public String getColumnTypeName(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getColumnTypeName("+column+")");
        try {
            String result = resultSetMetaData.getColumnTypeName(column);
            if (data.trace >= 5) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public boolean isReadOnly(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" isReadOnly("+column+")");
        try {
            boolean result = resultSetMetaData.isReadOnly(column);
            if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    public boolean isWritable(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" isWritable("+column+")");
        try {
            boolean result = resultSetMetaData.isWritable(column);
            if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    /**
     * isReadOnly, isWritable and isDefinitelyWritable are each relayed on their own; none is
     * derived from another.
     */
    public boolean isDefinitelyWritable(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" isDefinitelyWritable("+column+")");
        try {
            boolean result = resultSetMetaData.isDefinitelyWritable(column);
            if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    /**
     * Only the class name text is returned and traced; no class is loaded here.
     */
    public String getColumnClassName(int column) throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getColumnClassName("+column+")");
        try {
            String result = resultSetMetaData.getColumnClassName(column);
            if (data.trace >= 5) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
    }

    // JDBC 4 methods: plain delegations

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // The answer comes from the wrapped metadata alone, so it reflects what the wrapped object
        // reports about itself, not this class.
        return resultSetMetaData.unwrap(iface);
    }

    /**
     * Like unwrap, this is never traced, whatever data.trace is.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return resultSetMetaData.isWrapperFor(iface);
    }
}
