package com.sybase.jdbc4.jdbc;

import java.util.Date;

/**
 * Compile-only stand-in for jConnect's date parameter value (jConnect is on no registry): it holds
 * the date, time or timestamp. Left out of the jar (see pom.xml).
 */
public class DateObject {
    final Date date;

    public DateObject(Date date) {
        this.date = date;
    }
}
