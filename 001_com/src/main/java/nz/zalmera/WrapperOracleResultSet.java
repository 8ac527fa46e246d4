/*
 * Implements the Oracle-specific column getters and updaters of OracleResultSet by forwarding each
 * one to a driver result set held in oracleResultSet. Most of the forwarding methods follow the
 * same pattern. When data.trace is 6 or higher, the call opens a trace entry with a label and
 * closes it with the result text or the SQLException. The time spent in the driver call is
 * measured in milliseconds and passed to statistic.column, and checkWarnings runs afterwards
 * whether the call succeeded or failed. The fields data, prefix and statistic and the method
 * checkWarnings come from WrapperResultSet, which is handed the same driver object at
 * construction. A final group of methods forwards straight to the driver with no tracing, timing
 * or warning check.
 */
package nz.zalmera;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.jdbc.OracleResultSet;
import oracle.sql.ARRAY;
import oracle.sql.BFILE;
import oracle.sql.BLOB;
import oracle.sql.CHAR;
import oracle.sql.CLOB;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.INTERVALDS;
import oracle.sql.INTERVALYM;
import oracle.sql.NUMBER;
import oracle.sql.OPAQUE;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.RAW;
import oracle.sql.REF;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;
import oracle.sql.TIMESTAMP;
import oracle.sql.TIMESTAMPLTZ;
import oracle.sql.TIMESTAMPTZ;
import oracle.jdbc.OracleDataFactory;

/**
 * Wraps an OracleResultSet, tracing each Oracle-specific call and recording its duration.
 */
class WrapperOracleResultSet extends WrapperResultSet implements OracleResultSet {
    /**
     * The same driver object the superclass receives, kept here with its Oracle type so the
     * Oracle-only methods can be called on it without a cast; it is final and assigned once in the
     * constructor.
     */
    private final OracleResultSet oracleResultSet;

    /**
     * Passes every argument to the WrapperResultSet constructor and then keeps the driver result
     * set typed as OracleResultSet; any WrapperException can only come from the superclass
     * constructor, because the field assignment that follows cannot throw.
     */
    public WrapperOracleResultSet(final Data data, final WrapperStatement statement, final Statistic statistic, final String parentPrefix, final OracleResultSet oracleResultSet) throws WrapperException {
        // Java runs the superclass constructor first, so oracleResultSet is still null while it
        // runs; if that constructor ever called an overridden method of this class, the method
        // would see the field unset.
        super(data, statement, statistic, parentPrefix, oracleResultSet);
        this.oracleResultSet = oracleResultSet;
    }

    /**
     * Reads the column named columnLabel as an ARRAY and returns the driver's object unchanged;
     * the code around the call only adds tracing, timing and a warning check. Every other traced
     * method below keeps the same steps in the same order, so the notes on the steps here hold for
     * them too.
     */
    public ARRAY getARRAY(String columnLabel) throws SQLException {
        // The trace handle stays 0 when tracing is below level 6; it is then never handed to
        // Util.traceEnd, because each traceEnd call below is guarded by the same level test.
        long key = 0;
        // Tracing starts at level 6 or higher; the label joins the inherited prefix with the
        // method name and its parameter type, so the String and int overloads can be told apart in
        // the trace output.
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getARRAY(String)");
        }

        // Long.MIN_VALUE marks that no duration has been taken yet; the finally block uses it to
        // tell apart a driver call that threw something other than an SQLException from the two
        // paths that have already measured.
        long duration = Long.MIN_VALUE;
        // Declared before the try so the finally block can read it; the first statement of the try
        // overwrites it, and System.currentTimeMillis cannot throw, so finally never computes with
        // this 0.
        long start = 0;
        try {
            start = System.currentTimeMillis();
            ARRAY result = oracleResultSet.getARRAY(columnLabel);
            // The duration is taken straight after the driver call and before tracing, so
            // formatting the result for the trace is not counted. For example, start 1000 and a
            // return at 1012 give 12 milliseconds, and a call that finishes within the same clock
            // tick gives 0.
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                // Util.toString produces the text the trace entry is closed with; it is only
                // called when tracing is on, so lower levels skip the conversion entirely.
                Util.traceEnd(key, Util.toString(result));
            }

