/*
 * Fixed set of value kinds, one shared instance per code from 0 to 6; fromCode maps a code to its
 * instance and getCode maps it back, so kinds can be compared by identity.
 */
package com.dranetor.sdk.occa.report.application;

final class ValueKind
{
    /**
     * These codes are the case labels in fromCode, so each has to stay distinct or the switch will
     * not compile.
     */
    public static final int voidType = 0;
    public static final int byteType = 1;
    public static final int shortType = 2;
    public static final int intType = 3;
    public static final int longType = 4;
    public static final int floatType = 5;
    public static final int charType = 6;

    /**
     * Created once when the class loads; with the private constructor, these seven are the only
     * instances.
     */
    public static final ValueKind voidKind = new ValueKind(voidType);
    public static final ValueKind byteKind = new ValueKind(byteType);
    public static final ValueKind shortKind = new ValueKind(shortType);
    public static final ValueKind intKind = new ValueKind(intType);
    public static final ValueKind longKind = new ValueKind(longType);
    public static final ValueKind floatKind = new ValueKind(floatType);
    public static final ValueKind charKind = new ValueKind(charType);

    //++++++++++++++++++++++*Private Interface*+++++++++++++++++++++++++++++++++++++

    /** Internal index of the kind */
    private int code = 0;

    /** ValueKind constructor (hidden) */
    private ValueKind(int newCode)
    {
        code = newCode;
    }

    //++++++++++++++++++++++*Public Interface*++++++++++++++++++++++++++++++++++++++

    /** Common accessor method for external instances */
    public final static ValueKind fromCode(int code)
    {
        switch (code)
        {
            case voidType : return voidKind;
            case byteType : return byteKind;
            case shortType : return shortKind;
            case intType : return intKind;
            case longType : return longKind;
            case floatType : return floatKind;
            case charType : return charKind;
            // Codes outside 0 to 6, such as 7 or -1, throw IndexOutOfBoundsException instead of
            // returning null.
            default : throw new IndexOutOfBoundsException();
        }
    }

    /** Common accessor method for external instances */
    public int getCode()
    {
        return code;
    }
}
