/*
 * Handles the insert form. Once the session user passes Login.loginAdmin, it stores a new
 * s_module2 row. When portal is "0" and an id came back, it also creates a linked data-analysis
 * record keyed "spe." plus that id, with show type 3 and 5 rows. Failing either session check
 * leads to the error page; success renders select.do.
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

public final class Module2InsertAction implements Controller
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
				//get the html input data
				String name=request.getParameter("name");
				String path=request.getParameter("path");
				String is_open=request.getParameter("is_open");
				String portal=request.getParameter("portal");
				Module2Ext module=new Module2Ext();
				String id=module.insert(name,path,portal,is_open);
				
				// id is null when the insert or its lookup failed, and then no analysis record is
				// created.
				if(portal!=null && portal.equals("0") && id!=null)
				{
					String moduletype="spe."+id;
					String field=request.getParameter("field");
					String showtype="3";
					String rows="5";
					DataAnalysisExt dataAnalysis=new DataAnalysisExt();
					dataAnalysis.insert(name,moduletype,showtype,field,rows);
				}
				
				return new ModelAndView("select.do");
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
