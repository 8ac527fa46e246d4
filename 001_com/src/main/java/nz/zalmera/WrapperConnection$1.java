/*
 * Declares an empty package-private class with no fields, methods or behaviour.
 */
package nz.zalmera;

class WrapperConnection$1 {}
