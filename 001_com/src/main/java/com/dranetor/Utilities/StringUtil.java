package com.dranetor.Utilities;

import java.util.StringTokenizer;

public class StringUtil
{
    /**
     * Does a case-insensitive search for a substring.
     *
     * @return offset of substring or -1 if not found
     */
    public static int indexOfIgnoreCase(String string,
        String substring)
    {
        return indexOfIgnoreCase(string, substring, 0);
    }
    /**
     * Does a case-insensitive search for a substring starting at a
     * given offset.
     *
     * @return offset of substring or -1 if not found
     */
    public static int indexOfIgnoreCase(String string,
        String substring, int fromIndex)
    {
        // A negative start is treated as 0. A start past the last possible match leaves the loop
        // unrun and returns -1. Neither string may be null.
        if (fromIndex < 0)
            fromIndex = 0;

        int substringLength = substring.length();
        // This is the last index where a match can still fit. If substring is longer than string,
        // the value is negative and the result is -1. An empty substring matches at fromIndex
        // whenever fromIndex <= string.length().
        int charactersRemaining = string.length() - substringLength;
        for (int i = fromIndex; i <= charactersRemaining; i++)
        {
            // This compares char by char, ignoring case. Example: indexOfIgnoreCase("Hello", "LL")
            // returns 2.
            if (string.regionMatches(true, i, substring, 0,
                substringLength))
                return i;
        }
        return -1;
    }
    /**
     * Replaces unicode nbsp character with a regular space.
     * Replaces all nbsp characters with a space.
     *
     * @return Cleaned up string sutiable for passing to display.
     */
    public static String replaceNonBreakingSpaces(String data)
    {
        // Only U+00A0 is replaced. Other space characters pass through unchanged.
        return data.replace('\u00a0', ' ');
    }
    /**
     * Returns string with given "selected" characters escaped with
     * a preceding backslash.
     *
     * @param aString non-null string to escape
     * @param selected non-null string containing characters to escape
     */
    public static String escapeChars(String aString, String selected)
    {
        // Null input returns null, but selected must not be null.
        if (aString == null)
            return null;

        // allocate space for at least the original characters
        StringBuffer fixedString = new StringBuffer(aString.length());
        // Delimiters are returned as tokens, and backslash is always a delimiter. An existing
        // backslash is therefore escaped too, which keeps unescapeChars unambiguous.
        StringTokenizer tokenizer = new StringTokenizer(aString,
            selected+"\\", true);
        while (tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();
            // Non-delimiter runs never contain a selected character, so only single delimiter
            // tokens get a backslash. Example: input a,b\c with selected "," becomes a\,b\\c.
            if (selected.indexOf(token) >= 0 || token.equals("\\"))
                fixedString.append('\\');
            fixedString.append(token);
        }
        return fixedString.toString();
    }
    /**
     * Returns string with escaped characters reconstructed.
     * This is the reverse of escapeChars(String, String).
     *
     * @param aString non-null string to unescape
     */
    public static String unescapeChars(String aString)
    {
        if (aString == null)
            return null;

        // allocate space for at least the original characters
        StringBuffer fixedString = new StringBuffer(aString.length());
        int len = aString.length();
        for (int i = 0; i < len; i++)
        {
            char c = aString.charAt(i);
            // A backslash makes the next character literal, whatever it is. A lone backslash at
            // the very end is kept. Example: a\,b\\c becomes a,b\c.
            if (c == '\\' && i < len-1)
                c = aString.charAt(++i);
            fixedString.append(c);
        }
        return fixedString.toString();
    }

