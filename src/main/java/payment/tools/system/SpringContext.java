/*
 * Process-wide holder for one Spring ApplicationContext loaded from XML, for code running outside
 * the container. One of the four static init methods must run first, building the context from
 * file-system or class-path locations. getInstance then returns the holder and throws until that
 * has happened. The static field is set only after loading succeeds, so a failed load leaves it
 * null and a later init may try again.
 */
package payment.tools.system;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class SpringContext
{

	private ApplicationContext applicationContext = null;
	/**
	 * Null until an init method completes; getInstance relies on that to detect use before
	 * startup.
	 */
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
	
	/**
	 * Class-path locations are resolved through the class loader, so paths are relative to the
	 * classpath root rather than the working directory.
	 */
	private void initFromClassPath(String filePath)
	{
		applicationContext = new ClassPathXmlApplicationContext(filePath);
	}

	private void initFromClassPath(String[] filePath)
	{
		applicationContext = new ClassPathXmlApplicationContext(filePath);
	}
	
	/**
	 * Throws instead of returning null, so a missing startup call fails at the first lookup with
	 * an explicit message.
	 */
	public static SpringContext getInstance()
	{
		if (springContext == null) {
			throw new RuntimeException("Spring Container was not initialized.");
		}
		return springContext;
	}

	/**
	 * Loads from file system paths. The instance is kept only once the context has loaded; a second
	 * call to any init method after that throws, whichever source the first call used.
	 */
	public static void initSpringFromFileSystem(String filePath)
	{
		if (springContext == null) {
			SpringContext loaded = new SpringContext();
			loaded.initFromFileSystem(filePath);
			springContext = loaded;
		} else {
			throw new RuntimeException("Spring Container was initialized.");
		}
	}

	/**
	 * The array form merges several XML files into one context.
	 */
	public static void initSpringFromFileSystem(String[] filePath)
	{
		if (springContext == null) {
			SpringContext loaded = new SpringContext();
			loaded.initFromFileSystem(filePath);
			springContext = loaded;
		} else {
			throw new RuntimeException("Spring Container was initialized.");
		}
	}
	
	public static void initSpringFromClassPath(String filePath)
	{
		if (springContext == null) {
			SpringContext loaded = new SpringContext();
			loaded.initFromClassPath(filePath);
			springContext = loaded;
		} else {
			throw new RuntimeException("Spring Container was initialized.");
		}
	}

	public static void initSpringFromClassPath(String[] filePath)
	{
		if (springContext == null) {
			SpringContext loaded = new SpringContext();
			loaded.initFromClassPath(filePath);
			springContext = loaded;
		} else {
			throw new RuntimeException("Spring Container was initialized.");
		}
	}

	public ApplicationContext getApplicationContext()
	{
		return applicationContext;
	}

}
