package com.sybase.jdbc4.jdbc;

/**
 * Compile-only stand-in for jConnect's value conversions (jConnect is on no registry): the two
 * SybBCP calls, on the text of a column default. Left out of the jar (see pom.xml).
 */
public class Convert {
    public static Float objectToFloat(Object value) {
        return Float.valueOf(value.toString().trim());
    }

    public static Double objectToDouble(Object value) {
        return Double.valueOf(value.toString().trim());
    }
}
