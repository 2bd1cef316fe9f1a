/*
 * Checked exception carrying a string code beside the usual message and cause; the controllers
 * copy the code onto the Error view and treat code 2012 as a lost session.
 */
package payment.tools.system;

public class CodeException extends Exception
{
	private static final long serialVersionUID = 7724252889850188629L;
	private String code;
	
	public CodeException(String code)
	{
		super();
		this.code = code;
	}

	public CodeException(String code, String message)
	{
		super(message);
		this.code = code;
	}

	public CodeException(String code, Throwable cause)
	{
		super(cause);
		this.code = code;
	}

	public CodeException(String code, String message, Throwable cause)
	{
		super(message, cause);
		this.code = code;
	}

	public String getCode()
	{
		return code;
	}

}
