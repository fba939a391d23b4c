/*
 * Prepares the edit page for one permission, for a logged-in administrator. It loads the role-name
 * list and the data-type list from PowerExt, then loads the permission chosen by the updateid
 * parameter. All three go on the request for powerupdate.jsp. The update form sends its fields
 * back to PowerUpdateAction.
 */
package com.jaldarix.adminmanager.power.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.power.PowerExt;
import com.jaldarix.adminmanager.power.actionbean.PowerUpdateActionBean;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 根据ID查询权限
 * 
 */
public final class PowerUpdateSelectAction implements Controller
{
	
	/**
	 * 根据ID查询权限
	 * @param request 请求
	 * @param response 应答
	 * @return ModelAndView
	 *         如果管理员已登录，进入页面：powerupdate.jsp
	 *         否则，进入页面：../error.jsp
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
		String myId = request.getParameter("updateid");
		
		//2.实例化权限实现类对象
		PowerExt power = new PowerExt();
		// Both lists are loaded on every call, before and apart from the single record, so the
		// page gets them even when updateid is missing.
		ArrayList rolenameList = new ArrayList();
		rolenameList = power.rolenameSelect();
		request.setAttribute("rolenameList", rolenameList);
		
		ArrayList datatypeList = new ArrayList();
		datatypeList = power.datatypeSelect();
		request.setAttribute("datatypeList", datatypeList);
		
		//3.根据ID从数据库查询获取权限信息
		PowerUpdateActionBean powerBean = power.select(myId);
		
		//4.设置目标传递参数
		request.setAttribute("power", powerBean);
		// The updateid is passed back to the view unchanged, even when it is null.
		request.setAttribute("updateid", myId);
		
		//5.页面跳转到powerupdate.jsp
		
		return new ModelAndView("powerupdate.jsp");
	}
}
