/*
 * Spring MVC controller that logs a user out. It logs the session's name attribute, chooses the
 * redirect page from roleKey, then clears and invalidates the session before redirecting.
 * Returning null tells Spring the response has already been handled.
 */
package com.jaldarix.adminmanager.login.action;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class LoginOutAction implements Controller
{


	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response)throws ServletException ,IOException
	{
        HttpSession session = request.getSession();
		Logger logger = Logger.getLogger(LoginOutAction.class);
		logger.fatal(session.getAttribute("name") + " LoginOut adminmanager!");
		
		// Appending "" turns a missing attribute into the text "null", so equals cannot throw.
		// Only "developer" sends the user to developer.jsp.
		String roleKey = session.getAttribute("roleKey")+"";
		String url = "login.jsp";
		if(roleKey.equals("developer"))
		{		
			url = "developer.jsp";
		}
		session.removeAttribute("userName");
		// roleKey must be read above, before this call, because getAttribute on an invalidated
		// session throws IllegalStateException.
		session.invalidate();
		response.sendRedirect(url);
		return null;
    }

}
