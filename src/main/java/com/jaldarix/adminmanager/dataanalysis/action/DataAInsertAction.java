/*
 * Saves the display style chosen for a role in the data-analysis back end. After the admin session
 * check, only act "role" is handled: the style and roleid parameters go to
 * DataAnalysisExt.updateRoleStyle, and the index listing view is returned. A missing or other act
 * is logged to standard output and answered with the error page.
 */
package com.jaldarix.adminmanager.dataanalysis.action;

import com.jaldarix.adminmanager.dataanalysis.DataAnalysisExt;
import com.jaldarix.adminmanager.login.Login;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 跟新 （跟新数字后台中样式的表）
 */
public final class DataAInsertAction implements Controller {
	/**
	 * 跟新角色对应的数字后台样式
	 * @throws IOException 
	 * @throws ServletException 
	 */
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session=request.getSession();
		if(session.getAttribute("userName")==null 
				|| !Login.loginAdmin(session.getAttribute("userName").toString(),session.getAttribute("roleId").toString())){
			return new ModelAndView("../error.jsp");
		}

		String act = request.getParameter("act");

		// This is checked first because the later equals call on a null act would throw.
		if (act == null) {
			System.out.println("com.jaldarix.adminmanager.dataanalysis.action.DataAInsertAction.act == null");
			return new ModelAndView("../error.jsp");
		}
		
		if (act.equals("role")) {
			DataAnalysisExt dataAnalysis = new DataAnalysisExt();

			String style = request.getParameter("style");
			String roleid = request.getParameter("roleid");
			dataAnalysis.updateRoleStyle(roleid,style);
			return new ModelAndView("select.do?act=index&tabid=");
		}else {
			System.out.println("Unknow act value ==============>>>>>>>>>>>>>>>");
			System.out.println("com.jaldarix.adminmanager.dataanalysis.action.DataAInsertAction.act == "+act);
			return new ModelAndView("../error.jsp");
		}


	}


}
