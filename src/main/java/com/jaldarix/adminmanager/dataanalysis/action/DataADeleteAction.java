/*
 * Deletes the records whose IDs arrive as repeated checkbox parameters, once the session is
 * confirmed to belong to a logged-in admin. The act parameter picks the store: "tab" goes to
 * TabDataAnalysis, and anything else goes to DataAnalysisExt. The index listing view is then
 * returned with the incoming query string appended.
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
 * 删除ID,或ID集合
 * 
 */
public final class DataADeleteAction implements Controller {
	/**
	 * 删除ID,ID集合
	 * @throws IOException 
	 * @throws ServletException 
	 */
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session=request.getSession();
		// Only a session whose userName is set, and which Login.loginAdmin accepts together with
		// its roleId, may continue; any other request gets the error page.
		if(session.getAttribute("userName")==null 
				|| !Login.loginAdmin(session.getAttribute("userName").toString(),session.getAttribute("roleId").toString())){
			return new ModelAndView("../error.jsp");
		}
		
		String query=request.getQueryString();
		// An absent query string becomes empty so the returned view name does not end in the text
		// null.
		if (query==null||query.equals("null")) {
			query="";
		}else {
			query=request.getQueryString();
		}
		String[] id  =  request.getParameterValues("checkbox");

		String act = request.getParameter("act");
		// With no boxes ticked nothing is deleted, but the listing is still returned.
		if(id!=null&&id.length>0){
			if (act != null && act.equals("tab")) {
				TabDataAnalysis dataAnalysis = new TabDataAnalysis();
				dataAnalysis.delete(id);
			}else {
				DataAnalysisExt dataAnalysis = new DataAnalysisExt();
				dataAnalysis.delete(id);

			}
		}

		return new ModelAndView("select.do?act=index&"+query);
	}


}
