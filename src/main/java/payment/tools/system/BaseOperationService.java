/*
 * Default OperationService whose four operations each log a warning and throw CodeException 2001.
 * A subclass overrides only the operations it supports, and any other op that OperationController
 * routes here ends on the Error view with that code. It also carries the injected SmartDAO that
 * subclasses use for database access.
 */
package payment.tools.system;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;

public class BaseOperationService implements OperationService
{
	protected static final Logger logger = Logger.getLogger("service");

	private static final String ERROR_CODE = "2001";
	private static final String ERROR_MESSAGE = "MethodNoImplementationException";
	
	public SmartDAO getSmartDAO() {return smartDAO;}
	public void setDao(SmartDAO smartDAO) {this.smartDAO = smartDAO;}
	@Resource(name="smartDAO")
	protected SmartDAO smartDAO;
	
	public ModelAndView delete(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when delete(...)");
    	throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}

	public ModelAndView edit(HttpServletRequest request, HttpServletResponse response)
			throws CodeException
	{
		logger.warn("MethodNoImplementationException when edit(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}

	public ModelAndView insert(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when insert(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}

	public ModelAndView query(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when query(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}
}
