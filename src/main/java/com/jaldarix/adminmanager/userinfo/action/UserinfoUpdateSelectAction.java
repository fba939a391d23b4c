/*
 * Loads what the user-edit form needs. For a session accepted by Login.loginAdmin, it fetches the
 * department and role choice lists and the user chosen by updateid as a UserinfoUpdateActionBean,
 * stores them all as request attributes and renders userinfoupdate.jsp. Other sessions get the
 * error view.
 */
package com.jaldarix.adminmanager.userinfo.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.userinfo.UserinfoExt;
import com.jaldarix.adminmanager.userinfo.actionbean.UserinfoUpdateActionBean;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public final class UserinfoUpdateSelectAction implements Controller {

	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		HttpSession session = request.getSession();
		if(session.getAttribute("userName") != null && Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString()))
		{	
			String myId = request.getParameter("updateid");
			
			UserinfoExt userinfo = new UserinfoExt();
		
			ArrayList departmentnameList = new ArrayList();
			// The edit form uses the ForUpdate variants of the department and role lists, not the
			// rolenameSelect used by the insert form.
			departmentnameList = userinfo.departmentnameSelectForUpdate();
			request.setAttribute("departmentnameList", departmentnameList);
			
			ArrayList rolenameList = new ArrayList();
			rolenameList = userinfo.rolenameSelectForUpdate();
			request.setAttribute("rolenameList", rolenameList);
		
			// This select overload takes a single id and returns one bean, unlike the paged select
			// used by the list screen; updateid is also passed back to the page unchanged.
			UserinfoUpdateActionBean userinfoBean = userinfo.select(myId);
			request.setAttribute("userinfo", userinfoBean);
			request.setAttribute("updateid", myId);
			
			return new ModelAndView("userinfoupdate.jsp");
		}
		else
		{
			return new ModelAndView("../error.jsp");
		}
	
	}
}
