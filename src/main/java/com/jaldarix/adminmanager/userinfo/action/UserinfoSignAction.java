/*
 * Sets a user's sign value and returns to the user list. The sign runs only when UserinfoExt.Sfqy
 * returns the exact string "true" for that user id. department_id "0" redirects to an unfiltered
 * select.do. Any other value, including a missing one, goes to select.do with that departmentid
 * and the department's sign from getDepSign.
 */
package com.jaldarix.adminmanager.userinfo.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.userinfo.UserinfoExt;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public final class UserinfoSignAction implements Controller {

	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		
		HttpSession session = request.getSession();
		if(session.getAttribute("userName") != null && Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString()))
		{	
			String id = request.getParameter("userId");
			String sign = request.getParameter("sign");
			String department_id = request.getParameter("department_id");

			UserinfoExt userinfo = new UserinfoExt();
			String result = userinfo.Sfqy(id);
			// getDepSign is looked up before the Sfqy check and whatever its result, so the
			// redirect always carries it.
			String DepSign = userinfo.getDepSign(department_id);
			if(result.equals("true"))
			{
				userinfo.sign(id, sign);
			}
			// With the literal on the left, a missing department_id does not throw; it takes the
			// filtered branch, which then holds the text "null".
			if("0".equals(department_id))
			{
				return new ModelAndView("select.do");
			}
			else
			{
				return new ModelAndView("select.do?departmentid="+department_id+"&sign="+DepSign);
			}
		}
		else
		{
			return new ModelAndView("../error.jsp");
		}
		
	}
}
