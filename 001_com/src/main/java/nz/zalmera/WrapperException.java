package nz.zalmera;

import java.sql.SQLException;

/**
 * An error raised by the wrapper itself rather than by the wrapped driver.
 */
class WrapperException extends SQLException {
    WrapperException(final String message) {
        super(message);
    }
}
