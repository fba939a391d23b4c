/*
 * Builds the front-page menu as an XML tree of at most three levels (node_top, node_child,
 * node_grand), using LeftMenu with the titlename parameter and the session's role id. It writes
 * the XML straight into the response in GB2312 and returns no view.
 */
package com.jaldarix.adminmanager.left.action;

import com.jaldarix.adminmanager.left.LeftMenu;
import com.jaldarix.adminmanager.left.actionbean.LeftMenuBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class GetLeft implements Controller {

	/**
	 * for Front page：动态生成左树菜单
	 */
	public ModelAndView handleRequest (HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		String titlename = request.getParameter("titlename");//生成第一层

		Element root = new Element("leftNode");//根结点
		LeftMenu leftMenu = new LeftMenu();
		// If the session has no roleId, the string concatenation turns it into the text "null"
		// rather than throwing.
		String roleid = request.getSession().getAttribute("roleId")+"";
		//查找种子结点
		List<LeftMenuBean> topNodes = leftMenu.selectTopNode(titlename);
		for(LeftMenuBean topNode:topNodes){
			Element node = setAttributesForLeft("node_top", topNode);
			
			root.addContent(node);
			
			//查找子结点及孙结点
			List<LeftMenuBean> childNodes = leftMenu.selectChildOrGrandNode(
						topNode.getId(), roleid);
			if(childNodes.size() != 0){
				for(LeftMenuBean childNode:childNodes){
					Element child = setAttributesForLeft("node_child", childNode);
					node.addContent(child);
					// Grandchildren are the last level fetched; nodes below that level never
					// appear in the XML.
					List<LeftMenuBean> grandNodes = leftMenu.selectChildOrGrandNode(
								childNode.getId(), roleid);
					if(grandNodes.size() != 0){
						for(LeftMenuBean grandNode:grandNodes){
							Element grand = setAttributesForLeft("node_grand", grandNode);
							child.addContent(grand);
							grand = null;
						}
					}
					child = null;
				}
			}
			node = null;
		}
		
		Document doc = new Document(root);
		// The content-type charset and the outputter encoding must agree, or non-ASCII names are
		// decoded wrongly.
		response.setContentType("application/xml;charset=GB2312");
		Format format = Format.getPrettyFormat();
		format.setEncoding("GB2312");
		XMLOutputter outer = new XMLOutputter(format);
		outer.output(doc,response.getWriter());
		
		// Returning null tells Spring MVC that the response is already written, so no view is
		// rendered.
		return null;
	}
	
	/**
	 * 给菜单结点设置属性值
	 */
	private Element setAttributesForLeft(String nodeName,LeftMenuBean bean){
		Element element = new Element(nodeName);
		
		element.setAttribute("id",bean.getId());
		element.setAttribute("rownum",bean.getRownum());
		element.setAttribute("name",bean.getName());
		element.setAttribute("url",bean.getUrl());
		element.setAttribute("target",bean.getTarget());
		
		return element;
	}
	
}
