/*
 * Prepares the user-creation form. For a session accepted by Login.loginAdmin, it resolves the
 * target department's name, loads the role choices from Userinfo and stores both as request
 * attributes before rendering userinfoinsert.jsp. Other sessions get the error view.
 */
package com.jaldarix.adminmanager.userinfo.action;

import com.jaldarix.adminmanager.department.Department;
import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.userinfo.Userinfo;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public final class UserinfoInsertSelectAction implements Controller {
	

	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		
		HttpSession session = request.getSession();
		if(session.getAttribute("userName") != null && Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString()))
		{	
			String departmentId = request.getParameter("departmentid");
			// A missing or empty departmentid falls back to "0", so getDepartment always gets a
			// value; a request without the parameter shows the name of department "0".
			if(departmentId==null || departmentId.length()<=0)
			{
				departmentId = "0";
			}
			
			Department department = new Department();
			String departmentName = department.getDepartment(departmentId).getName();
	
			// Both the id and its resolved name go to the page.
			request.setAttribute("departmentId",departmentId);
			request.setAttribute("departmentName",departmentName);
			
			Userinfo userinfo = new Userinfo();
			
			ArrayList rolenameList = new ArrayList();
			// rolenameSelect supplies the role choices, which the page reads as rolenameList.
			rolenameList = userinfo.rolenameSelect();
			request.setAttribute("rolenameList", rolenameList);
		
			return new ModelAndView("userinfoinsert.jsp");
		}
		else
		{
			return new ModelAndView("../error.jsp");
		}
	
		
	}
}
