/*
 * Saves an edited record in the data-analysis admin after the admin session check. act "tab"
 * renames a tab through TabDataAnalysis.update(id, name) and returns the index listing. Any other
 * act, including none, updates a module through DataAnalysisExt with its name, model name, display
 * type, fields and rows, then returns the listing for the posted tabid.
 */
package com.jaldarix.adminmanager.dataanalysis.action;

import com.jaldarix.adminmanager.dataanalysis.DataAnalysisExt;
import com.jaldarix.adminmanager.dataanalysis.TabDataAnalysis;
import com.jaldarix.adminmanager.login.Login;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 跟新 （根据act 参数 跟新不同的表）
 */
public final class DataAUpdateAction implements Controller {
	/**
	 * 根据act 参数跟新标签或数字后台模块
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



		if (act != null && act.equals("tab")) {
			String id = request.getParameter("id");
			String name = request.getParameter("name");
			TabDataAnalysis module = new TabDataAnalysis();
			module.update(id,name);
			return new ModelAndView("select.do?act=index");
		}else {
			String id = request.getParameter("id");
			String name = request.getParameter("name");
			String modelName = request.getParameter("modelname");
			String field = request.getParameter("field");
			String showtype = request.getParameter("showtype");
			String rows = request.getParameter("rows");
			DataAnalysisExt module = new DataAnalysisExt();
			// showtype is passed before field here, the reverse of the order in which they are
			// read.
			module.update(id,name,modelName,showtype,field,rows);
			// A missing tabid yields the view name "select.do?tabid=null".
			return new ModelAndView("select.do?tabid="+request.getParameter("tabid"));
		}


	}


}
