package welredex.ml.jdbcodbc;

/**
 * Stand-in for the JDBC-ODBC bridge's base class of objects held by a handle of its native
 * library (the class and the library are not in the tree): it keeps the handle.
 */
public class INative {
    protected long nhandle;

    protected INative(long nhandle) {
        this.nhandle = nhandle;
    }
}
