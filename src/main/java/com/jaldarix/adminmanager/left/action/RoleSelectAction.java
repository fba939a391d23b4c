/*
 * Lists roles one page at a time with sorting and search, then forwards to roleindex.jsp. It
 * rebuilds the request URL and query string without their trailing sort parameters, so the page
 * can append new ones. It passes RoleExt's total size to PageDataConfig to render the paging
 * toolbar. Only sessions that pass Login.loginAdmin get here; others see the error page.
 */
package com.jaldarix.adminmanager.left.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.role.RoleExt;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.genius.data.PageDataConfig;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public final class RoleSelectAction implements Controller {

	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session = request.getSession();
		if (session.getAttribute("userName") != null)
		{
			if (Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString()))
			{
				// 回传页面的排序方向（与当前相反）
				String asc = "false";
				// 当前第几页
				int pageNo;
				// 排序字段
				String order = request.getParameter("order");
				// 升序或降序
				String orderType = request.getParameter("ordertype");
				// 查询的字段
				String searchField = request.getParameter("searchfield");
				// 查询的字段的值
				String searchValue = request.getParameter("searchvalue");
				// 页面的访问地地址
				String url = request.getRequestURI() + "?";

				// 排序与查询在一起的链接回传
				String query = request.getQueryString();

				// Treats the literal text "null" like a missing query string.
				if (query == null || query.equals("null"))
				{
					query = "";
				}
				else
				{
					url = request.getRequestURI() + "?" + query;
					// Cuts everything from the first "&order" on:
					// "searchfield=name&order=id&ordertype=true" becomes "searchfield=name".
					if (query.indexOf("&order") >= 0)
					{
						query = query.substring(0, query.indexOf("&order"));
					}
				}
				if (url.indexOf("&order") > 0)
				{
					url = url.substring(0, url.indexOf("&order"));
				}

				// asc is the opposite of the current direction, so the next header click reverses
				// the sort: "false" gives "true", and any other value gives "false". A missing
				// orderType defaults to "false".
				if (orderType != null && !orderType.equals("null"))
				{
					if (orderType.equals("false"))
					{
						asc = "true";
					}
					else
					{
						asc = "false";
					}
				}
				else
				{
					orderType = "false";
				}

				// Only all-digit values are accepted, and anything else means page 1; a digit
				// string too large for an int makes Integer.valueOf throw NumberFormatException.
				if (request.getParameter("pageNo") != null && request.getParameter("pageNo").matches("\\d+"))
				{
					pageNo = Integer.valueOf(request.getParameter("pageNo")).intValue();
				}
				else
				{
					pageNo = 1;
				}
				
				RoleExt role = new RoleExt();
				ArrayList<?> myList = role.select(pageNo, request.getParameter("order"), orderType,searchField, searchValue);
				
				// role.totalSize is read only after select has run on the same RoleExt instance.
				PageDataConfig myData = new PageDataConfig(role.totalSize,20,pageNo);
				
				// Parameters that are missing are appended as the text "null", which is why "null"
				// is treated as absent above.
				String toolBar = myData.getToolbar(url + "&order=" + request.getParameter("order") + "&ordertype=" + orderType +
						"&searchfield=" + searchField + "&searchvalue=" + searchValue);
				// The returned query also carries the current page number, so links built from it
				// keep the page.
				query = query + "&order=" + order + "&ordertype=" + orderType + "&searchfield=" + searchField + "&searchvalue=" + searchValue + "&pageNo=" + pageNo;
				
				request.setAttribute("toolBar",toolBar);
				request.setAttribute("url",url);
				request.setAttribute("query",query);
				request.setAttribute("ordertype",asc);
				request.setAttribute("roleList",myList);
				return new ModelAndView("roleindex.jsp");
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
