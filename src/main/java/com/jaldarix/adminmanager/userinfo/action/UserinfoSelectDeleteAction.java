/*
 * Lists user records through UserinfoExt.selectdelete, one page at a time, with the same sorting,
 * search and department-filter handling as the main user list. After the admin session check it
 * trims any earlier order part from the URL and query and fetches the page. It then builds a
 * 20-row pager from the totalSize left on the same UserinfoExt object. The toolbar, links, flipped
 * sort flag and the list (as userinfodeleteList) go to indexSign.jsp.
 */
package com.jaldarix.adminmanager.userinfo.action;

import com.jaldarix.adminmanager.department.Department;
import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.userinfo.UserinfoExt;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.genius.data.PageDataConfig;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public final class UserinfoSelectDeleteAction implements Controller {

	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		HttpSession session = request.getSession();
		if(session.getAttribute("userName") != null && Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString()))
		{		
	
			int pageNo;
			String asc="false";
			String order = request.getParameter("order");
			String ordertype = request.getParameter("ordertype");
			String searchField = request.getParameter("searchfield");
			String searchValue = request.getParameter("searchvalue");
			String departmentId = request.getParameter("departmentid");
			
			String requestUrl = "";
			
			// If the departmentid parameter is empty, the request attribute of that name supplies
			// the filter, and requestUrl appends it to the links since the query string lacks it.
			if(departmentId==null || departmentId.length()<=0)
			{
				if(request.getAttribute("departmentid")!=null)
				{
					departmentId = request.getAttribute("departmentid").toString();
					requestUrl = "&departmentid=" + departmentId;
				}
			}

			String currentpage = "";
			String urls = request.getRequestURI() + "?";
			String querys = request.getQueryString();

			// The query is cut at "&order", so "departmentid=5&order=id&ordertype=false" keeps
			// only "departmentid=5" before new sort parameters are added.
			if (querys != null && !querys.equals("null")) {
				urls = request.getRequestURI() + "?" + querys;
				if (querys.indexOf("&order") >= 0) {
					querys = querys.substring(0, querys.indexOf("&order"));
				}
			} else {
				querys = "";
			}
			//organize url and query
			if (urls.indexOf("&order") > 0) {
				urls = urls.substring(0, urls.indexOf("&order"));

			}
			//new order
			if (ordertype != null && !ordertype.equals("null")) {
				if (ordertype.equals("false")) {
					asc = "true";
				} else {
					asc = "false";
				}

			} else {
				ordertype = "false";

			}
			
			//initialize pageNo
			if (request.getParameter("pageNo") != null && request.getParameter("pageNo").matches("\\d+")) {
				pageNo = Integer.valueOf(request.getParameter("pageNo"))
						.intValue();
			} else {
				pageNo = 1;
			}
			
			ArrayList myList = new ArrayList();
			UserinfoExt userinfo = new UserinfoExt();
			
		    // selectdelete is called before PageDataConfig reads userinfo.totalSize from the same
		    // object.
		    myList = userinfo.selectdelete(pageNo,request.getParameter("order"),ordertype,searchField,searchValue,departmentId);
		
			//set pageDate
			PageDataConfig myData = new PageDataConfig(userinfo.totalSize,
					20, pageNo);
			// Pager links carry the current order, ordertype, searchfield and searchvalue so that
			// paging keeps the listing's state.
			String toolBar = myData.getToolbar(urls + requestUrl + "&order="
					+ request.getParameter("order") + "&ordertype=" + ordertype
					+ "&searchfield=" + searchField + "&searchvalue="
					+ searchValue);
			// The stored query rebuilds this listing down to pageNo; absent parameters appear as
			// the text "null".
			currentpage = querys + requestUrl + "&order=" + order
					+ "&ordertype=" + ordertype
					+ "&searchfield=" + searchField + "&searchvalue="
					+ searchValue + "&pageNo=" + pageNo;
			
			// With no filter, departmentId is set to an empty string and no department lookup is
			// made.
			if(departmentId != null && departmentId.length()>0)
			{
				Department department = new Department();
				String departmentName = department.getDepartment(departmentId).getName();
	
				request.setAttribute("departmentId",departmentId);
				request.setAttribute("departmentName",departmentName);
			}
			else
			{
				request.setAttribute("departmentId","");
			}
		
			
			request.setAttribute("toolBar", toolBar);
			request.setAttribute("url", urls + requestUrl);
			request.setAttribute("query", currentpage);
			// The view gets asc, the inverse of the received ordertype, so its sort links flip
			// direction.
			request.setAttribute("ordertype", asc);
			request.setAttribute("userinfodeleteList", myList);
			return new ModelAndView("indexSign.jsp");
		}
		else
		{
			return new ModelAndView("../error.jsp");
		}
		
		
	}
}
