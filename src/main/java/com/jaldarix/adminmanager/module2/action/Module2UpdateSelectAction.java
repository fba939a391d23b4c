/*
 * Loads one s_module2 record by the updateid parameter for the edit page. When its portal is "0",
 * it also fetches the data-analysis bean keyed "spe." plus the id through ModuleExt. It stores the
 * analysis bean (null otherwise), the module bean and the raw id as request attributes and renders
 * moduleupdate.jsp; failed session checks go to the error page.
 */
package com.jaldarix.adminmanager.module2.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.module.ModuleExt;
import com.jaldarix.adminmanager.module.actionbean.ModuleDataAUpdateActionBean;
import com.jaldarix.adminmanager.module2.Module2Ext;
import com.jaldarix.adminmanager.module2.actionbean.ModuleUpdateActionBean;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public final class Module2UpdateSelectAction implements Controller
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
				String myId=request.getParameter("updateid");
				Module2Ext module=new Module2Ext();
				ModuleUpdateActionBean moduleBean=module.select(myId);
				ModuleDataAUpdateActionBean dataABean = null;
				// Module2.select always returns a bean, and a null portal column was already
				// turned into an empty string, so only an exact "0" triggers the lookup.
				if(moduleBean.getPortal()!=null && moduleBean.getPortal().equals("0"))
				{
					ModuleExt module2=new ModuleExt();
					dataABean=module2.getModuleDataA("spe."+moduleBean.getId());
				}
				
				request.setAttribute("dataA", dataABean);
				request.setAttribute("module", moduleBean);
				request.setAttribute("updateid", myId);
				return new ModelAndView("moduleupdate.jsp");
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
