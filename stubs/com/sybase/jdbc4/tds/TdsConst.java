package com.sybase.jdbc4.tds;

/**
 * Compile-only stand-in for jConnect's TDS constants (jConnect is on no registry). SybBCP
 * implements it but uses none of its constants. Left out of the jar (see pom.xml), so the real
 * jConnect is not shadowed.
 */
public interface TdsConst {
}
