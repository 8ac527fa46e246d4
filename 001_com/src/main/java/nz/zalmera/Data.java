package nz.zalmera;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The settings of one wrapper connection: the trace level, the options parsed from the URL and the
 * connection they produced.
 */
final class Data {
    /**
     * The trace level, 0 (off) to 6 (every column access).
     */
    int trace = 0;

    /**
     * The options by key; null until a URL has been parsed.
     */
    Properties options;

    /**
     * Every option of the URL as a StringPair, in URL order.
     */
    List optionList = new ArrayList();

    /**
     * The connection opened with these settings.
     */
    WrapperConnection connection;

    /**
     * A copy that can take its own connection and trace level.
     */
    Data copy() {
        final Data copy = new Data();
        copy.trace = trace;
        copy.options = options;
        copy.optionList = new ArrayList(optionList);
        copy.connection = connection;
        return copy;
    }
}
