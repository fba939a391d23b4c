/*
 * Saves edits to an existing permission through PowerExt.update for a logged-in administrator and
 * then returns the view select.do. It uses the same session check as the other power controllers.
 */
package com.jaldarix.adminmanager.power.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.power.PowerExt;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 保存更新权限信息实现
 * 
 */
public final class PowerUpdateAction implements Controller
{
	
	/**
	 * 保存更新权限信息实现
	 * @param request 请求
	 * @param response 应答
	 * @return ModelAndView
	 *         如果管理员已登录：进入select.do
	 *         否则，进入../error.jsp页面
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
		
		//1.读入提交过来的表单信息
		String id = request.getParameter("id");
		// These parameter names use camel case (roleId, operateId, datatypeType), unlike the
		// lowercase names the insert form sends, so the edit page must use exactly these.
		String roleId = request.getParameter("roleId");
		String sidtype = request.getParameter("sidtype");
		String operateId = request.getParameter("operateId");
		String datatypeType = request.getParameter("datatypeType");
		String sid = request.getParameter("sid");
		String sqlcontent = request.getParameter("sqlcontent");
		
		//2.实例化权限实现类对象
		PowerExt power = new PowerExt();
		
		//3.将权限信息更新提交到数据库
		power.update(id, roleId, sidtype, operateId, datatypeType, sid, sqlcontent);
		
		// The boolean from update is not checked, so this view is returned whether or not the row
		// changed. No roleid attribute is set here, unlike PowerInsertAction, so the list applies
		// a role filter only if one comes in as a parameter.
		return new ModelAndView("select.do");
		
	
	}
	
}
