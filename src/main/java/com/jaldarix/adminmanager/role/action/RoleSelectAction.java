/*
 * Serves the role list page. Visitors without an admin session get the error page. Otherwise the
 * handler reads the sort, search and page parameters, fetches one page of roles through RoleExt
 * and builds the paging toolbar from the count that select leaves in totalSize. It then stores
 * everything as request attributes for index.jsp.
 */
package com.jaldarix.adminmanager.role.action;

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

/**
 * 用途：查看所有的角色
 */
public final class RoleSelectAction implements Controller{
	
	public ModelAndView handleRequest(
			HttpServletRequest request, 
			HttpServletResponse response)
			throws ServletException, IOException
	{
		// Both userName and roleId are read from the session, and roleId is assumed present
		// whenever userName is, since its toString call is not guarded.
		HttpSession session=request.getSession();
//			判断是否合法登陆
		if(session.getAttribute("userName")==null||!Login.loginAdmin(session.getAttribute("userName").toString(),session.getAttribute("roleId").toString()))
		{
//			用户未登陆或者不是管理员
			return new ModelAndView("../error.jsp");

		}
		else
		{
			// 工具栏
			String toolBar;
//					指定排序顺序
			String order=request.getParameter("order");

			// ordertype is the flipped direction sent back to the page for the next header click:
			// an incoming "false" becomes "true" and anything else becomes "false". orderType is
			// the current direction passed to select.
			String ordertype="false";
			String orderType=request.getParameter("ordertype");
			
			String searchField=request.getParameter("searchfield");
			String searchValue=request.getParameter("searchvalue");
			//当翻页和排序时的url
			String url=request.getRequestURI()+"?";
//			当前的查询字符串
			String query=request.getQueryString();
			if(query==null||query.equals("null"))
			{
				query="";
				url=request.getRequestURI()+"?";
			}
			else
			{
				url=request.getRequestURI()+"?"+request.getQueryString();
			
				if(query.indexOf("&order")>=0)
				{
					// Everything from the first "&order" on is cut off so the fresh parameters
					// appended below are not duplicated; for example
					// "a=1&order=name&ordertype=true" becomes "a=1".
					query=query.substring(0,query.indexOf("&order"));
				}
				
			}
			if(url.indexOf("&order")>0)
			{
				url=url.substring(0,url.indexOf("&order"));
			}
			//设置降序还是升序
			if(orderType==null||orderType.equals("null"))
			{
				orderType="false";
			}
			else
			{
				if(orderType.equals("false"))
				{
					ordertype="true";
					
				}
				else
				{
					ordertype="false";
				}
			}
			//						页数
			int pageNo;
			// Only an all-digit pageNo is used, otherwise page 1; a digit string beyond int range
			// still throws NumberFormatException.
			if(request.getParameter("pageNo")!=null && request.getParameter("pageNo").matches("\\d+"))
			{
			    pageNo=Integer.valueOf(request.getParameter("pageNo"));
			}
			else{
				pageNo=1;
			}
			ArrayList myList=new ArrayList();
			RoleExt role=new RoleExt();
			myList=role.select(
					pageNo,
					request.getParameter("order"),
					orderType,
					searchField,
					searchValue);

			// This must follow select, which fills in role.totalSize.
			PageDataConfig myData=new PageDataConfig(role.totalSize,20,pageNo);
			// A missing parameter is concatenated as the text "null", which select treats as
			// absent.
			toolBar=myData.getToolbar(url+"&order="+request.getParameter("order")+"&ordertype="+orderType
					+"&searchfield="+searchField+"&searchvalue="+searchValue);

			query+="&order="+order+"&ordertype="+orderType+"&searchfield="+searchField+"&searchvalue="
		    +searchValue+"&pageNo="+pageNo;
		

			request.setAttribute("toolBar",toolBar);
			request.setAttribute("url",url);
			request.setAttribute("query",query);
			request.setAttribute("ordertype",ordertype);
			request.setAttribute("roleList",myList);
	      
			return new ModelAndView("index.jsp");


		}
		
	}
	
}
