/*
 * Spring MVC controller for the login log list. It turns away sessions that lack userName or an
 * admin role by checking Login.loginAdmin. It reads order, ordertype, searchfield, searchvalue and
 * pageNo from the request and fetches one page through LogloginExt.select. It then builds a
 * PageDataConfig toolbar from the resulting totalSize and passes the toolbar, links, the next sort
 * direction and the rows to index.jsp.
 */
package com.jaldarix.adminmanager.loglogin.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.loglogin.LogloginExt;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.genius.data.PageDataConfig;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public final class LogloginSelectAction implements Controller
{
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		//session验证
		HttpSession session = request.getSession();
		//如果session为空或者不是超级管理员退出系统
		if(session.getAttribute("userName")==null||!Login.loginAdmin(session.getAttribute("userName").toString(),session.getAttribute("roleId").toString()))
		{
			return new ModelAndView("../error.jsp");
		}
		
		// asc holds the direction the page's sort links should request next, which is the opposite
		// of the current one.
		String asc="false";
		String order=request.getParameter("order");
		String ordertype=request.getParameter("ordertype");
		String searchField=request.getParameter("searchfield");
		String searchValue=request.getParameter("searchvalue");
		//组合分页连接
		String url=request.getRequestURI()+"?";
		String query=request.getQueryString();
		if(query==null||query.equals("null"))
		{
			query="";
		}
		else
		{
			url=request.getRequestURI()+"?"+query;
			// Everything from "&order" on is cut so the parameters appended below do not pile up
			// on each click: "a=1&order=id&ordertype=true" becomes "a=1".
			if(query.indexOf("&order")>=0)
			{
				query=query.substring(0,query.indexOf("&order"));
			}
		}
		if(url.indexOf("&order")>0)
		{
			url=url.substring(0,url.indexOf("&order"));
		}
		//获取排序
		if(ordertype!=null&&!ordertype.equals("null"))
		{
			// The current "false" makes the links ask for "true", and the reverse. A missing
			// ordertype is queried as "false", which is ascending.
			if(ordertype.equals("false"))
				asc="true";
			else
				asc="false";
		}
		else
		{
			ordertype="false";
		}
		//获取页码;
		int pageNo;
		// Only all-digit values are accepted; anything else falls back to page 1.
		if(request.getParameter("pageNo")!=null && request.getParameter("pageNo").matches("\\d+"))
		{
			pageNo = Integer.valueOf(request.getParameter("pageNo")).intValue();
		}
		else
		{
			pageNo = 1;
		}
		//查询
		ArrayList myList=new ArrayList();
		LogloginExt log = new LogloginExt();
		// Must run before the toolbar is built, because totalSize is filled in by select.
		myList = log.select(pageNo,order,ordertype,searchField,searchValue);
		//页面工具条
		PageDataConfig myData = new PageDataConfig(log.totalSize,20,pageNo);
		// Null parameters are written as the text "null", which select treats as absent.
		String toolBar=myData.getToolbar(url+"&order="+order+"&ordertype="+ordertype+"&searchfield="+searchField+"&searchvalue="+searchValue);
		//页面参数
		query=query+"&order="+order+"&ordertype="+ordertype+"&searchfield="+searchField+"&searchvalue="+searchValue+"&pageNo="+pageNo;

		request.setAttribute("toolBar", toolBar);
		request.setAttribute("url",url);
		request.setAttribute("query",query);
		request.setAttribute("ordertype",asc);
		request.setAttribute("roleList",myList);

		return new ModelAndView("index.jsp");
	}
}
