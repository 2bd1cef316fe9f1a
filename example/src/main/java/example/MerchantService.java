/*
 * Stores a merchant from a form and reports the new table size as a small JSON body. postForm
 * inserts through the inherited smartDAO and then counts rows. It writes the answer directly with
 * getAjax instead of rendering a view.
 */
package example;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

import payment.tools.system.BaseService;
import payment.tools.system.CodeException;

/**
 * Example Service: postForm stores a merchant; every other op keeps BaseService's 2001 answer.
 */
public class MerchantService extends BaseService
{
	/**
	 * Inserts the request's id and name, then answers {"count":N} with the number of merchants.
	 */
	public ModelAndView postForm(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		int count;
		try {
			// The insert runs before the count, so the reported number includes the new row; with
			// 4 rows already stored the answer is {"count":5}.
			smartDAO.update("postForm", "insert into merchant(id, name) values(?, ?)",
					new Object[] {Integer.valueOf(request.getParameter("id")), request.getParameter("name")});
			count = smartDAO.getCount("select count(*) from merchant");
		} catch (Exception e) {
			// A bad id, a duplicate key or any database error surfaces here as an unchecked
			// exception.
			throw new RuntimeException(e);
		}
		// getAjax writes the body with a text/html utf-8 content type and no-cache headers, as
		// BaseServiceTest checks.
		getAjax("{\"count\":" + count + "}", response);
		// A null ModelAndView tells Spring MVC that the response is already complete.
		return null;
	}
}
