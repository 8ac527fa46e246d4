package nz.zalmera;

/**
 * One "key=value" option of a wrapper URL.
 */
final class StringPair {
    final String key;
    final String value;

    StringPair(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
}
