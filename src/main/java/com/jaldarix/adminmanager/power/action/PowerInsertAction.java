/*
 * Saves a new permission from the submitted form for a logged-in administrator, then returns the
 * view select.do. The role name from the form is stored as the request attribute roleid.
 * PowerSelectAction reads that attribute when no roleid parameter is sent, which is how the saved
 * role can reach the list.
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
 * 赋予权限的保存实现
 * 
 */
public final class PowerInsertAction implements Controller
{
	
	/**
	 * 赋予权限的保存实现
	 * @param request 请求
	 * @param response 应答
	 * @return ModelAndView
	 *         如果管理员已登录：进入select.do
	 *         否则：进入../error.jsp页面
	 */
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response)
	        throws ServletException, IOException
	{
		// The same session check opens every controller here: it needs a userName in the session
		// and a true result from Login.loginAdmin for that name and the session roleId.
		HttpSession session = request.getSession();
		if (session.getAttribute("userName") == null
		        || !Login.loginAdmin(session.getAttribute("userName").toString(), session
		                .getAttribute("roleId").toString()))
		{
			// Nothing is read or written when the check fails.
			return new ModelAndView("../error.jsp");
		}
		
		//1.读入提交过来的表单信息
		String rolename = request.getParameter("rolename");
		String sidtype = request.getParameter("sidtype");
		// These form field names are all lowercase, such as operateid and datatype, while the
		// update form uses roleId, operateId and datatypeType, so each page must send its own set.
		String operateid = request.getParameter("operateid");
		String datatype = request.getParameter("datatype");
		String sid = request.getParameter("sid");
		String sqlcontent = request.getParameter("sqlcontent");
		
		//2.实例化权限实现类对象
		PowerExt power = new PowerExt();
		
		//3.将权限信息添加提交到数据库
		power.insert(rolename, sidtype, operateid, datatype, sid, sqlcontent);
		
		//4.设置目标传递参数
		request.setAttribute("roleid", rolename);
		
		//5.页面跳转到select.do
		return new ModelAndView("select.do");
		
	
	}
}
