/*
 * Serves the permission-management screens after the same session login check used by the other
 * actions, with the act parameter choosing one of five handlers. "role" and "powerList" build one
 * page of a sortable, searchable list: roles come from RoleExt and permissions from Power_newExt.
 * Each forwards to a JSP with the toolbar, url, query and toggled sort direction as request
 * attributes. "adminModuleTree" and "moduleMethod" write GB2312 XML straight to the response and
 * return null, while "index" only forwards. A missing or unknown act is logged to standard output
 * and goes to the error view.
 */
package com.jaldarix.adminmanager.power_new.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.power_new.Power_newExt;
import com.jaldarix.adminmanager.power_new.actionbean.PowerSelectActionBean;
import com.jaldarix.adminmanager.role.RoleExt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.genius.data.PageDataConfig;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * select 功能
 * <p/>
 * 查询所有角色
 * 查询模块树、模块下的方法以及全部权限
 * 当方法为查询(select)时另外返回 数据类型，功能SID
 * 以及 sql
 * <p/>
 */

public final class Power_newSelectAction implements Controller {
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        HttpSession session = request.getSession();
        if (session.getAttribute("userName") != null) {
            boolean isLogin =
                    Login.loginAdmin(session.getAttribute("userName").toString(), session.getAttribute("roleId").toString());
            if (!isLogin) {
                return new ModelAndView("../error.jsp");
            }
        } else {
            return new ModelAndView("../error.jsp");
        }


        // act is checked for null first, so the equals comparisons below never run on a null
        // value.
        String act = request.getParameter("act");
        if (act == null) {
            System.out.println("com.jaldarix.adminmanager.power_new.action.PowerSelectAction.act == null");
            return new ModelAndView("../error.jsp");
        }

        if (act.equals("role")) //获取所有角色
        {
            return getRole(request);
        }

        if (act.equals("index")) //首页
        {
            return new ModelAndView("index2.jsp");
        }

        if (act.equals("adminModuleTree")) {
            return getAdminModuleTree(response);
        }

        if (act.equals("moduleMethod")) {
            return getModuleMethod(request, response);
        }
        //获取全部权限
        if (act.equals("powerList")) {
            return getPowerList(request);
        }

