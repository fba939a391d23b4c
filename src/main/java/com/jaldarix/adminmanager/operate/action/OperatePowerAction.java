/*
 * Saves operation permissions sent from the permission page, then forwards to the operation list.
 * Only a session user that Login.loginAdmin accepts gets through; the comma-separated opt
 * parameter is split into keys, each parsed into three ids, and the whole list goes to
 * Power.modulePowerOpt.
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

public class OperatePowerAction implements Controller {
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session = request.getSession();
		if (session.getAttribute("userName") == null || Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString()) != true) {
			return new ModelAndView("../error.jsp");
		}

		String selected = request.getParameter("opt");
		// An empty or absent opt skips saving and only forwards.
		if (selected != null && !selected.equals("")) {
			String[] selects = selected.split(",");
			ArrayList myList = new ArrayList();
			for (String s : selects) {
				String[] selectKey = changeToId(s);
				myList.add(selectKey);
				selectKey = null;
			}
			Power myPower = new Power();
			myPower.modulePowerOpt(myList);
		}
		// Passed on as a request attribute because OperateSelectAction falls back to that
		// attribute when the forwarded request has no moduleid parameter.
		String moduleid = request.getParameter("moduleid");
		request.setAttribute("moduleid", moduleid);
		return new ModelAndView("select.do");
	}

	/**
	 * Drops the first character and splits at the first 'o' and the first 'd', e.g. "x3o7d1" gives
	 * {"3","7","1"}; a key missing either letter, or with 'd' before 'o', makes substring throw.
	 */
	private String[] changeToId(String key) {
		String[] ids = new String[3];
		ids[0] = key.substring(1, key.indexOf("o"));
		ids[1] = key.substring(key.indexOf("o") + 1, key.indexOf("d"));
		ids[2] = key.substring(key.indexOf("d") + 1, key.length());
		return ids;
	}

}