            // The value reaches the caller only after the finally block has recorded the duration
            // and checked warnings.
            return result;
        } catch(SQLException e) {
            // On an SQLException the time up to the failure is still measured, so failed reads are
            // recorded alongside successful ones.
            duration = System.currentTimeMillis() - start;
            // The trace entry is closed with the exception instead of a result text, so the trace
            // shows which call failed and why.
            if (data.trace >= 6) Util.traceEnd(key, e);
            // The same exception object is rethrown, so callers see the driver's SQLException, its
            // message and its SQL state unchanged.
            throw e;
        } finally {
            // The sentinel is still present here only when the driver call itself threw an
            // unchecked exception or error, since both other paths set duration first; the time is
            // then taken now, so statistic.column never receives Long.MIN_VALUE.
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            // Runs on every outcome (success, SQLException or unchecked failure), so each call
            // adds exactly one duration to the column statistic.
            statistic.column(duration);
            // Comes after statistic.column, so the duration is already recorded even if the
            // warning check throws.
            checkWarnings();
        }
    }

    /**
     * Index form of the ARRAY read. columnIndex goes to the driver untouched, so its accepted
     * range is the driver's, and an index outside it comes back as the driver's SQLException,
     * which is timed, traced and rethrown like any other failure.
     */
    public ARRAY getARRAY(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getARRAY(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            ARRAY result = oracleResultSet.getARRAY(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a BFILE column by label. If the driver returns null for the column, that null goes
     * through Util.toString when tracing and is returned to the caller as it is.
     */
    public BFILE getBFILE(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getBFILE(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            BFILE result = oracleResultSet.getBFILE(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the BFILE read; apart from the argument and the trace label "getBFILE(int)",
     * it is identical to the label form, so a change to the timing or tracing steps has to be made
     * in both.
     */
    public BFILE getBFILE(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getBFILE(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            BFILE result = oracleResultSet.getBFILE(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Forwards to the driver's getBfile, a separate interface method from getBFILE despite the
     * similar name; the trace label keeps this spelling, so the output shows which of the two
     * methods the caller used.
     */
    public BFILE getBfile(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getBfile(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            BFILE result = oracleResultSet.getBfile(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of getBfile. The pair getBFILE and getBfile take the same arguments and both
     * return a BFILE, but each is wrapped on its own and forwards to its own driver method.
     */
    public BFILE getBfile(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getBfile(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            BFILE result = oracleResultSet.getBfile(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a BLOB column by label. The timing covers only fetching the BLOB object from the
     * current row, because the object is returned as the driver gave it; reading its bytes later
     * happens outside this method and is not measured here.
     */
    public BLOB getBLOB(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getBLOB(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            BLOB result = oracleResultSet.getBLOB(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the BLOB read. A call at trace level 5 or below still takes both clock
     * readings and still calls statistic.column and checkWarnings, so statistics are gathered
     * whatever the trace level.
     */
    public BLOB getBLOB(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getBLOB(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            BLOB result = oracleResultSet.getBLOB(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a CHAR column by label and returns the driver's CHAR as it is; the traced text is
     * whatever Util.toString yields for that object.
     */
    public CHAR getCHAR(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getCHAR(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            CHAR result = oracleResultSet.getCHAR(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the CHAR read. If the driver throws, the SQLException is caught only to record
     * time and trace it, and is then rethrown, so this wrapper never hides a failure from the
     * caller.
     */
    public CHAR getCHAR(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getCHAR(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            CHAR result = oracleResultSet.getCHAR(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a CLOB column by label. As with the BLOB getters, only obtaining the CLOB object from
     * the row is timed; work on its contents later is not part of this duration.
     */
    public CLOB getCLOB(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getCLOB(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            CLOB result = oracleResultSet.getCLOB(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the CLOB read; the trace label "getCLOB(int)" is the only text that differs
     * from the label form apart from the argument forwarded.
     */
    public CLOB getCLOB(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getCLOB(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            CLOB result = oracleResultSet.getCLOB(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a DATE column by label and returns the driver's DATE unchanged. A trace at level 6
     * records the begin label and, on success, the text of the returned DATE.
     */
    public DATE getDATE(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getDATE(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            DATE result = oracleResultSet.getDATE(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the DATE read. For example, a driver call started at clock 2000 that throws at
     * 2003 records 3 milliseconds through the catch block before the exception is rethrown.
     */
    public DATE getDATE(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getDATE(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            DATE result = oracleResultSet.getDATE(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a column by label as the general Datum type; the driver decides which concrete Datum
     * subclass to return, and the trace shows that object's text through Util.toString.
     */
    public Datum getOracleObject(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getOracleObject(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            Datum result = oracleResultSet.getOracleObject(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of getOracleObject. Because the result is declared as Datum, callers that need a
     * specific type must cast it; this wrapper performs no conversion of its own.
     */
    public Datum getOracleObject(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getOracleObject(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            Datum result = oracleResultSet.getOracleObject(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads an INTERVALDS column by label. Both overloads of this getter are traced and timed,
     * whereas of the two updateINTERVALDS overloads only the index form is; the label form is
     * plain delegation at the end of the class.
     */
    public INTERVALDS getINTERVALDS(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getINTERVALDS(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            INTERVALDS result = oracleResultSet.getINTERVALDS(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the INTERVALDS read. The duration is fixed before Util.traceEnd runs, so a
     * slow trace writer does not inflate the recorded figure.
     */
    public INTERVALDS getINTERVALDS(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getINTERVALDS(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            INTERVALDS result = oracleResultSet.getINTERVALDS(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads an INTERVALYM column by label and returns the driver's object unchanged, with the same
     * trace, timing and warning steps as the other getters.
     */
    public INTERVALYM getINTERVALYM(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getINTERVALYM(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            INTERVALYM result = oracleResultSet.getINTERVALYM(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the INTERVALYM read. The begin and end of the trace share the handle returned
     * by Util.traceBegin, which is how the two entries are paired.
     */
    public INTERVALYM getINTERVALYM(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getINTERVALYM(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            INTERVALYM result = oracleResultSet.getINTERVALYM(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a NUMBER column by label, keeping the Oracle number form the driver returns rather
     * than converting it to a Java numeric type.
     */
    public NUMBER getNUMBER(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getNUMBER(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            NUMBER result = oracleResultSet.getNUMBER(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the NUMBER read. A caller at trace level 6 sees one begin entry and one end
     * entry per call, the end carrying either the value's text or the exception.
     */
    public NUMBER getNUMBER(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getNUMBER(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            NUMBER result = oracleResultSet.getNUMBER(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads an OPAQUE column by label and hands back the driver's object; the wrapper adds no
     * handling specific to the opaque type.
     */
    public OPAQUE getOPAQUE(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getOPAQUE(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            OPAQUE result = oracleResultSet.getOPAQUE(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the OPAQUE read. If Util.toString threw here, duration would already be set,
     * so the finally block would record the driver time as measured and not take a new reading.
     */
    public OPAQUE getOPAQUE(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getOPAQUE(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            OPAQUE result = oracleResultSet.getOPAQUE(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a RAW column by label; the returned RAW is the driver's object, and its traced text is
     * produced by Util.toString only when tracing is on.
     */
    public RAW getRAW(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getRAW(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            RAW result = oracleResultSet.getRAW(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the RAW read. Every path through the method calls statistic.column exactly
     * once, so a caller looping over N rows adds N durations for this column read.
     */
    public RAW getRAW(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getRAW(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            RAW result = oracleResultSet.getRAW(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a REF column by label and returns the driver's reference object unchanged; only the
     * fetch of the reference from the row is timed.
     */
    public REF getREF(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getREF(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            REF result = oracleResultSet.getREF(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the REF read. checkWarnings runs even when the read throws, so warnings
     * gathered before a failure are still looked at.
     */
    public REF getREF(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getREF(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            REF result = oracleResultSet.getREF(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a ROWID column by label and passes the driver's ROWID back to the caller unchanged.
     */
    public ROWID getROWID(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getROWID(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            ROWID result = oracleResultSet.getROWID(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the ROWID read. As in every traced method, data.trace is tested again before
     * each traceEnd call, not only at the start.
     */
    public ROWID getROWID(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getROWID(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            ROWID result = oracleResultSet.getROWID(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a cursor column by label as a ResultSet. The duration covers only obtaining that
     * result set from the current row; rows fetched from it later are not counted by this method.
     */
    public ResultSet getCursor(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getCursor(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            ResultSet result = oracleResultSet.getCursor(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of getCursor. The returned ResultSet is the one the driver gives back; this
     * method puts no wrapper of its own around it.
     */
    public ResultSet getCursor(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getCursor(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            ResultSet result = oracleResultSet.getCursor(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a STRUCT column by label and returns the driver's object; the trace records its text
     * through Util.toString.
     */
    public STRUCT getSTRUCT(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getSTRUCT(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            STRUCT result = oracleResultSet.getSTRUCT(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the STRUCT read. If the driver returns null, that null is traced through
     * Util.toString and returned to the caller unchanged.
     */
    public STRUCT getSTRUCT(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getSTRUCT(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            STRUCT result = oracleResultSet.getSTRUCT(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a TIMESTAMP column by label. Both getter overloads are traced, but of the two
     * updateTIMESTAMP overloads only the index form is; the label form appears with the plain
     * delegations at the end.
     */
    public TIMESTAMP getTIMESTAMP(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getTIMESTAMP(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            TIMESTAMP result = oracleResultSet.getTIMESTAMP(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the TIMESTAMP read. For example, start 7000 and a return at 7005 record 5
     * milliseconds, whatever the trace level.
     */
    public TIMESTAMP getTIMESTAMP(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getTIMESTAMP(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            TIMESTAMP result = oracleResultSet.getTIMESTAMP(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a TIMESTAMPLTZ column by label and returns the driver's object unchanged after the
     * usual timing and warning check.
     */
    public TIMESTAMPLTZ getTIMESTAMPLTZ(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getTIMESTAMPLTZ(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            TIMESTAMPLTZ result = oracleResultSet.getTIMESTAMPLTZ(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the TIMESTAMPLTZ read; the trace label "getTIMESTAMPLTZ(int)" separates it
     * from the label form in the output.
     */
    public TIMESTAMPLTZ getTIMESTAMPLTZ(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getTIMESTAMPLTZ(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            TIMESTAMPLTZ result = oracleResultSet.getTIMESTAMPLTZ(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a TIMESTAMPTZ column by label. It is the last traced getter before the updaters, which
     * share the same timing and warning steps but return nothing.
     */
    public TIMESTAMPTZ getTIMESTAMPTZ(String columnLabel) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getTIMESTAMPTZ(String)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            TIMESTAMPTZ result = oracleResultSet.getTIMESTAMPTZ(columnLabel);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the TIMESTAMPTZ read. An SQLException from the driver is measured, traced and
     * rethrown, and the finally block then records it and checks warnings before it reaches the
     * caller.
     */
    public TIMESTAMPTZ getTIMESTAMPTZ(int columnIndex) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getTIMESTAMPTZ(int)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            TIMESTAMPTZ result = oracleResultSet.getTIMESTAMPTZ(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes an ARRAY into the column named columnLabel through the driver. Because the call
     * returns nothing, the trace entry closes with no result text; the time is still recorded
     * through the same statistic.column call the getters use.
     */
    public void updateARRAY(String columnLabel, ARRAY value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateARRAY(String, ARRAY)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateARRAY(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                // The cast selects the traceEnd overload used for result text; a bare null could
                // also match the overload that takes an exception.
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            // A failed update is timed and traced the same way as a failed read before it is
            // rethrown.
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the ARRAY update. The value is passed to the driver untouched, so a null or an
     * ill-typed value is accepted or rejected by the driver, not by this wrapper.
     */
    public void updateARRAY(int columnIndex, ARRAY value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateARRAY(int, ARRAY)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateARRAY(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes a BFILE by column label through the driver's updateBFILE; no check or copy of the
     * value is made here.
     */
    public void updateBFILE(String columnLabel, BFILE value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateBFILE(String, BFILE)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateBFILE(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of updateBFILE. The recorded duration covers only the driver call, measured
     * before the end-of-trace entry is written.
     */
    public void updateBFILE(int columnIndex, BFILE value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateBFILE(int, BFILE)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateBFILE(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes a BLOB by column label. Success closes the trace with an empty result, failure closes
     * it with the SQLException, and both paths end in statistic.column and checkWarnings.
     */
    public void updateBLOB(String columnLabel, BLOB value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateBLOB(String, BLOB)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateBLOB(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the BLOB update; the trace label includes both parameter types,
     * "updateBLOB(int, BLOB)", so updates show their argument kinds in the output.
     */
    public void updateBLOB(int columnIndex, BLOB value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateBLOB(int, BLOB)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateBLOB(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Forwards to the driver's updateBfile, a separate method from updateBFILE; each keeps its own
     * spelling in the trace label.
     */
    public void updateBfile(String columnLabel, BFILE value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateBfile(String, BFILE)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateBfile(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of updateBfile. If the driver throws an unchecked exception, the catch is skipped
     * and the finally block takes the duration from the sentinel check.
     */
    public void updateBfile(int columnIndex, BFILE value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateBfile(int, BFILE)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateBfile(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes a CHAR value by column label, timing the driver call and checking warnings
     * afterwards.
     */
    public void updateCHAR(String columnLabel, CHAR value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateCHAR(String, CHAR)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateCHAR(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the CHAR update. For example, start 300 and the driver returning at 301 record
     * 1 millisecond for the update.
     */
    public void updateCHAR(int columnIndex, CHAR value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateCHAR(int, CHAR)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateCHAR(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes a CLOB by column label; only the driver's updateCLOB call is timed, not any work the
     * caller did to build the CLOB.
     */
    public void updateCLOB(String columnLabel, CLOB value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateCLOB(String, CLOB)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateCLOB(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the CLOB update, identical to the label form apart from the argument forwarded
     * and the trace label.
     */
    public void updateCLOB(int columnIndex, CLOB value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateCLOB(int, CLOB)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateCLOB(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes a DATE by column label through the driver's updateDATE, with the usual trace, timing
     * and warning steps.
     */
    public void updateDATE(String columnLabel, DATE value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateDATE(String, DATE)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateDATE(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the DATE update. Tracing at level 5 or below skips Util.traceBegin and both
     * traceEnd calls, but the clock readings and statistic.column still happen.
     */
    public void updateDATE(int columnIndex, DATE value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateDATE(int, DATE)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateDATE(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of updateINTERVALDS, the only traced overload of it; updateINTERVALDS(String,
     * INTERVALDS) at the end forwards with no trace, timing or warning check.
     */
    public void updateINTERVALDS(int columnIndex, INTERVALDS value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateINTERVALDS(int, INTERVALDS)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateINTERVALDS(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of updateINTERVALYM, likewise the only traced overload; calls through the label
     * form are not counted in the column statistic.
     */
    public void updateINTERVALYM(int columnIndex, INTERVALYM value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateINTERVALYM(int, INTERVALYM)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateINTERVALYM(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes a NUMBER by column label, passing the Oracle number object straight to the driver.
     */
    public void updateNUMBER(String columnLabel, NUMBER value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateNUMBER(String, NUMBER)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateNUMBER(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the NUMBER update. An SQLException keeps its identity across the rethrow, so
     * callers can still inspect its error code.
     */
    public void updateNUMBER(int columnIndex, NUMBER value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateNUMBER(int, NUMBER)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateNUMBER(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes an ORAData value by column label; conversion of the object into a column value is
     * left to the driver's updateORAData.
     */
    public void updateORAData(String columnLabel, ORAData value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateORAData(String, ORAData)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateORAData(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of updateORAData. The trace names the parameter type ORAData, not the concrete
     * class of the value passed in.
     */
    public void updateORAData(int columnIndex, ORAData value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateORAData(int, ORAData)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateORAData(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes a general Datum by column label through the driver's updateOracleObject; the concrete
     * Datum subclass is passed on as it is.
     */
    public void updateOracleObject(String columnLabel, Datum value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateOracleObject(String, Datum)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateOracleObject(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of updateOracleObject. Each call produces one statistic.column entry and one
     * checkWarnings call, whether it succeeds or fails.
     */
    public void updateOracleObject(int columnIndex, Datum value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateOracleObject(int, Datum)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateOracleObject(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes a RAW value by column label, timing only the driver call.
     */
    public void updateRAW(String columnLabel, RAW value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateRAW(String, RAW)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateRAW(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the RAW update. For example, start 42000 and a failure at 42009 record 9
     * milliseconds through the catch block, then rethrow.
     */
    public void updateRAW(int columnIndex, RAW value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateRAW(int, RAW)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateRAW(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes a REF by column label; the reference object goes to the driver unchanged.
     */
    public void updateREF(String columnLabel, REF value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateREF(String, REF)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateREF(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the REF update, traced under the label "updateREF(int, REF)".
     */
    public void updateREF(int columnIndex, REF value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateREF(int, REF)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateREF(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes a ROWID by column label through the driver's updateROWID with the usual timing and
     * warning steps.
     */
    public void updateROWID(String columnLabel, ROWID value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateROWID(String, ROWID)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateROWID(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the ROWID update. checkWarnings runs after the time is recorded, as in every
     * traced method.
     */
    public void updateROWID(int columnIndex, ROWID value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateROWID(int, ROWID)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateROWID(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes a STRUCT by column label; the object is handed to the driver without inspection.
     */
    public void updateSTRUCT(String columnLabel, STRUCT value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateSTRUCT(String, STRUCT)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateSTRUCT(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of the STRUCT update, identical in its steps to the label form.
     */
    public void updateSTRUCT(int columnIndex, STRUCT value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateSTRUCT(int, STRUCT)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateSTRUCT(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of updateTIMESTAMP, the only traced overload; updateTIMESTAMP(String, TIMESTAMP)
     * is among the plain delegations at the end.
     */
    public void updateTIMESTAMP(int columnIndex, TIMESTAMP value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateTIMESTAMP(int, TIMESTAMP)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateTIMESTAMP(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a column by label through a CustomDatumFactory. The factory is passed to the driver
     * unchanged, so the kind of object returned depends on it; the trace label names both
     * parameter types.
     */
    public CustomDatum getCustomDatum(String columnLabel, CustomDatumFactory factory) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getCustomDatum(String, CustomDatumFactory)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            CustomDatum result = oracleResultSet.getCustomDatum(columnLabel, factory);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of getCustomDatum. The factory's own work runs inside the driver call, so it
     * falls within the measured duration.
     */
    public CustomDatum getCustomDatum(int columnIndex, CustomDatumFactory factory) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getCustomDatum(int, CustomDatumFactory)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            CustomDatum result = oracleResultSet.getCustomDatum(columnIndex, factory);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a column by label through an ORADataFactory; the driver calls the factory, and the
     * timing therefore includes the factory's work.
     */
    public ORAData getORAData(String columnLabel, ORADataFactory factory) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getORAData(String, ORADataFactory)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            ORAData result = oracleResultSet.getORAData(columnLabel, factory);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of getORAData. A null returned by the driver is traced and returned unchanged,
     * with no fallback here.
     */
    public ORAData getORAData(int columnIndex, ORADataFactory factory) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " getORAData(int, ORADataFactory)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            ORAData result = oracleResultSet.getORAData(columnIndex, factory);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, Util.toString(result));
            }

            return result;
        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Writes a CustomDatum by column label through the driver's updateCustomDatum, with the same
     * trace, timing and warning steps as the other updaters.
     */
    public void updateCustomDatum(String columnLabel, CustomDatum value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateCustomDatum(String, CustomDatum)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateCustomDatum(columnLabel, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of updateCustomDatum; the trace label is "updateCustomDatum(int, CustomDatum)".
     */
    public void updateCustomDatum(int columnIndex, CustomDatum value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateCustomDatum(int, CustomDatum)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateCustomDatum(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of updateTIMESTAMPLTZ and its only traced overload; the label form is forwarded
     * directly at the end.
     */
    public void updateTIMESTAMPLTZ(int columnIndex, TIMESTAMPLTZ value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateTIMESTAMPLTZ(int, TIMESTAMPLTZ)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateTIMESTAMPLTZ(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Index form of updateTIMESTAMPTZ, the last traced method; its label-form counterpart below is
     * not traced, timed or checked for warnings.
     */
    public void updateTIMESTAMPTZ(int columnIndex, TIMESTAMPTZ value) throws SQLException {
        long key = 0;
        if (data.trace >= 6) {
            key = Util.traceBegin(prefix + " updateTIMESTAMPTZ(int, TIMESTAMPTZ)");
        }

        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            oracleResultSet.updateTIMESTAMPTZ(columnIndex, value);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) {
                Util.traceEnd(key, (String) null);
            }

        } catch(SQLException e) {
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6) Util.traceEnd(key, e);
            throw e;
        } finally {
            if (duration == Long.MIN_VALUE) {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    // JDBC 4 methods: plain delegations

    public Object getObject(int columnIndex, OracleDataFactory factory) throws SQLException {
        // Forwards to the driver with no trace, timing or statistic entry, and checkWarnings is
        // not called; any exception reaches the caller directly.
        return oracleResultSet.getObject(columnIndex, factory);
    }

    /**
     * Label form of the factory-based getObject, also forwarded directly, so its calls never
     * appear in the trace or the column statistic.
     */
    public Object getObject(String columnLabel, OracleDataFactory factory) throws SQLException {
        return oracleResultSet.getObject(columnLabel, factory);
    }

    /**
     * AuthorizationIndicator resolves without an import because it is a member type of
     * OracleResultSet, which this class implements, and Java lets implementing classes use
     * inherited member types by their simple name.
     */
    public AuthorizationIndicator getAuthorizationIndicator(int columnIndex) throws SQLException {
        return oracleResultSet.getAuthorizationIndicator(columnIndex);
    }

    /**
     * Label form of getAuthorizationIndicator, forwarded directly to the driver with nothing
     * recorded.
     */
    public AuthorizationIndicator getAuthorizationIndicator(String columnLabel) throws SQLException {
        return oracleResultSet.getAuthorizationIndicator(columnLabel);
    }

    /**
     * Unlike updateINTERVALDS(int, INTERVALDS) above, this label form goes straight to the driver,
     * so it records no duration and skips the warning check.
     */
    public void updateINTERVALDS(String columnLabel, INTERVALDS x) throws SQLException {
        oracleResultSet.updateINTERVALDS(columnLabel, x);
    }

    /**
     * Direct forward of the label form of updateINTERVALYM; only the index form is timed and
     * traced.
     */
    public void updateINTERVALYM(String columnLabel, INTERVALYM x) throws SQLException {
        oracleResultSet.updateINTERVALYM(columnLabel, x);
    }

    /**
     * Direct forward of the label form of updateTIMESTAMP; failures come straight from the driver
     * without a trace entry.
     */
    public void updateTIMESTAMP(String columnLabel, TIMESTAMP x) throws SQLException {
        oracleResultSet.updateTIMESTAMP(columnLabel, x);
    }

    /**
     * Direct forward of the label form of updateTIMESTAMPLTZ, with no statistic.column call.
     */
    public void updateTIMESTAMPLTZ(String columnLabel, TIMESTAMPLTZ x) throws SQLException {
        oracleResultSet.updateTIMESTAMPLTZ(columnLabel, x);
    }

    /**
     * Direct forward of the label form of updateTIMESTAMPTZ; nothing is timed, traced or checked
     * for warnings.
     */
    public void updateTIMESTAMPTZ(String columnLabel, TIMESTAMPTZ x) throws SQLException {
        oracleResultSet.updateTIMESTAMPTZ(columnLabel, x);
    }
}
