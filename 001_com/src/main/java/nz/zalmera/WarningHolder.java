package nz.zalmera;

import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wrappers that collect the driver's SQLWarnings: each warning is traced once, when a
 * call first finds it in the driver's chain.
 */
abstract class WarningHolder {
    /**
     * This wrapper's number, unique in the JVM.
     */
    final long id = Util.id();

    /**
     * The tag of this wrapper's trace lines: the parent's prefix and this id, e.g. "[3][7]".
     */
    final String prefix;

    /**
     * The warnings already traced; cleared with the driver's chain by clearWarnings.
     */
    final List<SQLWarning> warnings = new ArrayList<SQLWarning>();

    WarningHolder(final String parentPrefix) {
        prefix = parentPrefix + '[' + id + ']';
    }

    /**
     * The driver's current warning chain, or null.
     */
    abstract SQLWarning getProxyWarnings() throws SQLException;

    /**
     * Traces the warnings of the driver's chain that were not traced before.
     */
    void checkWarnings() {
        try {
            for (SQLWarning w = getProxyWarnings(); w != null; w = w.getNextWarning()) {
                if (!warnings.contains(w)) {
                    warnings.add(w);
                    Util.trace(prefix + " warning: " + Util.toString(w));
                }
            }
        } catch (final SQLException e) {
            Util.trace(prefix + " getWarnings() failed: " + e);
        }
    }
}