    /**
     * Returns true if the string contains Java characters that
     * correspond to Japanese/Korean/Chinese text.
     * 
     * @param aString data to examine
     * @return true if the string contains CJK characters
     */
    public static boolean containsCJK(String aString)
    {
        // aString must be non-null. An empty string returns false.
        for (int i = 0, n = aString.length(); i < n; i++)
            if (isCJK(aString.charAt(i)))
                return true;
        return false;
    }
    /**
     * Returns true for Unicode blocks that correspond to Japanese/Korean/Chinese
     */
    public static boolean isCJK(char ch)
    {
        // These ranges overlap isKorean and most of isJapanese, so one character can satisfy
        // several of these tests.
        return '\u1100' <= ch && ch <= '\u11ff' // Hangul Jamo
            || '\u2e80' <= ch && ch <= '\u33ff' // CJK Radical Supplement .. CJK Compatibility
            || '\u4e00' <= ch && ch <= '\u9fff' // CJK Unified Ideographs
            || '\uac00' <= ch && ch <= '\ud7af' // Hangul Syllables
            || '\uf900' <= ch && ch <= '\ufaff' // CJK Compatibility Ideographs
            || '\ufe30' <= ch && ch <= '\ufe4f' // CJK Compatibility Forms
            || '\uff60' <= ch && ch <= '\uffdf';// Fullwidth Forms
    }
    /**
     * Returns true for Unicode blocks that correspond to Chinese
     */
    public static boolean isChinese(char ch)
    {
        // Only Bopomofo is tested. Han ideographs shared by all three languages are matched by
        // isCJK instead.
        return '\u3100' <= ch && ch <= '\u312f'; // Bopomofo
    }
    /**
     * Returns true for Unicode blocks that correspond to Japanese
     */
    public static boolean isJapanese(char ch)
    {
        return '\u3040' <= ch && ch <= '\u30ff' // Hiragana & Katakana
            || '\u3190' <= ch && ch <= '\u319f' // Kanbun
            || '\u32d0' <= ch && ch <= '\u32ff' // CJK Letters and Months
            || '\u3300' <= ch && ch <= '\u335f' // CJK Compatibility
            || '\u337b' <= ch && ch <= '\u337f' // CJK Compatibility
            || '\uff61' <= ch && ch <= '\uff9f';// Halfwidth Forms
    }
    /**
     * Returns true for Unicode blocks that correspond to Korean
     */
    public static boolean isKorean(char ch)
    {
        return '\u1100' <= ch && ch <= '\u11ff' // Hangul Jamo
            || '\u3130' <= ch && ch <= '\u318f' // Hangul Compatibility Jamo
            || '\u3200' <= ch && ch <= '\u321f' // Enclosed CJK Letters and Months
            || '\u3260' <= ch && ch <= '\u327f' // Enclosed CJK Letters and Months
            || '\uac00' <= ch && ch <= '\ud7af' // Hangul Syllables
            || '\uffa0' <= ch && ch <= '\uffdf';// Halfwidth Forms
    }
    /**
     * Returns true if the string contains Java characters that
     * correspond to right-to-left text.
     * 
     * @param aString data to examine
     * @return true if the string contains RTL characters
     */
    public static boolean containsRTL(String aString)
    {
        for (int i = 0, n = aString.length(); i < n; i++)
            if (isRightToLeft(aString.charAt(i)))
                return true;
        return false;
    }
    /**
     * Returns true for Unicode blocks that correspond to Hebrew.
     * Strong right-to-left code.
     */
    public static boolean isHebrew(char ch)
    {
        return '\u0590' <= ch && ch <= '\u05ff' // Hebrew
            || '\ufb00' <= ch && ch <= '\ufb4f';// Alphabetic Presentation Forms (Hebrew, ligatures)
    }
    /**
     * Returns true for Unicode blocks that correspond to Arabic.
     * Strong right-to-left code.
     */
    public static boolean isArabic(char ch)
    {
        return '\u0600' <= ch && ch <= '\u06ff' // Arabic
            || '\u0750' <= ch && ch <= '\u077f' // Arabic Supplement
            || '\ufb50' <= ch && ch <= '\ufdff' // Arabic Presentation Forms A
            || '\ufe70' <= ch && ch <= '\ufefe';// Arabic Presentation Forms B
    }
    /**
     * Returns true for Unicode blocks that correspond to Syriac.
     * Strong right-to-left code.
     */
    public static boolean isSyriac(char ch)
    {
        return '\u0700' <= ch && ch <= '\u074f';// Syriac
    }
    /**
     * Returns true for Unicode blocks that correspond to Thaana.
     * Strong right-to-left code.
     */
    public static boolean isThaana(char ch)
    {
        return '\u0780' <= ch && ch <= '\u07bf';// Thaana
    }
    /**
     * Returns true for Unicode blocks that correspond to reserved
     * space.
     * Strong right-to-left code.
     */
    public static boolean isReservedRTL(char ch)
    {
        return '\u07c0' <= ch && ch <= '\u08ff';
    }

