package com.sybase.jdbc4.jdbc;

/**
 * Compile-only stand-in for jConnect's statement parameter (jConnect is on no registry): its value
 * and SQL type. Left out of the jar (see pom.xml).
 */
public class Param {
    public Object _inValue;
    public int _sqlType;
}
