/*
 * Spring MVC controller that stores a new user. It first confirms that the session holds a
 * userName that Login.loginAdmin accepts together with the session's roleId. It then reads the
 * form fields, passes them to UserinfoExt.insert, and redirects to that department's select.do
 * listing.
 */
package com.jaldarix.adminmanager.userinfo.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.userinfo.UserinfoExt;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 添加用户的保存实现
 * 
 */
public final class UserinfoInsertAction implements Controller
{
	
	/**
	 * 添加用户的保存实现
	 * @param request 请求
	 * @param response 应答
	 * @return ModelAndView
	 *         如果管理员已登录：进入select.do
	 *         否则：进入../error.jsp页面
	 */
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response)
	        throws ServletException, IOException
	{
		// getSession() creates a session when none exists, so a first-time visitor gets an empty
		// one and fails the check below.
		HttpSession session = request.getSession();
		if (session.getAttribute("userName") == null
		        || !Login.loginAdmin(session.getAttribute("userName").toString(), session
		                .getAttribute("roleId").toString()))
		{
			// Nothing is read or inserted when the admin check fails.
			return new ModelAndView("../error.jsp");
		}
		
		//1.读入提交过来的表单信息
		String username = request.getParameter("username");
		String password = request.getParameter("password");
		String name = request.getParameter("name");
		// This value is also put into the redirect view name, so a missing parameter yields
		// "departmentid=null".
		String departmentid = request.getParameter("departmentid");
		String roleid = request.getParameter("roleid");
		
		//2.实例化用户实现类对象
		UserinfoExt userinfo = new UserinfoExt();
		
		//3.将用户信息添加提交到数据库
		userinfo.insert(username, password, name, departmentid, roleid);
		
		//4.页面跳转到该部门的select.do
		return new ModelAndView("select.do?departmentid=" + departmentid);
	}
}
