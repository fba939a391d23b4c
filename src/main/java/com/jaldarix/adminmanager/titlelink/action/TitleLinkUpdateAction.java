/*
 * Rewrites the title-link record named by the posted id with the new name and the comma-joined
 * selected links, then shows select.do. Only a session whose userName and roleId pass
 * Login.loginAdmin may update; any other session gets the error page.
 */
package com.jaldarix.adminmanager.titlelink.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.titlelink.TitleLinkExt;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class TitleLinkUpdateAction implements Controller {
	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		if (session.getAttribute("userName") != null
				&& Login.loginAdmin(session.getAttribute("userName")
						.toString(), session.getAttribute("roleId")
						.toString()) == true) {
			String id = request.getParameter("id");
			String name = request.getParameter("name");
			String links[] = request.getParameterValues("links");
			String linkids = "";
			// With no links selected, linkids stays empty and update receives "". Two selected
			// links, 4 and 8, give "4,8".
			if(links !=null){
				for(int i=0; i < links.length; i++){
					if(i != links.length-1) linkids = linkids + links[i] + ",";
					else linkids = linkids + links[i];
				}
			}
			TitleLinkExt titleLinkExt = new TitleLinkExt();
			titleLinkExt.update(id, name, linkids);
			return new ModelAndView("select.do");
		} else {
			return new ModelAndView("../error.jsp");
		}
	}
}
