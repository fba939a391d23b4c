/*
 * Keeps a map of logged-in users, keyed by user id, in the servlet context under "activeSession".
 * On binding to a session, a UserOnLine record is built from that session's attributes, its id and
 * the current time. On unbinding, the entry is removed only if it still holds this session's id.
 * Both methods lock the context object.
 */
package com.jaldarix.adminmanager.useronline.action;

import com.jaldarix.adminmanager.useronline.actionbean.UserOnLine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * <p>Title: 在线用户监听器</p>
 */

public class HttpSessionBinding implements HttpSessionBindingListener {
    private ServletContext application = null;
    /**
     * Set in valueBound and used again in valueUnbound to find the entry; it is null if the
     * session had no userId.
     */
    private String userid;

    public HttpSessionBinding(ServletContext application) {
        // Both methods synchronize on this object, so a null context is refused up front.
        if (application == null) {
            throw new IllegalArgumentException("Null application is not accept.");
        }
        this.application = application;
    }

    //增加session登录之后放session属性就进入这个方法
    @SuppressWarnings("unchecked")
    public void valueBound(HttpSessionBindingEvent e) {
        synchronized (application) {	//各请求线程共用在线用户表，读取、修改和存回不能交错
            Map activeSession = (HashMap) application.getAttribute("activeSession");
            if (activeSession == null) {
                activeSession = new HashMap();
            }

            userid = (String) e.getSession().getAttribute("userId");

            UserOnLine activeBean = new UserOnLine();
            activeBean.setUserid(userid);
            activeBean.setUsername((String) e.getSession().getAttribute("userName"));
            activeBean.setUserip((String) e.getSession().getAttribute("userIp"));
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            activeBean.setLogindate(sf.format(new Date()));
            activeBean.setSessionid(e.getSession().getId());
            // Without a userId the record is built but never stored.
            if (e.getSession().getAttribute("userId") != null) {
                // A later login by the same user replaces the earlier record.
                activeSession.put(userid, activeBean);
            }

            // Storing the map back makes a newly created one visible to other requests.
            application.setAttribute("activeSession", activeSession);

        }
    }

    // session过期、删除session属性、session注销的时候触发该方法
    @SuppressWarnings("rawtypes")
    public void valueUnbound(HttpSessionBindingEvent e) {
        synchronized (application) {
            Map activeSession = (HashMap) application.getAttribute("activeSession");
            if (activeSession == null) {
                return;
            }

            UserOnLine activeBean = (UserOnLine) activeSession.get(this.userid);
            if (activeBean != null && activeBean.getSessionid().equals(e.getSession().getId())) {	//同一用户的其他会话仍在线时保留
                activeSession.remove(this.userid);
            }
            application.setAttribute("activeSession", activeSession);

        }
    }
}
