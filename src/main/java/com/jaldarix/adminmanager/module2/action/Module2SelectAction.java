/*
 * One controller serves two kinds of request. With a non-empty pid, it writes an XML tree straight
 * to the response: pid "0" gives the two group nodes, "def" lists s_module rows and "spe" lists
 * s_module2 rows, and each leaf carries a link to module2treeok.jsp that echoes the form field
 * names. Without pid, it builds the paged, searchable, sortable list for index.jsp. That path uses
 * Module2.select and its totalSize for the toolbar and keeps query-string state for the sort
 * links.
 */
package com.jaldarix.adminmanager.module2.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.module2.Module2Ext;
import com.jaldarix.adminmanager.module2.actionbean.ModuleUpdateActionBean;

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

public final class Module2SelectAction implements Controller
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
				String formName=request.getParameter("formname");
				String nameInput=request.getParameter("nameinput");
				String idInput=request.getParameter("idinput");
				String pid=request.getParameter("pid");
				
				if(pid!=null && ! pid.equals(""))
				{
					List<?> myList = null;
					
					//Module operation module
					Module2Ext module = new Module2Ext();
					
					if( pid == null || pid.equals(""))
						pid="0";
					
					Element root=new Element("root");
					// Top level: each group node gets state "closed" only when its list has
					// entries.
					if(pid.equals("0"))
					{
						myList = module.getModules();
						
						Element no=new Element("item");
						no.setAttribute("id", "def");
						no.addContent(getNameElement("普通模块"));
						if(myList!=null && myList.size()>0)
							no.setAttribute("state", "closed");
						root.addContent(no);
						
						myList = module.getModule2s();
						no=new Element("item");
						no.setAttribute("id", "spe");
						no.addContent(getNameElement("特殊模块"));
						if(myList!=null && myList.size()>0)
							no.setAttribute("state", "closed");
						root.addContent(no);
					}
					else if(pid.equals("spe"))
					{
						myList = module.getModule2s();
						for(int i=0;i<myList.size();i++)
						{
							ModuleUpdateActionBean actionBean=(ModuleUpdateActionBean)myList.get(i);
							Element no=new Element("item");
							// Leaf ids carry the "spe." prefix, the same key the linked
							// data-analysis records use.
							no.setAttribute("id","spe."+actionBean.getId());
							// formname, nameinput and idinput are copied unchanged from this
							// request into the leaf link, together with the labelled name and the
							// prefixed id.
							no.setAttribute("url", "../module2/module2treeok.jsp?formname="+formName+"&nameinput="+nameInput+"&idinput="+idInput+"&name="+"特殊模块："+actionBean.getName()+"&id=spe."+actionBean.getId());
							no.setAttribute("item_name","特殊模块："+ actionBean.getName());
							no.addContent(getNameElement(actionBean.getName()));
							root.addContent(no);
						}
					}
					else if(pid.equals("def"))
					{
						myList = module.getModules();
						for(int i=0;i<myList.size();i++)
						{
							ModuleUpdateActionBean actionBean=(ModuleUpdateActionBean)myList.get(i);
							Element no=new Element("item");
							// "def." marks ids from the s_module table, keeping them apart from
							// the "spe." ids.
							no.setAttribute("id","def."+actionBean.getId());
							no.setAttribute("url", "../module2/module2treeok.jsp?formname="+formName+"&nameinput="+nameInput+"&idinput="+idInput+"&name="+"普通模块："+actionBean.getName()+"&id=def."+actionBean.getId());
							no.setAttribute("item_name","普通模块："+ actionBean.getName());
							no.addContent(getNameElement(actionBean.getName()));
							root.addContent(no);
						}
					}
					
					// A pid other than "0", "spe" or "def" reaches here with an empty root
					// element.
					Document doc = new Document(root);
					
					// The content type and the XML declaration both name GB2312, so the encoding
					// stated matches the bytes written.
					response.setContentType("application/xml;charset=GB2312");
					
					Format format = Format.getPrettyFormat();
					format.setEncoding("GB2312");
					
					XMLOutputter outer = new XMLOutputter(format);
					outer.output(doc,response.getWriter());
					
					// Returning null tells Spring the response has already been written, so no
					// view renders.
					return null;
				}
				else
				{
					// ordertype is the direction the next sort link should request, the opposite
					// of the current one.
					String ordertype="false";
					
					String order=request.getParameter("order");
					String orderType=request.getParameter("ordertype");
					String searchField=request.getParameter("searchfield");
					String searchValue=request.getParameter("searchvalue");
					
					// url keeps the path and query but drops everything from the first "&order"
					// onward, so fresh order parameters can be appended; e.g.
					// "pageNo=2&order=name&ordertype=true" becomes "pageNo=2". query gets the same
					// trim.
					String url=request.getRequestURI()+"?";
					String query=request.getQueryString();
					if( query != null && ! query.equals("null"))
					{
						url=request.getRequestURI()+"?"+query;
						
						if( query.indexOf("&order") >= 0)
							query=query.substring(0,query.indexOf("&order"));
					}
					else
					{
						query="";
					}
					
					if( url.indexOf("&order") > 0)
						url=url.substring(0,url.indexOf("&order"));
					
					
					// A current "false" makes the toggle "true", and any other value makes it
					// "false". A missing orderType is set to "false", so the list sorts ascending
					// and the toggle stays "false".
					if( orderType != null && ! orderType.equals("null"))
					{
						if( orderType.equals("false"))
							ordertype="true";
						else
							ordertype="false";
					}
					else
					{
						orderType="false";
					}
					
					
					int pageNo=1;
					
					// Only digit strings are accepted, and anything else stays on page 1; a digit
					// string too large for int makes Integer.valueOf throw NumberFormatException.
					if( request.getParameter("pageNo") != null && request.getParameter("pageNo").matches("\\d+"))
						pageNo=Integer.valueOf(request.getParameter("pageNo")).intValue();
					
					Module2Ext module=new Module2Ext();
					// Passes the raw order parameter; Module2.select maps it through columnName
					// and ignores unknown fields.
					ArrayList<?> myList=module.select(pageNo, request.getParameter("order"), orderType, searchField, searchValue);
					
					// Rebuilt with the row total from the select call and the same 20-row page
					// size to draw the page links.
					PageDataConfig myData=new PageDataConfig(module.totalSize,20,pageNo);
					String toolBar=myData.getToolbar(url+"&order="+request.getParameter("order")+"&ordertype="+orderType+"&searchfield="+searchField+"&searchvalue="+searchValue);
					// query ends up holding the full current state, including the page number, for
					// the view to reuse.
					query+="&order="+order+"&ordertype="+orderType+"&searchfield="+searchField+"&searchvalue="+searchValue+"&pageNo="+pageNo;
					//put the object
					request.setAttribute("toolBar", toolBar);
					request.setAttribute("url", url);
					request.setAttribute("query", query);
					request.setAttribute("ordertype", ordertype);
					request.setAttribute("moduleList", myList);
					
					return new ModelAndView("index.jsp");
				}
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
	
	/**
	 * Wraps text as content/name, the child structure every tree item gets.
	 */
	private Element getNameElement(String nameText)
	{
		Element content=new Element("content");
		Element name=new Element("name");
		name.setText(nameText);
		content.addContent(name);
		return content;
	}
}
