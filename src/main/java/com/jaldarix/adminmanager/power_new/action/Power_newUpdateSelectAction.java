/*
 * Prepares the edit form for one permission. After the login check, it loads the role names and
 * data types that fill the form's choices, plus the permission identified by the updateid
 * parameter. It puts these and the id on the request and forwards to powerupdate.jsp.
 */
package com.jaldarix.adminmanager.power_new.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.power_new.Power_newExt;
import com.jaldarix.adminmanager.power_new.actionbean.PowerUpdateActionBean;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 更新权限
 */

public final class Power_newUpdateSelectAction implements Controller
{
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        /**
         * judege login
         * */
        HttpSession session = request.getSession();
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
        String myId = request.getParameter("updateid");
        Power_newExt power = new Power_newExt();
        /**
         * 角色
         */
        ArrayList rolenameList=new ArrayList<>();
        rolenameList = power.rolenameSelect();
        request.setAttribute("rolenameList", rolenameList);
        /**
         * 数据类型
         */
        ArrayList datatypeList=new ArrayList<>();
        datatypeList = power.datatypeSelect();
        request.setAttribute("datatypeList", datatypeList);
        /**
         * 权限
         */
        PowerUpdateActionBean powerBean = power.select(myId);
        request.setAttribute("power", powerBean);
        request.setAttribute("updateid", myId);

        return new ModelAndView("powerupdate.jsp");
    }
}
