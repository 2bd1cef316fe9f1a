package payment.tools.system;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Process-wide holder of one Spring ApplicationContext. Exactly one init method must run before
 * getInstance is called.
 */
public class SpringContext
{

	private ApplicationContext applicationContext = null;
	private static SpringContext springContext = null;

	private SpringContext() {}
	
	private void initFromFileSystem(String filePath)
	{
		applicationContext = new FileSystemXmlApplicationContext(filePath);
	}

	private void initFromFileSystem(String[] filePath)
	{
		applicationContext = new FileSystemXmlApplicationContext(filePath);
	}
	
	private void initFromClassPath(String filePath)
	{
		applicationContext = new ClassPathXmlApplicationContext(filePath);
	}

	private void initFromClassPath(String[] filePath)
	{
		applicationContext = new ClassPathXmlApplicationContext(filePath);
	}
	
	/**
	 * Throws until an init method has run.
	 */
	public static SpringContext getInstance()
	{
		if (springContext == null) {
			throw new RuntimeException("Spring Container was not initialized.");
		}
		return springContext;
	}

	/**
	 * Loads from file system paths. A second call to any init method throws, whichever source the
	 * first call used.
	 */
	public static void initSpringFromFileSystem(String filePath)
	{
		if (springContext == null) {
			// The instance is stored before the context loads. If loading throws, later init calls
			// throw and getApplicationContext returns null.
			springContext = new SpringContext();
			springContext.initFromFileSystem(filePath);
		} else {
			throw new RuntimeException("Spring Container was initialized.");
		}
	}

	public static void initSpringFromFileSystem(String[] filePath)
	{
		if (springContext == null) {
			springContext = new SpringContext();
			springContext.initFromFileSystem(filePath);
		} else {
			throw new RuntimeException("Spring Container was initialized.");
		}
	}
	
	/**
	 * Loads from the classpath; the same single-call rule applies.
	 */
	public static void initSpringFromClassPath(String filePath)
	{
		if (springContext == null) {
			springContext = new SpringContext();
			springContext.initFromClassPath(filePath);
		} else {
			throw new RuntimeException("Spring Container was initialized.");
		}
	}

	public static void initSpringFromClassPath(String[] filePath)
	{
		if (springContext == null) {
			springContext = new SpringContext();
			springContext.initFromClassPath(filePath);
		} else {
			throw new RuntimeException("Spring Container was initialized.");
		}
	}

	public ApplicationContext getApplicationContext()
	{
		return applicationContext;
	}

}
