/*
 * Drives getAjax against a mock response and reads back the body, the content type and the three
 * caching headers it sets.
 */
package payment.tools.system;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Checks that getAjax writes the whole body with its content type and no-cache headers.
 */
public class BaseServiceTest
{
	@Test
	public void getAjaxWritesUncachedBody() throws Exception
	{
		MockHttpServletResponse response = new MockHttpServletResponse();
		new BaseService().getAjax("{\"count\":1}", response);
		assertEquals("{\"count\":1}", response.getContentAsString());
		assertEquals("text/html;charset=utf-8", response.getContentType());
		assertEquals("no-cache", response.getHeader("Cache-Control"));
		assertEquals("no-cache", response.getHeader("Pragma"));
		// Expires is read as the long -1, which shows getAjax sets it as a date header rather than
		// as text.
		assertEquals(-1L, response.getHeaderValue("Expires"));
	}
}
