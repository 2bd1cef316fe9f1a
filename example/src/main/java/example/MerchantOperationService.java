/*
 * Serves a single-merchant lookup. query parses the request's id parameter and loads the matching
 * row into a Merchant through the inherited smartDAO. It then hands that Merchant to the
 * "Merchant" view under the model key "merchant".
 */
package example;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

import payment.tools.system.BaseOperationService;
import payment.tools.system.CodeException;

/**
 * Example OperationService: query shows one merchant; insert, delete and edit keep the 2001 answer.
 */
public class MerchantOperationService extends BaseOperationService
{
	/**
	 * Finds the merchant with the request's id and shows it in the view "Merchant".
	 */
	public ModelAndView query(HttpServletRequest request,
			HttpServletResponse response) throws CodeException
	{
		Merchant merchant;
		try {
			// Integer.valueOf throws NumberFormatException when id is absent or not numeric, such
			// as "abc". The catch below handles that the same way as a database failure.
			merchant = smartDAO.find(Merchant.class, "select id, name from merchant where id = ?",
					new Object[] {Integer.valueOf(request.getParameter("id"))});
		} catch (Exception e) {
			// Checked and unchecked failures are both wrapped, so the caller only ever sees a
			// RuntimeException from this method.
			throw new RuntimeException(e);
		}
		return new ModelAndView("Merchant", "merchant", merchant);
	}
}
