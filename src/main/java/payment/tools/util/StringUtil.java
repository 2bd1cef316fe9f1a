/*
 * Static helpers with no shared state. Each one accepts null and gives a fixed answer for it
 * rather than throwing.
 */
package payment.tools.util;

/**
 * String helpers used by the controllers to screen request parameters and compare codes.
 */
public class StringUtil
{
	/**
	 * The five refused characters: single quote, double quote, less-than, greater-than and
	 * backslash.
	 */
	private static final String ILLEGAL_CHARACTERS = "'\"<>\\";

	/**
	 * Returns false when the value holds a single quote, double quote, less-than, greater-than or
	 * backslash; null and "" are valid.
	 */
	public static boolean validate(String value)
	{
		if(value == null)
			return true;
		// Scans every character and stops at the first refused one; an empty string never enters
		// the loop.
		for(int i = 0, length = value.length(); i < length; i++) {
			if(ILLEGAL_CHARACTERS.indexOf(value.charAt(i)) >= 0)
				return false;
		}
		return true;
	}

	/**
	 * Returns null for null, otherwise the value without leading and trailing white space.
	 */
	public static String trim(String value)
	{
		// Java's trim also strips tabs, so " 2012\t" becomes "2012".
		return value == null ? null : value.trim();
	}

	/**
	 * Returns true when the value is neither null nor "".
	 */
	public static boolean isNotEmpty(String value)
	{
		// A value of spaces alone still counts as non-empty.
		return value != null && value.length() > 0;
	}
}
