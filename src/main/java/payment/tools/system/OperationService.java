/*
 * Contract for the four record operations that OperationController dispatches by the op parameter.
 * Each takes the raw request and response and returns the view to render, signalling failure with
 * a CodeException whose code reaches the Error page.
 */
package payment.tools.system;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public interface OperationService
{
	public ModelAndView insert(HttpServletRequest request, HttpServletResponse response) throws CodeException;
	
	public ModelAndView delete(HttpServletRequest request, HttpServletResponse response) throws CodeException;
	
	public ModelAndView edit(HttpServletRequest request, HttpServletResponse response) throws CodeException;

	public ModelAndView query(HttpServletRequest request, HttpServletResponse response) throws CodeException;
	
}