    /**
     * Returns true for Unicode characters which are strongly
     * right-to-left.  This is explicitly for Java workaround 
     * purposes and does not really belong in StringUtil.
     */
    public static boolean isRightToLeft(char ch)
    {
        // java.lang.Character can be used as of 1.4
        if (System.getProperty("java.version").compareTo("1.4") < 0)
            return isHebrew(ch)
                | isArabic(ch)
                | isSyriac(ch)
                | isThaana(ch)
                | isReservedRTL(ch);
        else
            return DirectionalityCheck.isStrongRtl(ch);
    }
    private static class DirectionalityHelper
    {
        public static boolean isRightToLeft(char ch)
        {
            byte directionality = Character.getDirectionality(ch);
            return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
        }
    }
    private static class DirectionalityCheck
    {
        // kept in a nested class so older virtual machines
        // only load it when it is actually used
        public static boolean isStrongRtl(char ch)
        {
            byte directionality = Character.getDirectionality(ch);
            // Only strong R and AL characters count. Arabic digits and embedding or override marks
            // are not treated as right-to-left.
            return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
        }
    }
    /**
     * Returns the string in reverse order with brackets mirrored.
     * This is not a complete bi-di algorithm by any means, and may
     * give undesirable results (e.g., for Unicode strings that
     * actually contain ASCII characters.)  Do not attempt to
     * implement this yourself as it probably won't work.
     * 
     * @param input string to convert
     * @return string in reverse order with brackets mirrored
     */
    public static String mirror(String input)
    {
        int n = input.length();
        StringBuffer output = new StringBuffer(n);
        // Reversing the order and then mirroring each char keeps brackets balanced. Example:
        // "(ab)" becomes "(ba)".
        for (int i = n-1; i >= 0; i--)
            output.append(mirror(input.charAt(i)));
        return output.toString();
    }
    /**
     * Returns the mirrored form of a given character.
     * @param input character to convert
     * @return mirrored form if found, unmodified character otherwise
     */
    public static char mirror(char input)
    {
        switch (input)
        {
        case '\u003c': return '\u003e'; // LESS-THAN SIGN
        case '\u003e': return '\u003c'; // GREATER-THAN SIGN
        case '\u0028': return '\u0029'; // LEFT PARENTHESIS
        case '\u0029': return '\u0028'; // RIGHT PARENTHESIS
        case '\u005b': return '\u005d'; // LEFT SQUARE BRACKET
        case '\u005d': return '\u005b'; // RIGHT SQUARE BRACKET
        case '\u007b': return '\u007d'; // LEFT CURLY BRACKET
        case '\u007d': return '\u007b'; // RIGHT CURLY BRACKET
        case '\u00ab': return '\u00bb'; // LEFT-POINTING DOUBLE ANGLE QUOTATION MARK
        case '\u00bb': return '\u00ab'; // RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK
        case '\u2039': return '\u203a'; // SINGLE LEFT-POINTING ANGLE QUOTATION MARK
        case '\u203a': return '\u2039'; // SINGLE RIGHT-POINTING ANGLE QUOTATION MARK
        case '\u2264': return '\u2265'; // LESS-THAN OR EQUAL TO
        case '\u2265': return '\u2264'; // GREATER-THAN OR EQUAL TO
        case '\u3008': return '\u3009'; // LEFT POINTING ANGLE BRACKET
        case '\u3009': return '\u3008'; // RIGHT POINTING ANGLE BRACKET
        case '\u300a': return '\u300b'; // LEFT DOUBLE ANGLE BRACKET
        case '\u300b': return '\u300a'; // RIGHT DOUBLE ANGLE BRACKET
        case '\u300c': return '\u300d'; // LEFT CORNER BRACKET
        case '\u300d': return '\u300c'; // RIGHT CORNER BRACKET
        case '\u300e': return '\u300f'; // LEFT WHITE CORNER BRACKET 
        case '\u300f': return '\u300e'; // RIGHT WHITE CORNER BRACKET
        case '\u3010': return '\u3011'; // LEFT BLACK LENTICULAR BRACKET
        case '\u3011': return '\u3010'; // RIGHT BLACK LENTICULAR BRACKET
        case '\u3014': return '\u3015'; // LEFT TORTOISE SHELL BRACKET
        case '\u3015': return '\u3014'; // RIGHT TORTOISE SHELL BRACKET
        case '\u3016': return '\u3017'; // LEFT WHITE LENTICULAR BRACKET
        case '\u3017': return '\u3016'; // RIGHT WHITE LENTICULAR BRACKET
        case '\u3018': return '\u3019'; // LEFT WHITE TORTOISE SHELL BRACKET
        case '\u3019': return '\u3018'; // RIGHT WHITE TORTOISE SHELL BRACKET
        case '\u301a': return '\u301b'; // LEFT WHITE SQUARE BRACKET
        case '\u301b': return '\u301a'; // RIGHT WHITE SQUARE BRACKET
        case '\uff08': return '\uff09'; // FULLWIDTH LEFT PARENTHESIS
        case '\uff09': return '\uff08'; // FULLWIDTH RIGHT PARENTHESIS
        case '\uff1c': return '\uff1e'; // FULLWIDTH LESS-THAN SIGN
        case '\uff1e': return '\uff1c'; // FULLWIDTH GREATER-THAN SIGN
        case '\uff3b': return '\uff3d'; // FULLWIDTH LEFT SQUARE BRACKET
        case '\uff3d': return '\uff3b'; // FULLWIDTH RIGHT SQUARE BRACKET
        case '\uff5b': return '\uff5d'; // FULLWIDTH LEFT CURLY BRACKET
        case '\uff5d': return '\uff5b'; // FULLWIDTH RIGHT CURLY BRACKET
        case '\uff62': return '\uff63'; // LEFTWARD CORNER BRACKET
        case '\uff63': return '\uff62'; // RIGHTWARD CORNER BRACKET
        // Characters without a listed pair are returned unchanged.
        default:       return input;    // not a mirrored character, or not printable
        }
    }
}
