/*
 * Spring MVC controller that first runs BaseController's permission and input checks for its
 * configured function ID. It then maps the op request parameter to one of eleven Service methods
 * and returns that method's view. No exception escapes: a CodeException becomes the Error view
 * with its code and message as request attributes, code 2012 may instead become the SessionOut
 * view, and anything else is logged and reported as code 2001.
 */
package payment.tools.system;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

import payment.tools.util.StringUtil;

public class SmartController extends BaseController implements Controller
{
	protected static final Logger logger = Logger.getLogger("controller");
	
	public static final String PUBLIC_ACCESS_FUNCID = "0000";
	
	public static String SESSION_OUT_PAGE = "";
	
	private String funcID;
	private Service service;

	public void setFuncID(String funcID) {this.funcID = funcID;}
	public void setService(Service service) {this.service = service;}
	
	/**
	 * Positions must match the switch cases, from getInputForm at 0 through upload at 10;
	 * inserting a name in the middle shifts every later op to the wrong method.
	 */
	public static final String[] operations = {"getInputForm",
		"getQueryForm", "getListForm", "getEntityForm",
		"getConfirmForm", "postForm", "doAction",
		"execute", "getExcel", "getPdf", "upload"};

	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		try {
			process(request, funcID);
			String op = request.getParameter("op");
			// Left at -1 when op is absent or matches no name exactly, which routes to code 2016.
			int index = -1;
			for(int i = 0, length = operations.length; i < length; i++) {
				if(operations[i].equals(op)) {
					index = i;
					break;
				}
			}
			switch (index) {
			case 0:
				return service.getInputForm(request, response);
			case 1:
				return service.getQueryForm(request, response);
			case 2:
				return service.getListForm(request, response);
			case 3:
				return service.getEntityForm(request, response);
			case 4:
				return service.getConfirmForm(request, response);
			case 5:
				return service.postForm(request, response);
			case 6:
				return service.doAction(request, response);
			case 7:
				return service.execute(request, response);
			case 8:
				return service.getExcel(request, response);
			case 9:
				return service.getPdf(request, response);
			case 10:
				return service.upload(request, response);
			default:
				throw new CodeException("2016", "参数[op]不正确。");
			}
		} catch (CodeException e) {
			// This is the session-missing code from BaseController: with SESSION_OUT_PAGE set the
			// user sees SessionOut, otherwise the Error view appends a note that the page is not
			// configured.
			if("2012".equals(StringUtil.trim(e.getCode()))) {
				if(StringUtil.isNotEmpty(SESSION_OUT_PAGE)) {
					return new ModelAndView("SessionOut");
				}
				else {
					request.setAttribute("errorCode", e.getCode());
					request.setAttribute("errorMessage", e.getMessage() + "页面未配置");
					return new ModelAndView("Error");
				}
			}
			request.setAttribute("errorCode", e.getCode());
			request.setAttribute("errorMessage", e.getMessage());
			return new ModelAndView("Error");
		} catch (Exception e) {
			logger.warn("", e);
			request.setAttribute("errorCode", "2001");
			request.setAttribute("errorMessage", "系统内部错误。");
			return new ModelAndView("Error");
		}
	}
	
}
