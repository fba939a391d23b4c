/*
 * Handles the admin request that creates a module. It first checks the session user and role
 * through Login.loginAdmin, then reads the module fields from request parameters and inserts them
 * through ModuleExt. When portal is "0" it also inserts a data-analysis record through
 * DataAnalysisExt, keyed by "def." plus the new module id. On success it forwards to the select.do
 * view; otherwise it forwards to the error page.
 */
package com.jaldarix.adminmanager.module.action;

import com.jaldarix.adminmanager.dataanalysis.DataAnalysisExt;
import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.module.ModuleExt;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public final class ModuleInsertAction implements Controller {
	/*
	 * 信息插入。
	 * (non-Javadoc)
	 * @see org.springframework.web.servlet.mvc.Controller#handleRequest(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session = request.getSession();
		// A session with no userName attribute goes straight to the error view without calling
		// loginAdmin.
		if(session.getAttribute("userName")!=null&&Login.loginAdmin(session.getAttribute("userName").toString(),session.getAttribute("roleId").toString())){
			//基本信息。
			String name = request.getParameter("name");
			String link = request.getParameter("link");
			String portal = request.getParameter("portal");
			String is_open = request.getParameter("is_open");
			// Any value other than exactly "0" or "1", including a missing parameter, is stored as
			// "0"; for example, is_open=yes becomes "0".
			if(is_open==null||(!is_open.equals("0")&&!is_open.equals("1"))){
				is_open="0";
			}
			ModuleExt module = new ModuleExt();
			String id = module.insert(name, link, portal,is_open);
			/*数据分析模块*/
			//portal=0 表示数据分析模块。
			if(portal!=null&&portal.equals("0")&&id!=null){
				String moduletype = "def."+id;
				String field = request.getParameter("field");
				String showtype = request.getParameter("showtype");
				String rows = request.getParameter("rows");
				DataAnalysisExt dataAnalysis = new DataAnalysisExt();
				dataAnalysis.insert(name, moduletype, showtype, field, rows);
			}
			return new ModelAndView("select.do");
		}else{
			return new ModelAndView("../error.jsp");
		}
	}
}
