/*
 * Default Service implementation: each of its eleven view operations logs a warning and throws
 * CodeException 2001. Subclasses override just the ops they handle, and SmartController turns the
 * rest into its Error view. getAjax is the one working helper: it writes a caller-built string
 * straight to the response with caching disabled. Subclasses reach the database through the
 * injected SmartDAO.
 */
package payment.tools.system;

import java.io.PrintWriter;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;

public class BaseService implements Service
{
	protected static final Logger logger = Logger.getLogger("service");

	/**
	 * Shared by every default method and by the getAjax failure path, so the code alone does not
	 * tell an unimplemented op from a failed write.
	 */
	private static final String ERROR_CODE = "2001";
	private static final String ERROR_MESSAGE = "MethodNoImplementationException";
	
	public SmartDAO getSmartDAO() {return smartDAO;}
	public void setDao(SmartDAO smartDAO) {this.smartDAO = smartDAO;}
	/**
	 * Injected by bean name; setDao sets the same field for property-based wiring.
	 */
	@Resource(name="smartDAO")
	protected SmartDAO smartDAO;
	
	public ModelAndView getInputForm(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when getInputForm(...)");
    	throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}

	public ModelAndView getQueryForm(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when getQueryView(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}

	public ModelAndView getListForm(HttpServletRequest request, HttpServletResponse response)
			throws CodeException
	{
		logger.warn("MethodNoImplementationException when getQueryView(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}

	public ModelAndView getEntityForm(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when getQueryView(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}

	public ModelAndView getConfirmForm(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when getQueryView(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}

	public ModelAndView postForm(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when getQueryView(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}

	public ModelAndView doAction(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when getQueryView(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}

	public ModelAndView execute(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when execute(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}
	
	public ModelAndView getExcel(HttpServletRequest request, HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when getExcel(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}

	public ModelAndView getPdf(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when getPdf(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}

	public ModelAndView upload(HttpServletRequest request, HttpServletResponse response) throws CodeException
	{
		logger.warn("MethodNoImplementationException when upload(...)");
		throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
	}
	
	/**
	 * Sends json as the complete response body and returns nothing, so a caller using it answers
	 * the request itself rather than naming a view.
	 */
	public void getAjax(String json, HttpServletResponse response) throws CodeException
	{
		try {
		    // Must come before getWriter: the writer takes its charset from the content type when
		    // it is obtained, so UTF-8 set afterwards would have no effect.
		    response.setContentType("text/html;charset=utf-8");
		    response.setHeader("Cache-Control", "no-cache");
		    response.setHeader("Pragma", "no-cache");
		    response.setDateHeader("Expires", -1);
		    PrintWriter pw = response.getWriter();
		    pw.write(json);
		    // Closing commits the response, so nothing can be written or forwarded after this call
		    // returns.
		    pw.close();
		} catch (Exception e) {
			logger.error("", e);
	    	throw new CodeException(ERROR_CODE, ERROR_MESSAGE);
		}
	}
}
