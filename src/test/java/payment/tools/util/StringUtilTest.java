/*
 * Exercises StringUtil's three helpers, including their answers for null and for the empty string.
 */
package payment.tools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Checks the characters validate refuses and the null handling of trim and isNotEmpty.
 */
public class StringUtilTest
{
	@Test
	public void validateRefusesTheFiveCharactersOnly()
	{
		// Each sample holds exactly one refused character between two allowed ones.
		for(String value : new String[] {"a'b", "a\"b", "a<b", "a>b", "a\\b"})
			assertFalse(value, StringUtil.validate(value));
		// Spaces, non-ASCII text, '&', ';', '-' and parentheses all pass, so only the five listed
		// characters are refused.
		assertTrue(StringUtil.validate("Acme 商户-1 & co; (ok)"));
		assertTrue(StringUtil.validate(null));
		assertTrue(StringUtil.validate(""));
	}

	@Test
	public void trimAndIsNotEmpty()
	{
		assertNull(StringUtil.trim(null));
		// Both the leading space and the trailing tab are removed.
		assertEquals("2012", StringUtil.trim(" 2012\t"));
		assertFalse(StringUtil.isNotEmpty(null));
		assertFalse(StringUtil.isNotEmpty(""));
		// isNotEmpty does not trim, so a single space counts as non-empty.
		assertTrue(StringUtil.isNotEmpty(" "));
	}
}
