/*
 * Adds a permission record for a logged-in administrator. After checking the session, it reads the
 * role, data type, SID, SQL text and operation ids from the request, decodes the SID and SQL text,
 * and passes everything to Power_newExt.insert. The insert's boolean result is printed straight
 * into the response body as "true" or "false", and no view is rendered.
 */
package com.jaldarix.adminmanager.power_new.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.power_new.Power_newExt;

import java.io.IOException;
import java.net.URLDecoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public final class Power_newInsertAction implements Controller
{
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        /**
         * judege login
         * */
        HttpSession session = request.getSession();
        // A session without userName never reaches the insert. When userName is present, roleId is
        // read from the same session, and both go to Login.loginAdmin, whose false result also
        // ends in the error view.
        if(session.getAttribute("userName")!=null)
        {
            boolean isLogin = Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString());
            if(!isLogin)
            {
                return new ModelAndView("../error.jsp");
            }
        }
        else
        {
            return new ModelAndView("../error.jsp");
        }

        String rolename=request.getParameter("rolename");
        String datatype=request.getParameter("datatype");
        String sid=request.getParameter("sid");
        String sqlcontent=request.getParameter("sqlcontent");
        String operateids=request.getParameter("operateids");
        String operateid = request.getParameter("operateid");
        // parameters arrive URL-encoded twice
        sid=URLDecoder.decode(URLDecoder.decode(sid,"UTF-8"),"UTF-8");
        sqlcontent=URLDecoder.decode(URLDecoder.decode(sqlcontent,"UTF-8"),"UTF-8");
        Power_newExt power=new Power_newExt();
        boolean result=power.insert(operateids, rolename, operateid, datatype, sid, sqlcontent);
        request.setAttribute("roleid",rolename);
        // Returning null after writing the body tells Spring MVC the response is already complete,
        // so no view is resolved.
        response.getWriter().print(result);
        return null;
    }
}
