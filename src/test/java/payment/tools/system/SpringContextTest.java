/*
 * Exercises the one-time initialisation of the process-wide SpringContext. getInstance fails
 * before init, and a class-path init then exposes a context whose "service" bean holds the
 * "smartDAO" bean. A second init, even from the file system, is refused.
 */
package payment.tools.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * SpringContext is process-wide, so its whole life runs in this one test and no other test
 * initialises it.
 */
public class SpringContextTest
{
	@Test
	public void initOnceThenInjectsSmartDAO()
	{
		try {
			// Before any init call, getInstance throws instead of returning an empty holder.
			SpringContext.getInstance();
			fail("getInstance before init");
		} catch (RuntimeException e) {
			assertEquals("Spring Container was not initialized.", e.getMessage());
		}
		SpringContext.initSpringFromClassPath("test-context.xml");
		ApplicationContext context = SpringContext.getInstance().getApplicationContext();
		BaseService service = context.getBean("service", BaseService.class);
		// assertSame shows the service holds the container's own smartDAO instance, not a copy.
		assertSame(context.getBean("smartDAO"), service.getSmartDAO());
		try {
			// Once initialised, both init paths refuse to run again.
			SpringContext.initSpringFromFileSystem(new String[] {"src/test/resources/test-context.xml"});
			fail("second init");
		} catch (RuntimeException e) {
			assertEquals("Spring Container was initialized.", e.getMessage());
		}
	}
}
