/*
 * Applies the edit form. After the admin session check, it updates the s_module2 row and then
 * brings its data-analysis record in line with portal. Portal "0" with an id updates the record
 * named by the dataid parameter under key "spe." plus id; in every other case it deletes each
 * submitted dataid. It ends by redirecting to select.do and returning null, so no view is
 * rendered.
 */
package com.jaldarix.adminmanager.module2.action;

import com.jaldarix.adminmanager.dataanalysis.DataAnalysisExt;
import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.module2.Module2Ext;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public final class Module2UpdateAction implements Controller
{
	public ModelAndView handleRequest(
			HttpServletRequest request,
			HttpServletResponse response)
			 throws ServletException, IOException 
	{
		HttpSession session = request.getSession();
		if(session.getAttribute("userName")!=null)
		{
			if(Login.loginAdmin(session.getAttribute("userName").toString(),
					session.getAttribute("roleId").toString()))
			{
				String id=request.getParameter("id");
				String name=request.getParameter("name");
				String path=request.getParameter("path");
				String portal=request.getParameter("portal");
				String is_open=request.getParameter("is_open");
				
				Module2Ext module=new Module2Ext();
				// The return value is not checked, so the analysis step below runs either way.
				module.update(id,name,path,portal,is_open);
				
				if(portal!=null && portal.equals("0") && id!=null)
				{
					String moduletype="spe."+id;
					String field=request.getParameter("field");
					String dataid=request.getParameter("dataid");
					String showtype="3";
					String rows="5";
					DataAnalysisExt dataAnalysis=new DataAnalysisExt();
					dataAnalysis.update(dataid,name,moduletype,showtype,field,rows);
				}
				else
				{
					// Every dataid value in the request is passed, so several records can be
					// removed at once.
					String[] dataid=request.getParameterValues("dataid");
					DataAnalysisExt dataAnalysis=new DataAnalysisExt();
					dataAnalysis.delete(dataid);
				}
				
				response.sendRedirect("select.do");
				return null;
			}
			else
			{
				return new ModelAndView("../error.jsp");
			}
		}
		else
		{
			return new ModelAndView("../error.jsp");
		}
	}
}
