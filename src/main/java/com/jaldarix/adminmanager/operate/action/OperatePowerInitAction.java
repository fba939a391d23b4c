/*
 * Prepares the permission page for one module: after the same admin session check, it loads the
 * module's permission entries from Power.selectByModule and flattens them into one string, stored
 * as selectinit next to moduleid.
 */
package com.jaldarix.adminmanager.operate.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.power.Power;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class OperatePowerInitAction implements Controller {
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session = request.getSession();
		if (session.getAttribute("userName") == null || Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString()) != true) {
			return new ModelAndView("../error.jsp");
		}

		String moduleid = request.getParameter("moduleid");
		String key = "";
		Power power = new Power();
		ArrayList myList = power.selectByModule(moduleid);
		// The first three values of each String[] entry are joined by commas and closed with a
		// semicolon, e.g. {"3","7","1"} and {"3","8","0"} give "3,7,1;3,8,0;"; with no entries the
		// key stays empty.
		for (int i = 0; i < myList.size(); i++) {
			String[] selectKey = (String[]) myList.get(i);
			key += selectKey[0] + "," + selectKey[1] + "," + selectKey[2];
			key += ";";
			selectKey = null;
		}
		request.setAttribute("selectinit", key);
		request.setAttribute("moduleid", moduleid);
		return new ModelAndView("operatepower.jsp");
	}
}
