/*
 * Deletes the title-link records whose ids arrive as the checked "checkbox" values, then shows
 * select.do with the caller's own query string so the list reopens in the same state. A session
 * whose userName and roleId pass Login.loginAdmin is required; any other session gets the error
 * page.
 */
package com.jaldarix.adminmanager.titlelink.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.titlelink.TitleLinkExt;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class TitleLinkDeleteAction implements Controller {

	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		if (session.getAttribute("userName") != null
				&& Login.loginAdmin(session.getAttribute("userName")
						.toString(), session.getAttribute("roleId")
						.toString()) == true) {
			String query = request.getQueryString();
			// A missing query string, or the literal text "null", becomes empty, so the view name
			// is then just "select.do?".
			if (query != null && !query.equals("null"))
				query = request.getQueryString();
			else
				query = "";
			String id[] = request.getParameterValues("checkbox");
			// With no boxes ticked nothing is deleted, but the list is still shown.
			if (id != null && id.length > 0) {
				TitleLinkExt titleLinkExt = new TitleLinkExt();
				titleLinkExt.delete(id);
			}
			return new ModelAndView("select.do?" + query);
		} else {
			return new ModelAndView("../error.jsp");
		}
	}

}
