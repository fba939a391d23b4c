/*
 * Handles the login form for admins and developers. It checks that the credentials are not empty,
 * verifies them through Login, stores the user's identity in the session, writes a login log row
 * for admins only, and then forwards to main.jsp. Any failure returns to the role's own login page
 * with an info message.
 */
package com.jaldarix.adminmanager.login.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.userinfo.UserinfoBean;
import com.jaldarix.adminmanager.userinfo.UserinfoExt;
import com.jaldarix.adminmanager.useronline.action.HttpSessionBinding;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.genius.data.DataConfig;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 管理员和开发人员登录
 * 
 */
public final class LoginAction implements Controller
{
	
	/**
	 * 管理员和开发人员登录
	 * @param request 请求
	 * @param response 应答
	 * @return ModelAndView
	 *         如果用户名和密码正确：进入main.jsp
	 *         否则：回到login.jsp（开发人员回到developer.jsp）并给出提示
	 */
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response)
	        throws ServletException, IOException
	{
		//1.读入提交过来的表单信息
		String username = request.getParameter("username");
		String password = request.getParameter("password");
		String roleKey = request.getParameter("roleKey");
		// Only the exact value "developer" selects developer mode; any other or missing roleKey is
		// treated as admin.
		boolean developer = "developer".equals(roleKey);
		String loginPage = developer ? "developer.jsp" : "login.jsp";
		if (username == null || username.length() == 0 || password == null || password.length() == 0)
		{
			request.setAttribute("info", "用户名和密码不能为空！");
			return new ModelAndView(loginPage);
		}
		
		//2.检测用户合法性
		Login login = new Login();
		UserinfoBean userinfo;
		if (developer)
		{
			// The developer check returns the bean directly, and its id is then replaced by the
			// username, so the session userId holds the username for developers.
			userinfo = login.checkDeveloper(username, password);
			if (userinfo != null)
			{
				userinfo.setId(username);
			}
		}
		else
		{
			// For admins, check only returns a boolean, so the profile is loaded separately by
			// username; a failed check leaves userinfo null.
			userinfo = login.check(username, password) ? new UserinfoExt().getUserinfo(username) : null;
		}
		if (userinfo == null)
		{
			request.setAttribute("info", "用户名或密码错误！");
			return new ModelAndView(loginPage);
		}
		
		//3.设置会话信息，并加入在线用户列表
		HttpSession session = request.getSession();
		// Runs after getSession because changeSessionId needs an existing session; the attributes
		// set below stay with that session under its new id.
		request.changeSessionId();	//登录后更换会话编号，防止会话固定
		session.setAttribute("userName", username);
		session.setAttribute("roleId", userinfo.getRoleId());
		session.setAttribute("roleKey", developer ? "developer" : "admin");
		session.setAttribute("userId", userinfo.getId());
		session.setAttribute("userIp", request.getRemoteAddr());
		session.setAttribute("name", userinfo.getName());
		session.setAttribute("onlineUser", new HttpSessionBinding(session.getServletContext()));
		
		//4.记录登录日志（s_log_login.user_id是s_userinfo的编号，开发人员不记录）
		DataConfig myData = new DataConfig();
		try
		{
			if (!developer)
			{
				myData.openConnection();
				myData.executeUpdate("insert into s_log_login(user_id,type) values(?,'登录')", userinfo.getId());
			}
		}
		catch (SQLException e)
		{
			// A failed log insert is only printed; the login still goes on to the redirect.
			e.printStackTrace();
		}
		finally
		{
			myData.closeConnection();
		}
		// Written at fatal level on every successful login, developers included.
		Logger.getLogger(LoginAction.class).fatal(userinfo.getName() + " Login adminmanager!");
		
		//5.页面跳转到main.jsp
		return new ModelAndView("main.jsp");
	}
}
