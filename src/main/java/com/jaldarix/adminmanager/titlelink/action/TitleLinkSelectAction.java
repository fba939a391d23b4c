/*
 * Lists title links for an admin session. It reads the sort, search and page parameters and asks
 * TitleLinkExt.select for page pageNo. It then builds a paging toolbar with PageDataConfig from
 * titleLinkExt.totalSize at 20 rows per page. The request gets the toolbar, the base url, a query
 * string that recreates the current view, the reversed sort direction and the list, and index.jsp
 * renders them.
 */
package com.jaldarix.adminmanager.titlelink.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.titlelink.TitleLinkExt;
import com.jaldarix.adminmanager.titlelink.actionbean.TitleLinkSelectBean;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.genius.data.PageDataConfig;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class TitleLinkSelectAction implements Controller {
	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		if (session.getAttribute("userName") != null
				&& Login.loginAdmin(session.getAttribute("userName")
						.toString(), session.getAttribute("roleId")
						.toString()) == true) {
			String asc = "false";
			String ordertype;
			String order = request.getParameter("order");
			ordertype = request.getParameter("ordertype");
			String searchfield = request.getParameter("searchfield");
			String searchvalue = request.getParameter("searchvalue");
			String url = request.getRequestURI() + "?";
			String query = request.getQueryString();
			// Both query and url drop everything from "&order" onward, so the order, search and
			// page values appended below are not doubled; for example, "a=1&order=name&pageNo=2"
			// becomes "a=1".
			if (query != null && !query.equals("null")) {
				url = request.getRequestURI() + "?" + query;
				if (query.indexOf("&order") >= 0)
					query = query.substring(0, query.indexOf("&order"));
			} else
				query = "";
			if (url.indexOf("&order") > 0)
				url = url.substring(0, url.indexOf("&order"));
			// the order direction handed to the page is the opposite of the current one
			if (ordertype != null && !ordertype.equals("null")) {
				if (ordertype.equals("false"))
					asc = "true";
				else
					asc = "false";
			} else
				ordertype = "false";
			int pageNo = 1;
			// pageNo stays 1 unless the parameter is all digits. Only such a paged request
			// re-decodes the ISO-8859-1 bytes of searchvalue as GB2312.
			if (request.getParameter("pageNo") != null && request.getParameter("pageNo").matches("\\d+")) {
				pageNo = Integer.valueOf(request.getParameter("pageNo"))
						.intValue();
				searchvalue = new String(searchvalue.getBytes("iso-8859-1"),
						"gb2312");
			}
			List<TitleLinkSelectBean> myList = new ArrayList<TitleLinkSelectBean>();
			TitleLinkExt titleLinkExt = new TitleLinkExt();
			myList = titleLinkExt.select(pageNo, request.getParameter("order"),
					ordertype, searchfield, searchvalue);
			// totalSize is read only after select has run for the same page, order and search.
			PageDataConfig myData = new PageDataConfig(
					titleLinkExt.totalSize, 20, pageNo);
			String toolBar = myData.getToolbar(url + "&order="
					+ request.getParameter("order") + "&ordertype=" + ordertype
					+ "&searchfield=" + searchfield + "&searchvalue="
					+ searchvalue);
			// The current sort, search and page are appended to the caller's leading parameters,
			// so the page can hand this string back the way the delete action forwards its own
			// query.
			query = query + "&order=" + order + "&ordertype=" + ordertype
					+ "&searchfield=" + searchfield + "&searchvalue="
					+ searchvalue + "&pageNo=" + pageNo;
			request.setAttribute("toolBar", toolBar);
			request.setAttribute("url", url);
			request.setAttribute("query", query);
			// The "ordertype" attribute carries asc, the reversed direction, while the toolbar and
			// query strings keep the current ordertype, so paging keeps the sort unchanged.
			request.setAttribute("ordertype", asc);
			request.setAttribute("titleLinkList", myList);
			return new ModelAndView("index.jsp");
		} else {
			return new ModelAndView("../error.jsp");
		}
	}
}
