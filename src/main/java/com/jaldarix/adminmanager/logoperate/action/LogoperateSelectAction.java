/*
 * Lists operation-log entries for a logged-in admin. It reads the sort, search and page
 * parameters, fetches one page of 20 rows through LogoperateExt.select, and builds a paging
 * toolbar plus a query string for index.jsp. The sort direction flag handed to the view is
 * flipped, so the view's next sort link reverses the order.
 */
package com.jaldarix.adminmanager.logoperate.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.logoperate.LogoperateExt;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.genius.data.PageDataConfig;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 根据页面指定项显示操作日志列表
 */
public final class LogoperateSelectAction implements Controller{
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session=request.getSession();
		if (session.getAttribute("userName")!=null&&Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString())){
			String ordertype = "false";
			String order = request.getParameter("order");
			String orderType = request.getParameter("ordertype");
			String searchField = request.getParameter("searchfield");
			String searchValue = request.getParameter("searchvalue");
			String url = request.getRequestURI()+"?";
			String query = request.getQueryString();

			if (query != null && !query.equals("null")){
				url = request.getRequestURI()+"?"+query;
				if(query.indexOf("&order")>=0){
					query = query.substring(0, query.indexOf("&order"));
				}
			} else {
				query = "";
			}
			// The same cut is made on url so the toolbar link below gets exactly one set of sort
			// and search parameters.
			if(url.indexOf("&order")>0){
				url = url.substring(0, url.indexOf("&order"));
			}
			// ordertype is the reverse of the incoming value and only goes to the view: "false"
			// becomes "true", and anything else becomes "false". The incoming orderType itself is
			// passed to select unchanged.
			if (orderType != null && !orderType.equals("null")){
				if (orderType.equals("false")){
					ordertype = "true";
				} else {
					ordertype = "false";
				}

			} else {
				orderType = "false";
			}
			int pageNo = 1;
			// Only an all-digit pageNo is accepted. Anything else, such as "-1" or "abc", falls
			// back to page 1.
			if (request.getParameter("pageNo") != null && request.getParameter("pageNo").matches("\\d+")) {
				pageNo = Integer.valueOf(request.getParameter("pageNo"));
			}

			ArrayList myList = new ArrayList();

			LogoperateExt operate=new LogoperateExt();
			myList = operate.select(pageNo,request.getParameter("order"), orderType, searchField, searchValue);
			// This must come after select, because operate.totalSize is only filled by that call.
			// The 20 here must match the page size used by the query.
			PageDataConfig myData = new PageDataConfig(operate.totalSize, 20, pageNo);

			String toolBar = myData.getToolbar(url
					+ "&order=" + request.getParameter("order") + "&ordertype=" + orderType
					+ "&searchfield=" + searchField + "&searchvalue=" + searchValue);
			// For example, order=name, ordertype=false and page 2 append
			// "&order=name&ordertype=false&searchfield=...&searchvalue=...&pageNo=2".
			query = query + "&order=" + order + "&ordertype=" + orderType
					+ "&searchfield=" + searchField + "&searchvalue=" + searchValue + "&pageNo=" + pageNo;

			request.setAttribute("toolBar", toolBar);
			request.setAttribute("url", url);
			request.setAttribute("query", query);
			request.setAttribute("ordertype", ordertype);
			// The attribute is named roleList but holds the log rows returned by select.
			request.setAttribute("roleList", myList);

			return new ModelAndView("index.jsp");
		}
		else{
			return new ModelAndView("../error.jsp");
		}
	}
}
