/*
 * Lists operations a page at a time for an admin session, optionally limited to one module,
 * searched and sorted. It gathers the request parameters, calls OperateExt.select, builds the
 * pager toolbar from the totalSize that select leaves behind, and hands the list, links and module
 * name to index.jsp.
 */
package com.jaldarix.adminmanager.operate.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.module.Module;
import com.jaldarix.adminmanager.operate.OperateExt;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.genius.data.PageDataConfig;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public final class OperateSelectAction implements Controller {
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session = request.getSession();
		if (session.getAttribute("userName") == null || Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString()) != true) {
			return new ModelAndView("../error.jsp"); // 判断是否为admin
		}
		ArrayList myList;

		// ordering flag handed to the page for the next request
		String asc = "false";
		String order = request.getParameter("order");
		String ordertype = request.getParameter("ordertype");
		String searchfield = request.getParameter("searchfield");
		String searchvalue = request.getParameter("searchvalue");

		String moduleid = request.getParameter("moduleid");
		String url_module = "";
		// When reached by forward from OperatePowerAction, the module id arrives as an attribute,
		// so it is also added to the links through url_module.
		if (moduleid == null || moduleid.length() <= 0) {
			if (request.getAttribute("moduleid") != null) {
				moduleid = request.getAttribute("moduleid").toString();
				url_module = "&moduleid=" + moduleid;
			}
		}

		String url = request.getRequestURI() + "?";
		String queryString = request.getQueryString();
		if (queryString != null && !queryString.equals("null")) {
			url = request.getRequestURI() + "?" + queryString;
			// Cuts off the sort, search and page tail so it can be appended afresh, e.g.
			// "moduleid=3&order=name&ordertype=true" becomes "moduleid=3".
			if (queryString.indexOf("&order") >= 0) {
				queryString = queryString.substring(0, queryString.indexOf("&order"));
			}
		} else {
			queryString = "";
		}

		if (url.indexOf("&order") > 0)
			url = url.substring(0, url.indexOf("&order"));

		// asc is the flipped direction for the page's next sort click: "false" becomes "true" and
		// any other value "false"; a missing ordertype is treated as "false".
		if (ordertype != null && !ordertype.equals("null")) {
			if (ordertype.equals("false")) {
				asc = "true";
			} else {
				asc = "false";
			}
		} else {
			ordertype = "false";
		}

		int pageNo;
		// Only digit strings are accepted, otherwise page 1; a digit string beyond int range still
		// makes Integer.valueOf throw NumberFormatException.
		if (request.getParameter("pageNo") != null && request.getParameter("pageNo").matches("\\d+")) {
			pageNo = Integer.valueOf(request.getParameter("pageNo"));
		} else {
			pageNo = 1;
		}
		myList = new ArrayList();
		OperateExt operate = new OperateExt();
		myList = operate.select(pageNo, request.getParameter("order"), ordertype, searchfield, searchvalue, moduleid);
		// Must come after select, since totalSize is set only there.
		PageDataConfig myData = new PageDataConfig(operate.totalSize, 20, pageNo);
		// Null parameters concatenate as the text "null", which Operate.select treats as absent on
		// the next request.
		String toolbar = myData.getToolbar(url + url_module + "&order=" + request.getParameter("order") + "&ordertype=" + ordertype + "&searchfield=" + searchfield + "&searchvalue=" + searchvalue);

		queryString = queryString + url_module + "&order=" + order + "&ordertype=" + ordertype + "&searchfield=" + searchfield + "&searchvalue=" + searchvalue + "&pageNo=" + pageNo;

		if (moduleid != null && moduleid.length() > 0) {
			Module module = new Module();
			String moduleName = module.getModule(moduleid).getName();
			request.setAttribute("moduleId", moduleid);
			request.setAttribute("moduleName", moduleName);
		} else {
			request.setAttribute("moduleId", "");
		}
		request.setAttribute("toolBar", toolbar);
		request.setAttribute("url", url + url_module);
		request.setAttribute("query", queryString);
		request.setAttribute("ordertype", asc);
		request.setAttribute("operateList", myList);
		return new ModelAndView("index.jsp");

	}
}
