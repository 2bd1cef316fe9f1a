/*
 * Guards each controller request in two steps: unless the function ID is the public one, the
 * session's permission set must exist and contain that ID, then every request parameter value must
 * pass StringUtil.validate. Any failure surfaces as a CodeException.
 */
package payment.tools.system;

import java.util.Enumeration;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import payment.tools.util.StringUtil;

public abstract class BaseController
{
	
	public static final String PUBLIC_ACCESS_FUNCID = "0000";
	
	protected void process(HttpServletRequest request, String funcID) throws CodeException
	{
		if(!PUBLIC_ACCESS_FUNCID.equals(funcID)) {
			@SuppressWarnings("unchecked")
			Set<String> permissionSet = (Set<String>) request.getSession().getAttribute("permissionSet");
			if(permissionSet == null) {
				// Code 2012 marks a missing set; the controllers route it to the SessionOut or
				// Error view.
				throw new CodeException("2012", "会话不存在。");
			}
			else {
				if(!permissionSet.contains(funcID))
					throw new CodeException("2007", "无此操作的权限。");
			}
		}
		Enumeration<String> parameterNames = request.getParameterNames();
		while (parameterNames.hasMoreElements()) {
			String value = request.getParameter(parameterNames.nextElement());
			if(!StringUtil.validate(value))
				throw new CodeException("2008", "输入内容存在非法字符！");
		}
	}
}
