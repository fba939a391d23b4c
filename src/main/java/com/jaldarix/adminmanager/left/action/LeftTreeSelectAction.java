/*
 * Returns, as XML, the top-level titles of the back-office menu tree. It does this only when the
 * session's user passes Login.loginAdmin; otherwise it forwards to the error page. Any act value
 * other than a missing one or "root" is logged, and the response is an empty nodes element.
 */
package com.jaldarix.adminmanager.left.action;

import com.jaldarix.adminmanager.left.LeftMenuExt;
import com.jaldarix.adminmanager.left.actionbean.LeftMenuBean;
import com.jaldarix.adminmanager.left.actionbean.TitleBean;
import com.jaldarix.adminmanager.login.Login;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

/**
 * 输出后台左树顶层结点的xml
 */
public final class LeftTreeSelectAction implements Controller {

	public ModelAndView handleRequest (HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException{
		HttpSession session = request.getSession();
		// A roleId attribute is assumed whenever userName is set, since toString is called on it
		// without a null check.
		if(session.getAttribute("userName")!=null){
			if(Login.loginAdmin(session.getAttribute("userName").toString(),session.getAttribute("roleId").toString())){
			List<LeftMenuBean> myList = new ArrayList<LeftMenuBean>();
			String act = request.getParameter("act");//获得不同页面传递得act值
			
			Element root = new Element("nodes");
			LeftMenuExt leftMenu = new LeftMenuExt();
			
			//添加子节点（根节点）
			if(act==null||act.equals("root")){
				topRoot(leftMenu,root);//取全部种子
				
			}else{//error control
				System.out.println("error--LeftTreeSelectAction-->unknow act.value-->act= "+act);
			}
		
			Document doc = new Document(root);
			response.setContentType("application/xml;charset=GB2312");
			Format format = Format.getPrettyFormat();
			format.setEncoding("GB2312");
			XMLOutputter outer = new XMLOutputter(format);
			outer.output(doc,response.getWriter());

			request.setAttribute("leftMenuList",myList);
			return null;
			}
			else{
				return new ModelAndView("../error.jsp");
			}
		}else{
			return new ModelAndView("../error.jsp");
		}
	}

	/**
	 * 顶层功能
	 * id前加1t，是为了区别于人员的id，全是数字的话对js的处理无法区分
	 * @param leftMenu
	 * @param root
	 */
	private void topRoot(LeftMenuExt leftMenu,Element root){
		List<TitleBean> list=leftMenu.getTopTitles();
		for(TitleBean leftMenuBean:list){
	    	Element no=new Element("node");
	    	// The "1t" prefix keeps title ids apart from all-numeric ids in the page script; title
	    	// id 3 gives id "1t3" and url "javascript:getChildLinks(3)".
	    	no.setAttribute("id","1t"+leftMenuBean.getId());	 
	    	no.setAttribute("text",leftMenuBean.getName());
	    	no.setAttribute("url","javascript:getChildLinks("+leftMenuBean.getId()+")");
	    	root.addContent(no);
	    }

	}

}
