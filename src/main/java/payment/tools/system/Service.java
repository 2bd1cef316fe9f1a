/*
 * Contract for the eleven operations SmartController can dispatch, selected by an op parameter
 * spelled exactly like the method name. Each gets the raw request and response and either returns
 * the view to render or throws a CodeException, whose code and message the controller puts on the
 * Error view. BaseService's versions of these methods all throw code 2001, so an implementation
 * need only override the ones it serves.
 */
package payment.tools.system;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public interface Service
{
	public ModelAndView getInputForm(HttpServletRequest request, HttpServletResponse response) throws CodeException;
	
	public ModelAndView getQueryForm(HttpServletRequest request, HttpServletResponse response) throws CodeException;

	public ModelAndView getListForm(HttpServletRequest request, HttpServletResponse response) throws CodeException;

	public ModelAndView getEntityForm(HttpServletRequest request, HttpServletResponse response) throws CodeException;

	public ModelAndView getConfirmForm(HttpServletRequest request, HttpServletResponse response) throws CodeException;
	
	public ModelAndView postForm(HttpServletRequest request, HttpServletResponse response) throws CodeException;

	public ModelAndView doAction(HttpServletRequest request, HttpServletResponse response) throws CodeException;

	public ModelAndView execute(HttpServletRequest request, HttpServletResponse response) throws CodeException;
	
	public ModelAndView getExcel(HttpServletRequest request, HttpServletResponse response) throws CodeException;
	
	public ModelAndView getPdf(HttpServletRequest request, HttpServletResponse response) throws CodeException;

	public ModelAndView upload(HttpServletRequest request, HttpServletResponse response) throws CodeException;

}
