package welredex.ml.jdbcodbc;

/**
 * Stand-in for the JDBC-ODBC bridge's message resources (not in the tree): a message is its key
 * followed by its arguments.
 */
public class IResource {
    public static String getString(String key, String... args) {
        StringBuffer sb = new StringBuffer(key);
        for (int i = 0; i < args.length; i++) {
            sb.append(i == 0 ? ": " : ", ").append(args[i]);
        }
        return sb.toString();
    }
}
