package com.solrenor.lib.string;

import java.util.Vector;

/**
 * String helpers shared by the daemon. Flags are stored as "true" / "false" text.
 */
public class StringUtil {

	/**
	 * True only for "true" in any case; null and every other text give false.
	 */
	public static boolean getTrueFalse(String value)
	{
		return value != null && value.trim().equalsIgnoreCase("true");
	}

	/**
	 * True when the text is a whole number that Integer.parseInt can read: digits with an optional
	 * leading minus sign.
	 */
	public static boolean isNumeric(String value)
	{
		if(value == null || value.length() == 0) { return false; }
		int start = value.charAt(0) == '-' ? 1 : 0;
		if(start == value.length()) { return false; }
		for(int i = start; i < value.length(); i++)
		{
			if(!Character.isDigit(value.charAt(i))) { return false; }
		}
		try { Integer.parseInt(value); } catch(NumberFormatException e) { return false; }
		return true;
	}

	public static Vector convertStringArrayToStringVector(String[] values)
	{
		Vector vector = new Vector();
		if(values != null)
		{
			for(int i = 0; i < values.length; i++) { vector.add(values[i]); }
		}
		return vector;
	}

	/**
	 * A null Vector gives null.
	 */
	public static String[] convertStringVectorToStringArray(Vector values)
	{
		if(values == null) { return null; }
		String[] array = new String[values.size()];
		for(int i = 0; i < array.length; i++) { array[i] = (String)values.get(i); }
		return array;
	}
}
