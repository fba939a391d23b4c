/*
 * Saves an edit to one permission record for a logged-in administrator. After the shared session
 * check, it reads the record id, role id, SID type, operation id, data type, SID and SQL text from
 * the request and hands them unchanged to Power_newExt.update. It then forwards to select.do.
 */
package com.jaldarix.adminmanager.power_new.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.power_new.Power_newExt;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 权限更新
 */

public final class Power_newUpdateAction implements Controller
{
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        /**
         * judege login
         * */
        HttpSession session = request.getSession();
        // Both userName and roleId must be in the session, and Login.loginAdmin must accept them,
        // before any parameter is read.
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
        /**
         * 数据采集
         * */
        String id = request.getParameter("id");
        String roleId = request.getParameter("roleId");
        String sidtype = request.getParameter("sidtype");
        String operateId = request.getParameter("operateId");
        String datatypeType = request.getParameter("datatypeType");
        String sid = request.getParameter("sid");
        String sqlcontent = request.getParameter("sqlcontent");
        /**
         * 数据处理
         * */
        Power_newExt power = new Power_newExt();
        // sid and sqlcontent are passed as the container decoded them, with no extra URLDecoder
        // pass like the insert action's. The forward to select.do happens whatever update returns,
        // because its result is not checked.
        power.update(id, roleId, sidtype, operateId, datatypeType, sid, sqlcontent);
        return new ModelAndView("select.do");
    }
}
