/*
 * Spring MVC controller for one configured function ID. It runs BaseController's permission and
 * input checks, maps the op request parameter to one of four OperationService calls, and returns
 * that call's view. Every failure becomes a view instead of a thrown exception, with code and
 * message stored as request attributes for the Error page.
 */
package payment.tools.system;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

import payment.tools.util.StringUtil;

public class OperationController extends BaseController implements Controller
{
	protected static final Logger logger = Logger.getLogger("controller");
	
	public static final String PUBLIC_ACCESS_FUNCID = "0000";
	
	/**
	 * Only tested for being non-empty; when it is, code 2012 goes to the SessionOut view.
	 */
	public static String SESSION_OUT_PAGE = "";
	
	private String funcID;
	private OperationService service;

	public void setFuncID(String funcID) {this.funcID = funcID;}
	public void setService(OperationService service) {this.service = service;}
	
	/**
	 * Array order fixes the switch cases: insert is 0, delete 1, edit 2, query 3, so reordering
	 * entries reroutes requests.
	 */
	public static final String[] operations = {"insert", "delete", "edit", "query"};
 
	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		try {
			process(request, funcID);
			String op = request.getParameter("op");
			// Stays -1 when op is missing or unknown, which falls to the default case and code
			// 2016; matching is case-sensitive, so op=Insert fails.
			int index = -1;
			for(int i = 0, length = operations.length; i < length; i++) {
				if(operations[i].equals(op)) {
					index = i;
					break;
				}
			}
			switch (index) {
			case 0:
				return service.insert(request, response);
			case 1:
				return service.delete(request, response);
			case 2:
				return service.edit(request, response);
			case 3:
				return service.query(request, response);
			default:
				throw new CodeException("2016", "参数[op]不正确。");
			}
		} catch (CodeException e) {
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
			// Any other exception is logged and shown only as code 2001, keeping its details off
			// the page.
			logger.warn("", e);
			request.setAttribute("errorCode", "2001");
			request.setAttribute("errorMessage", "系统内部错误。");
			return new ModelAndView("Error");
		}
	}
	
}
