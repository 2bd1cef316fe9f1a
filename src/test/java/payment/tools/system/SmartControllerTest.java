/*
 * Exercises SmartController as DispatcherServlet would call it. The shared helpers build a proxy
 * service, a request carrying an op and an error assertion, and OperationControllerTest reuses
 * them. Each test builds a new controller with a funcID and a service, and sends a mock request.
 * It then checks the returned view name together with the errorCode and errorMessage request
 * attributes.
 */
package payment.tools.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;

/**
 * Runs SmartController as DispatcherServlet would, through the permission check, the parameter
 * screening, the op dispatch and each error branch.
 */
public class SmartControllerTest
{
	/**
	 * A service whose every method answers a view named after itself.
	 */
	static <T> T namingService(Class<T> type)
	{
		// A JDK dynamic proxy implements the interface without writing its methods, so any op
		// routed to it can be identified by the view name it returns.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				new InvocationHandler()
				{
					public Object invoke(Object proxy, Method method, Object[] args)
					{
						return new ModelAndView(method.getName());
					}
				}));
	}

	/**
	 * A null op adds no parameter at all, which lets tests cover a missing op separately from an
	 * unknown one.
	 */
	static MockHttpServletRequest request(String op)
	{
		MockHttpServletRequest request = new MockHttpServletRequest();
		if(op != null)
			request.addParameter("op", op);
		return request;
	}

	/**
	 * Error branches always render the "Error" view; the code and the message travel as request
	 * attributes, not in the model.
	 */
	static void assertError(String code, String message, ModelAndView view, MockHttpServletRequest request)
	{
		assertEquals("Error", view.getViewName());
		assertEquals(code, request.getAttribute("errorCode"));
		assertEquals(message, request.getAttribute("errorMessage"));
	}

	private ModelAndView handle(Service service, String funcID, MockHttpServletRequest request) throws Exception
	{
		SmartController controller = new SmartController();
		controller.setFuncID(funcID);
		controller.setService(service);
		return controller.handleRequest(request, new MockHttpServletResponse());
	}

	@Test
	public void eachOpReachesItsOwnServiceMethod() throws Exception
	{
		// Each name in SmartController.operations must map to the Service method with the same
		// name.
		for(String op : SmartController.operations)
			assertEquals(op, handle(namingService(Service.class), "0000", request(op)).getViewName());
	}

	@Test
	public void missingOrUnknownOpGives2016() throws Exception
	{
		// Both an absent op and an unknown value, such as "nope", give the same 2016 answer.
		for(String op : new String[] {null, "nope"}) {
			MockHttpServletRequest request = request(op);
			assertError("2016", "参数[op]不正确。", handle(new BaseService(), "0000", request), request);
		}
	}

	@Test
	public void operationNotOverriddenGives2001() throws Exception
	{
		// BaseService does not override getPdf, so the call reaches the default that answers 2001.
		MockHttpServletRequest request = request("getPdf");
		assertError("2001", "MethodNoImplementationException", handle(new BaseService(), "0000", request), request);
	}

	@Test
	public void missingSessionGives2012OrSessionOut() throws Exception
	{
		// FuncID "1001" needs a session, and this request has none. With SESSION_OUT_PAGE empty
		// the answer is 2012, and once a page is set it becomes the "SessionOut" view.
		MockHttpServletRequest request = request("postForm");
		assertError("2012", "会话不存在。页面未配置", handle(new BaseService(), "1001", request), request);
		SmartController.SESSION_OUT_PAGE = "sessionOut.jsp";
		try {
			assertEquals("SessionOut", handle(new BaseService(), "1001", request("postForm")).getViewName());
		} finally {
			// The static page setting is shared, so it is restored even when the assertion fails.
			SmartController.SESSION_OUT_PAGE = "";
		}
	}

	@Test
	public void permissionSetMustHoldTheFuncIDUnlessPublic() throws Exception
	{
		MockHttpServletRequest request = request("doAction");
		// getSession() creates the session that holds a permission set containing only "1002".
		// FuncID "1001" is therefore refused with 2007, and "1002" passes on the same request.
		request.getSession().setAttribute("permissionSet", Collections.singleton("1002"));
		assertError("2007", "无此操作的权限。", handle(namingService(Service.class), "1001", request), request);
		assertEquals("doAction", handle(namingService(Service.class), "1002", request).getViewName());
		MockHttpServletRequest noSession = request("doAction");
		// FuncID "0000" passes without any session.
		assertEquals("doAction", handle(namingService(Service.class), "0000", noSession).getViewName());
		// This check also shows that the public path never creates a session as a side effect.
		assertNull(noSession.getSession(false));
	}

	@Test
	public void illegalParameterGives2008() throws Exception
	{
		MockHttpServletRequest request = request("getInputForm");
		// The '<' in an ordinary parameter makes the screening refuse the request with 2008. The
		// Error view proves the proxy method was never reached.
		request.addParameter("name", "a<b");
		assertError("2008", "输入内容存在非法字符！", handle(namingService(Service.class), "0000", request), request);
	}

	@Test
	public void runtimeExceptionGivesInternalError() throws Exception
	{
		MockHttpServletRequest request = request("execute");
		Service failing = new BaseService()
		{
			public ModelAndView execute(HttpServletRequest request, HttpServletResponse response)
			{
				// An unchecked exception from a service method is caught by the controller. It
				// becomes 2001 with the internal-error message, which differs from the message for
				// an unimplemented method.
				throw new IllegalStateException("broken");
			}
		};
		assertError("2001", "系统内部错误。", handle(failing, "0000", request), request);
	}
}