        System.out.println("Unknow act value ==============>>>>>>>>>>>>>>>");
        System.out.println("com.jaldarix.adminmanager.power_new.action.PowerSelectAction.act == " + act);
        return new ModelAndView("../error.jsp");
    }

    /**
     * Builds one page of roles for index.jsp. The current URI and query string are trimmed at the
     * first "&order", so the toolbar links and the query attribute can append fresh order,
     * ordertype, searchfield and searchvalue values without repeating old ones.
     */
    private ModelAndView getRole(HttpServletRequest request) {
        String asc = "false";
        //获取排序参数
        String order = request.getParameter("order");
        String orderType = request.getParameter("ordertype");
        String searchField = request.getParameter("searchfield");
        String searchValue = request.getParameter("searchvalue");
        String query = "";

        //处理请求路径
        String url = request.getRequestURI() + "?";
        query = request.getQueryString();
        if (query != null && !query.equals("null")) {
            url = request.getRequestURI() + "?" + query;
            // Example: for the query "act=role&order=name&ordertype=false&pageNo=2", url keeps the
            // full string while query becomes "act=role".
            if (query.indexOf("&order") >= 0) {
                query = query.substring(0, query.indexOf("&order"));
            }
        } else {
            query = "";
        }
        // url is cut at the same place, so in the example it becomes the URI followed by
        // "?act=role".
        int position = url.indexOf("&order");
        if (position > 0) {
            url = url.substring(0, position);
        }
        // toggle the sort direction for the next request
        if (orderType != null && !orderType.equals("null")) {
            // The JSP's ordertype gets asc: an incoming "false" yields "true", and any other value
            // yields "false". When ordertype is missing, asc stays "false" and orderType itself
            // becomes "false" for the select call and the links.
            if (orderType.equals("false")) {
                asc = "true";
            } else {
                asc = "false";
            }
        } else {
            orderType = "false";
        }

        int myPageNO;
        // Only all-digit pageNo values are used, and a missing or non-numeric one means page 1. A
        // digit string beyond the int range makes Integer.valueOf throw NumberFormatException.
        if (request.getParameter("pageNo") != null && request.getParameter("pageNo").matches("\\d+")) {
            myPageNO = Integer.valueOf(request.getParameter("pageNo"));
        } else {
            myPageNO = 1;
        }
        RoleExt role = new RoleExt();

        ArrayList<?> myList = role.select(myPageNO, request.getParameter("order"), orderType, searchField, searchValue);
        //分页信息
        PageDataConfig myData = new PageDataConfig(role.totalSize, 20, myPageNO);
        // The toolbar links carry the incoming orderType, not the toggled asc, so moving between
        // pages keeps the current sort direction.
        String toolBar = myData.getToolbar(url + "&order=" + request.getParameter("order") + "&ordertype=" + orderType + "&searchfield=" + searchField + "&searchvalue=" + searchValue);
        // Absent parameters concatenate as "null". For example, with no search fields sent, query
        // becomes
        // "act=role&order=name&ordertype=false&searchfield=null&searchvalue=null&pageNo=2".
        query += "&order=" + order + "&ordertype=" + orderType + "&searchfield=" + searchField + "&searchvalue=" + searchValue + "&pageNo=" + myPageNO;

        request.setAttribute("toolBar", toolBar);
        request.setAttribute("url", url);
        request.setAttribute("query", query);
        request.setAttribute("ordertype", asc);
        request.setAttribute("roleList", myList);

        return new ModelAndView("index.jsp");
    }

    /**
     * @description 管理后台中的模块树形结构
     */
    private ModelAndView getAdminModuleTree(HttpServletResponse response) {
        // Each module becomes a node whose id is the module id with "1" in front (id 7 gives
        // "17"), while its url calls the page's getMoodule script with the plain id.
        Power_newExt power = new Power_newExt();
        List<PowerSelectActionBean> myList = power.getModuleTree();
        // An empty module list writes nothing and returns null, so the client receives an empty
        // body instead of an empty nodes element.
        if (myList.size() > 0) {
            Element root = new Element("nodes");
            for (int i = 0; i < myList.size(); i++) {
                PowerSelectActionBean actionBean = myList.get(i);
                Element no = new Element("node");
                no.setAttribute("id", "1" + actionBean.getId());
                no.setAttribute("url","javascript:getMoodule("+actionBean.getId()+")");
                no.setAttribute("text", actionBean.getModulename());
                root.addContent(no);
            }
            try {
                Document doc = new Document(root);
                // The content type is set before getWriter so the writer uses GB2312, and the
                // format declares the same encoding in the XML header.
                response.setContentType("application/xml;charset=GB2312");
                //Set the output format
                Format format = Format.getPrettyFormat();
                format.setEncoding("GB2312");
                //Create output instance.
                XMLOutputter outer = new XMLOutputter(format);
                //Output the object to client.
                outer.output(doc, response.getWriter());
            } catch (Exception e) {
                // Output failures are only printed to the console. The method still returns null,
                // so the client may get a partial or empty body.
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * @description 管理后台中模块下的方法列表
     */
    private ModelAndView getModuleMethod(HttpServletRequest request, HttpServletResponse response) {
        Power_newExt power = new Power_newExt();
        String id = request.getParameter("id");
        String roleid = request.getParameter("roleid");
        // The module id and role id come straight from the request, and the module id is echoed on
        // every node as moduleid.
        List<PowerSelectActionBean> myList = power.getModule(id,roleid);
        // A null or empty method list writes no XML and returns null, as in the tree handler.
        if (myList != null && myList.size() > 0) {
            Element root = new Element("nodes");
            for (int i = 0; i < myList.size(); i++) {
                PowerSelectActionBean actionBean = myList.get(i);
                Element no = new Element("node");
                no.setAttribute("id", actionBean.getId());
                no.setAttribute("name", actionBean.getName());
                no.setAttribute("method_name", actionBean.getMethod_name());
                no.setAttribute("modulename", actionBean.getModulename());
                no.setAttribute("moduleid", id);
                no.setAttribute("type", actionBean.getType());

                // Only methods named "select" get the sql, datatye and sid attributes, and a null
                // value or the text "null" becomes an empty string. Clients read the data type
                // under the attribute name datatye exactly as spelled.
                if(actionBean.getMethod_name().equals("select"))
                {
                    no.setAttribute("sql", (actionBean.getSql() != null && !actionBean.getSql().equals("null")) ? actionBean.getSql() : "");
                    no.setAttribute("datatye", (actionBean.getDatatype() != null && !actionBean.getDatatype().equals("null")) ? actionBean.getDatatype() : "");
                    no.setAttribute("sid", (actionBean.getSid() != null && !actionBean.getSid().equals("null")) ? actionBean.getSid() : "");
                }

                root.addContent(no);
            }
            try {
                Document doc = new Document(root);
                response.setContentType("application/xml;charset=GB2312");
                //Set the output format
                Format format = Format.getPrettyFormat();
                format.setEncoding("GB2312");
                //Create output instance.
                XMLOutputter outer = new XMLOutputter(format);
                //Output the object to client.
                outer.output(doc, response.getWriter());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return null;
    }


    /**
     * Uses the same URL trimming, sort toggle and page parsing as getRole. The rows come from
     * Power_newExt.select with a null last argument and are forwarded to power_list.jsp as
     * powerList.
     */
    private ModelAndView getPowerList(HttpServletRequest request) {
        String asc = "false";

        //获取排序参数
        String order = request.getParameter("order");
        String orderType = request.getParameter("ordertype");
        String searchField = request.getParameter("searchfield");
        String searchValue = request.getParameter("searchvalue");
        String query = "";
        String url = request.getRequestURI() + "?";
        query = request.getQueryString();
        if (query != null && !query.equals("null")) {
            url = request.getRequestURI() + "?" + query;
            if (query.indexOf("&order") >= 0) {
                query = query.substring(0, query.indexOf("&order"));
            }
        } else {
            query = "";
        }


        int position = url.indexOf("&order");
        if (position > 0) {
            url = url.substring(0, position);
        }

        // toggle the sort direction for the next request
        if (orderType != null && !orderType.equals("null")) {
            if (orderType.equals("false")) {
                asc = "true";
            } else {
                asc = "false";
            }
        } else {
            orderType = "false";
        }
        int myPageNO;
        if (request.getParameter("pageNo") != null && request.getParameter("pageNo").matches("\\d+")) {
            myPageNO = Integer.valueOf(request.getParameter("pageNo"));
        } else {
            myPageNO = 1;
        }
        Power_newExt power = new Power_newExt();

        ArrayList<?> myList = power.select(myPageNO, request.getParameter("order"), orderType, searchField, searchValue,null);


        //分页信息
        PageDataConfig myData = new PageDataConfig(power.totalSize, 20, myPageNO);


        String toolBar = myData.getToolbar(url + "&order=" + request.getParameter("order") + "&ordertype=" + orderType + "&searchfield=" + searchField + "&searchvalue=" + searchValue);


        query += "&order=" + order + "&ordertype=" + orderType + "&searchfield=" + searchField + "&searchvalue=" + searchValue + "&pageNo=" + myPageNO;
        request.setAttribute("toolBar", toolBar);
        request.setAttribute("url", url);
        request.setAttribute("query", query);
        request.setAttribute("ordertype", asc);
        request.setAttribute("powerList", myList);

        return new ModelAndView("power_list.jsp");

    }
}
