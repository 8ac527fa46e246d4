/*
 * Shared helpers: clamped and zero-default integer parsing used for configuration values, random
 * alphanumeric strings, word wrapping of text, and lookup in a vector of Class_Parameter objects.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.util.Random;
import java.util.Vector;

public class Daemon_Common {
	private static Random random = new Random();
		
	/**
	 * Returns minimumValue when StringUtil.isNumeric rejects the text or parsing throws; otherwise
	 * it clamps the value. With range 1..1440, "0" gives 1, "90" gives 90 and "5000" gives 1440.
	 */
	protected static int parseIntWithRange(String number, int minimumValue, int maximumValue)
	{
		int returnValue;
		
		try {
			returnValue = minimumValue;
			if(StringUtil.isNumeric(number) != true) {
				return returnValue;
			}
			
			returnValue = Integer.parseInt(number);
			if(returnValue < minimumValue) {
				return minimumValue;
			} else {
				if (returnValue > maximumValue) {
					return maximumValue;
				} else {
					return returnValue;
				}
			}
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return minimumValue;
		}
	}

	/**
	 * Returns 0 for text that StringUtil.isNumeric rejects and for any parse failure, so a real 0
	 * and bad input look the same.
	 */
	protected static int parseIntWithZero(String number) {
		try {
			if(StringUtil.isNumeric(number) != true) {
				return 0;
			}
			return Integer.parseInt(number);
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return 0;
		}
	}


	protected static String getRandomString(int length) {
		String returnString = "";
		try {	
			byte[] genString = new byte[length];
			int randomNumber;
			
			for(int i = 0; i < length; i++) {
				// Yields 0..59, which the branches below map by ASCII offsets: 0-9 become '0'-'9',
				// 10-34 become 'B'-'Z', and 35-59 become 'a'-'y'.
				randomNumber = Math.abs(random.nextInt(256) % 60);
				if (randomNumber < 10) {
					returnString += (char)(randomNumber + 48);
				}
				else if (randomNumber < 35) {
					returnString += (char)(randomNumber + 56);
				} else {
					returnString += (char)(randomNumber + 62);
				}
			}
		}
		catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
		}
		return returnString;
	}
	
	/**
	 * Wraps at whitespace found by scanning back from each width boundary, ends each line with
	 * CRLF and puts leadingText before every line after the first. For example, width 8 on "hello
	 * world foo" breaks at the space at index 5, giving "hello"; the next boundary, 13, scans back
	 * to the space at 11, giving "world"; then the remainder "foo" is appended. If a window holds
	 * no whitespace, the rest of the text is appended whole, and text no longer than width is
	 * returned unchanged.
	 */
	protected static String formatLine(String textToFormat, int width, String leadingText)
	{
		int i = 0;
		String returnText = "";
		int currentPointer = 0;
		int previousPointer = 0;
		int textToFormatLength = textToFormat.length();
		
		try {
			if(textToFormatLength > width) {
				while (currentPointer < textToFormatLength) {
					if (currentPointer == 0) {
						currentPointer = width;
					}
					boolean foundBreak = false;
					for (i = currentPointer; i > previousPointer; i--) {
						if (Character.isWhitespace(textToFormat.charAt(i))) {
							currentPointer = i;
							if (returnText.length() > 0) {
								returnText = returnText + leadingText;
							}
							returnText = returnText + textToFormat.substring(previousPointer, currentPointer).trim() + "\r\n";
							previousPointer = i;
							if ((currentPointer + width) < textToFormatLength){
								currentPointer = currentPointer + width;
							} else {
								currentPointer = textToFormatLength;
							}
							foundBreak = true;
							break;
						}
					}
					// no whitespace to break at; the rest is appended below
					if (!foundBreak) {
						break;
					}
				}
				if(previousPointer < textToFormatLength) {
					returnText = returnText + leadingText + textToFormat.substring(previousPointer, textToFormatLength).trim();
				}
			} else {
				returnText = textToFormat;
			}
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
		return returnText;
	}
	
	/**
	 * Returns the value of the first Class_Parameter whose name matches ignoring case, or null for
	 * null or empty arguments or when nothing matches.
	 */
	protected static String getParameterValueByParameterName(Vector parameters, String parameterName) {
		try {
			if (parameters == null)	return null;
			if (parameterName == null) return null;
			if (parameterName.length() == 0) return null;
			
			int numParameters = parameters.size();
			if(numParameters == 0) return null;
			
			Class_Parameter parameter;
			for(int i = 0; i < numParameters; i++) {
				parameter = (Class_Parameter)parameters.get(i);
				if (parameter.name.equalsIgnoreCase(parameterName)) {
					return parameter.value;
				}
			}
			return null;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}
}
