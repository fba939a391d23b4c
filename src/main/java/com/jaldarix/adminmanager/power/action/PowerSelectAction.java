/*
 * Lists permissions one page at a time for a logged-in administrator and builds the paging toolbar
 * and link strings that index.jsp gets as request attributes. The optional role filter comes from
 * the roleid parameter, or else from a roleid attribute left by a forwarding controller such as
 * PowerInsertAction. PowerExt.select is called before totalSize is read from the same instance.
 * That total feeds PageDataConfig with 20 rows per page.
 */
package com.jaldarix.adminmanager.power.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.power.PowerExt;
import com.jaldarix.adminmanager.role.Role;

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
 * 查询所有的权限列表
 * 
 */
public final class PowerSelectAction implements Controller
{
	
	/**
	 * 查询所有的权限列表
	 * @param request 请求
	 * @param response 应答
	 * @return ModelAndView
	 *         如果管理员已登录：进入index.jsp页面
	 *         否则：进入../error.jsp页面
	 */
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response)
	        throws ServletException, IOException
	{
		HttpSession session = request.getSession();
		if (session.getAttribute("userName") == null
		        || !Login.loginAdmin(session.getAttribute("userName").toString(), session
		                .getAttribute("roleId").toString()))
		{
			return new ModelAndView("../error.jsp");
		}
		
		//读入提交过来的表单信息
		String order = request.getParameter("order");
		String ordertype = "false";
		String sortStr = request.getParameter("ordertype");
		String searchfield = request.getParameter("searchfield");
		String searchvalue = request.getParameter("searchvalue");
		String roleid = request.getParameter("roleid");
		String roleidStr = "";
		
		if (roleid == null || roleid.length() <= 0)
		{
			// This fallback is the only case that fills roleidStr, so only a role taken from the
			// attribute is appended to the toolbar, url and query strings.
			if (request.getAttribute("roleid") != null)
			{
				roleid = request.getAttribute("roleid").toString();
				roleidStr = "&roleid=" + roleid;
			}
		}
		
		String urlStr = request.getRequestURI() + "?";
		String queryStr = request.getQueryString();
		int pageNo;
		if (queryStr == null || queryStr.equals("null"))
		{
			queryStr = "";
		}
		else
		{
			urlStr = request.getRequestURI() + "?" + queryStr;
			// The old sort and search part is cut off at the first "&order", which also matches
			// "&ordertype". For example "roleid=5&order=name&ordertype=true" becomes "roleid=5",
			// and fresh values are appended again later.
			if (queryStr.indexOf("&order") >= 0)
			{
				queryStr = queryStr.substring(0, queryStr.indexOf("&order"));
			}
		}
		
		// urlStr only keeps a query when one was present, and it is trimmed the same way so paging
		// links do not repeat the order parameters.
		if (urlStr.indexOf("&order") > 0)
		{
			urlStr = urlStr.substring(0, urlStr.indexOf("&order"));
		}
		
		// sortStr keeps the incoming direction for the query and the links. The ordertype
		// attribute gets the opposite value: incoming "false" gives "true", and anything else
		// gives "false". A missing value counts as "false" for both.
		if (sortStr == null || sortStr.equals("null"))
		{
			sortStr = "false";
		}
		else
		{
			if (sortStr.equals("false"))
			{
				ordertype = "true";
				
			}
			else
			{
				ordertype = "false";
			}
			
		}
		
		// Only an all-digit pageNo is used; a missing, empty or non-numeric value falls back to
		// page 1.
		if (request.getParameter("pageNo") != null && request.getParameter("pageNo").matches("\\d+"))
		{
			pageNo = Integer.valueOf(request.getParameter("pageNo")).intValue();
		}
		else
		{
			pageNo = 1;
		}
		
		//1.实例化现列表存储对象
		ArrayList myList = new ArrayList();
		
		//2.实例化权限实现类对象
		PowerExt power = new PowerExt();
		
		//3.从数据库查询获取所有的权限信息
		myList = power.select(
		        pageNo,
		        request.getParameter("order"),
		        sortStr,
		        searchfield,
		        searchvalue,
		        roleid);
		
		PageDataConfig myData = new PageDataConfig(power.totalSize, 20, pageNo);
		String toolBar = myData.getToolbar(urlStr + roleidStr + "&order="
		        + request.getParameter("order") + "&ordertype=" + sortStr + "&searchfield="
		        + searchfield + "&searchvalue=" + searchvalue);
		// The query attribute repeats the current filter, sort and page, so the view can rebuild
		// the request that produced this list.
		queryStr = queryStr + roleidStr + "&order=" + order + "&ordertype=" + sortStr
		        + "&searchfield=" + searchfield + "&searchvalue=" + searchvalue + "&pageNo="
		        + pageNo;
		// The role name lookup runs only when a role filter is present; otherwise roleId is set to
		// an empty string and roleName is not set at all.
		if (roleid != null && roleid.length() > 0)
		{
			Role role = new Role();
			String roleName = role.getName(roleid);
			request.setAttribute("roleId", roleid);
			request.setAttribute("roleName", roleName);
		}
		else
		{
			request.setAttribute("roleId", "");
		}
		
		request.setAttribute("toolBar", toolBar);
		request.setAttribute("url", urlStr + roleidStr);
		
		request.setAttribute("query", queryStr);
		request.setAttribute("ordertype", ordertype);
		request.setAttribute("powerList", myList);
		
		return new ModelAndView("index.jsp");
	
	}
}
