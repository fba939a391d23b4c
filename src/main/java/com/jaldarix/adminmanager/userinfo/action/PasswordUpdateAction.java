/*
 * Changes the password of the logged-in user. Once Login.loginAdmin accepts the session's userName
 * and roleId, it checks that all three form fields are filled and that the new password matches
 * its repeat. It then asks UserinfoExt to change the password, using updateDeveloperPassword when
 * roleKey is "developer" and updatePassword otherwise. Every outcome is reported through the info
 * request attribute and forwarded to password.jsp.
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

public final class PasswordUpdateAction implements Controller {

	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		HttpSession session = request.getSession();
		if(session.getAttribute("userName") != null && Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString()))
		{	
			String oldPassword = request.getParameter("oldPassword");
			String newPassword = request.getParameter("newPassword");
			String againNewPassword = request.getParameter("againNewPassword");
			
			// The checks run in order and stop at the first failure, so only one message reaches
			// the page; each of the three empty fields sets the same message.
			if(oldPassword==null || oldPassword.length()<=0)
			{
				request.setAttribute("info", "密码不能为空，请重新输入！");
			}
			else if(newPassword==null || newPassword.length()<=0)
			{
				request.setAttribute("info", "密码不能为空，请重新输入！");
			}
			else if(againNewPassword==null || againNewPassword.length()<=0)
			{
				request.setAttribute("info", "密码不能为空，请重新输入！");
			}
			else if(!newPassword.equals(againNewPassword))
			{
				request.setAttribute("info", "确认密码不对，请重新输入！");
			}
			else
			{
				UserinfoExt userinfo = new UserinfoExt();
				boolean isDo = false;
				// With no roleKey, or any value other than "developer", the general updatePassword
				// path is used.
				if(session.getAttribute("roleKey")!=null && session.getAttribute("roleKey").equals("developer"))
				{
					isDo = userinfo.updateDeveloperPassword(session.getAttribute("userName").toString(), oldPassword, newPassword);
				}
				else
				{
					isDo = userinfo.updatePassword(session.getAttribute("userName").toString(), oldPassword, newPassword);
				}
				// A false result from either update call is reported with the old-password
				// message, whatever caused it.
				if(isDo)
				{
					request.setAttribute("info", "密码修改成功！");
				}
				else
				{
					request.setAttribute("info", "旧密码不对，请重新输入！");
				}
			}
			// The forward writes the response, so null is returned to tell Spring MVC not to
			// render a view.
			request.getRequestDispatcher("password.jsp").forward(request, response);
			return null;
		}
		else
		{
			return new ModelAndView("../error.jsp");
		}
	}
}
