/*
 * Exercises OperationController the way SmartControllerTest exercises SmartController. It reuses
 * that class's proxy service, request builder and error assertion. The tests cover dispatch by op,
 * the unknown-op and unimplemented-method errors, and the controller's own session-out page
 * setting.
 */
package payment.tools.system;

import static org.junit.Assert.assertEquals;
import static payment.tools.system.SmartControllerTest.assertError;
import static payment.tools.system.SmartControllerTest.namingService;
import static payment.tools.system.SmartControllerTest.request;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;

/**
 * Runs OperationController's dispatch to the four OperationService methods and its own error
 * branches.
 */
public class OperationControllerTest
{
	/**
	 * Builds a fresh controller for each call, so the funcID and service set here never carry over
	 * between requests.
	 */
	private ModelAndView handle(OperationService service, String funcID, MockHttpServletRequest request) throws Exception
	{
		OperationController controller = new OperationController();
		controller.setFuncID(funcID);
		controller.setService(service);
		return controller.handleRequest(request, new MockHttpServletResponse());
	}

	@Test
	public void eachOpReachesItsOwnOperation() throws Exception
	{
		// Every entry of OperationController.operations must reach the proxy method of the same
		// name, which returns a view named after it.
		for(String op : OperationController.operations)
			assertEquals(op, handle(namingService(OperationService.class), "0000", request(op)).getViewName());
	}

	@Test
	public void unknownOpGives2016AndOperationNotOverriddenGives2001() throws Exception
	{
		// "select" is not one of the four operations, so dispatch fails with 2016 before any
		// service method runs.
		MockHttpServletRequest request = request("select");
		assertError("2016", "参数[op]不正确。", handle(new BaseOperationService(), "0000", request), request);
		// "delete" is a valid op, but BaseOperationService leaves it unimplemented, which gives
		// 2001.
		request = request("delete");
		assertError("2001", "MethodNoImplementationException", handle(new BaseOperationService(), "0000", request), request);
	}

	@Test
	public void missingSessionGivesSessionOutWhenItsOwnPageIsSet() throws Exception
	{
		// Setting only SmartController's page still gives 2012 here, which shows
		// OperationController reads its own static SESSION_OUT_PAGE.
		SmartController.SESSION_OUT_PAGE = "sessionOut.jsp";
		MockHttpServletRequest request = request("query");
		assertError("2012", "会话不存在。页面未配置", handle(new BaseOperationService(), "1001", request), request);
		SmartController.SESSION_OUT_PAGE = "";
		// These static fields are shared process-wide, so the finally block restores the empty
		// value for other tests.
		OperationController.SESSION_OUT_PAGE = "sessionOut.jsp";
		try {
			assertEquals("SessionOut", handle(new BaseOperationService(), "1001", request("query")).getViewName());
		} finally {
			OperationController.SESSION_OUT_PAGE = "";
		}
	}
}
