/*
 * Handles the role panel's form: for act "role_left", it passes the modules and modules2
 * parameters to LeftMenu.updateModulesByRole for the given role. Afterwards it always redirects to
 * menutree.jsp with success=1, the roleId and the topid. Sessions that fail the login check get
 * the error page.
 */
package com.jaldarix.adminmanager.left.action;

import com.jaldarix.adminmanager.left.LeftMenu;
import com.jaldarix.adminmanager.login.Login;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 对角色进行面板上操作 
 * 1管理员所管理的菜单
 *  
 */
public final class RoleUpdateAction implements Controller {

	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		HttpSession session = request.getSession();
		if (session.getAttribute("userName") != null)
		{
			if (Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString()))
			{
				String act = request.getParameter("act");
				String roleId = request.getParameter("roleId");
				String topId = request.getParameter("topid");
				
				if (act != null)
				{
					// Any other act, or no act, skips the update but still redirects.
					if (act.equals("role_left"))
					{
					String modules = request.getParameter("modules");
					String modules2 = request.getParameter("modules2");
					LeftMenu leftMenu = new LeftMenu();
					leftMenu.updateModulesByRole(roleId,modules, modules2);
				}
				}
				// success=1 is sent even when no update ran, and a missing roleId or topid shows
				// up as "null".
				response.sendRedirect("menutree.jsp?success=1&roleId=" + roleId + "&topid=" + topId);
				// The redirect has already been sent, so returning null keeps Spring from
				// rendering a view.
				return null;
			}
			else
			{
				return new ModelAndView("../error.jsp");
			}
		}
		else
		{
			return new ModelAndView("../error.jsp");
		}

	}

}
