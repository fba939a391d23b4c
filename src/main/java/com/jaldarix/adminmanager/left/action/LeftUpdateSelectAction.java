/*
 * Returns, as XML, one menu node's editable fields so an edit form can be filled in; access
 * requires the session user to pass Login.loginAdmin. For a missing leftid or "0", only the empty
 * leftNode root is written.
 */
package com.jaldarix.adminmanager.left.action;

import com.jaldarix.adminmanager.left.LeftMenuExt;
import com.jaldarix.adminmanager.left.actionbean.LeftMenuBean;
import com.jaldarix.adminmanager.login.Login;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public final class LeftUpdateSelectAction implements Controller {
    
    public ModelAndView handleRequest (HttpServletRequest request,
                HttpServletResponse response) throws ServletException, IOException{
		HttpSession session = request.getSession();
		if(session.getAttribute("userName")!=null){
			if(Login.loginAdmin(session.getAttribute("userName").toString(),session.getAttribute("roleId").toString())){
			String leftId = request.getParameter("leftid");
			LeftMenuExt leftMenu = new LeftMenuExt(); 
			Element root = new Element("leftNode");//根结点
			
			// "0" is the root id, which has no row of its own, so no bean element is added for it.
			if(leftId!=null&&!leftId.equals("0")){//leftId为空或0时只输出根结点
				LeftMenuBean bean = leftMenu.selectById(leftId);
				Element ebean = new Element("bean");
				ebean.setAttribute("id",bean.getId());
				ebean.setAttribute("name",bean.getName());
				ebean.setAttribute("rownum",bean.getRownum());
				// Both a null value and the literal text "null" are written as an empty urlname.
				ebean.setAttribute("urlname",bean.getUrlName()!=null&&!bean.getUrlName().equals("null")? bean.getUrlName():"");
				ebean.setAttribute("url",bean.getUrl());
				ebean.setAttribute("target",bean.getTarget());
				// Echoes the requested id back into the XML alongside the bean's own id.
				ebean.setAttribute("leftid",leftId);
				String rownum=bean.getRownum();
				if(rownum!=null){
					// index is the last dot-separated part of rownum: "2.5.3" gives "3" and "4"
					// gives "4"; when splitting yields no parts, as with "..", the whole rownum is
					// used.
					ebean.setAttribute("index",rownum.split("\\.").length>0?rownum.split("\\.")[rownum.split("\\.").length-1]:rownum);
				}
				root.addContent(ebean);
			}
		
			Document doc = new Document(root);
			response.setContentType("application/xml;charset=GB2312");
			Format format = Format.getPrettyFormat();
			format.setEncoding("GB2312");
			XMLOutputter outer = new XMLOutputter(format);
			outer.output(doc,response.getWriter());
			return null;
			}
			else{
				return new ModelAndView("../error.jsp");
			}
		}else{
			return new ModelAndView("../error.jsp");
		}
	}
	

}
