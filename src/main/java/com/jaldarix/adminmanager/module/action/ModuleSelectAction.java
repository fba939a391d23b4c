/*
 * Serves the admin module pages in two modes, both behind the same admin session check. When
 * formname, nameinput and idinput are all non-empty, it writes an XML tree of the child modules of
 * pid (default "0") straight to the response, encoded in GB2312. Nodes that have children point
 * back to select.do so the tree can load them later, and leaf nodes link to moduletreeok.jsp.
 * Otherwise it builds a paged, sortable and searchable list through ModuleExt.select and
 * PageDataConfig. It then passes the list, toolbar, url, query and the reversed sort direction to
 * index.jsp.
 */
package com.jaldarix.adminmanager.module.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.module.ModuleBean;
import com.jaldarix.adminmanager.module.ModuleExt;

import java.io.IOException;
import java.net.URLEncoder;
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

@SuppressWarnings("unchecked")
public final class ModuleSelectAction implements Controller {
	/*
	 * 信息的查询。
	 * (non-Javadoc)
	 * @see org.springframework.web.servlet.mvc.Controller#handleRequest(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session = request.getSession();
		if(session.getAttribute("userName")!=null&&Login.loginAdmin(session.getAttribute("userName").toString(),session.getAttribute("roleId").toString())){
			/*树显示方法。*/
			String formName=request.getParameter("formname");
			String nameInput=request.getParameter("nameinput");
			String idInput=request.getParameter("idinput");
			// Tree mode runs only when all three target-field parameters are present and
			// non-empty. The handler returns null because it has already written the response.
			if(formName!=null&&nameInput!=null&&idInput!=null&&!formName.equals("")&&!nameInput.equals("")&&!idInput.equals("")){
				ModuleExt module = new ModuleExt();
				String act = request.getParameter("act");
				String pid = request.getParameter("pid");
				if(pid==null||pid.equals("")){
					pid="0";
				}
				// tree is called once for this level and once more for each node to learn whether
				// that node has children, so a level of n nodes costs n+1 calls.
				List myList=module.tree(pid);
				if(myList.size()>0){
					String formNameParam=encodeParam(formName);
					String nameInputParam=encodeParam(nameInput);
					String idInputParam=encodeParam(idInput);
					Element root = new Element("nodes");
					for(int i=0;i<myList.size();i++){
						ModuleBean actionBean = (ModuleBean) myList.get(i);
						List list=module.tree(actionBean.getId());
						Element no=new Element("node");
						// The node id is the module id with the character 1 in front; for example,
						// id 7 becomes "17".
						no.setAttribute("id", "1"+actionBean.getId());
						// Links are attached only when act is absent or empty; with any act value,
						// nodes carry just their text.
						if(act==null||act.equals("")){
							if(list.size()>0){
								// XMLData makes the tree fetch this node's children from this same
								// action, passing the same form parameters along.
								no.setAttribute("XMLData", "select.do?pid="+actionBean.getId()+"&formname="+formNameParam+"&nameinput="+nameInputParam+"&idinput="+idInputParam);
							}else{
								// The leaf link passes the module's portal value as id, not the
								// module id.
								no.setAttribute("url", "../module/moduletreeok.jsp?formname="+formNameParam+"&nameinput="+nameInputParam+"&idinput="+idInputParam+"&name="+encodeParam(actionBean.getName())+"&id="+actionBean.getPortal());
							}
						}
						no.setAttribute("text", actionBean.getName());
						root.addContent(no);
					}
					Document doc = new Document(root);
					// The content type and the outputter encoding both declare GB2312, the same
					// charset encodeParam uses for the link parameters.
					response.setContentType("application/xml;charset=GB2312");
					Format format = Format.getPrettyFormat();
					format.setEncoding("GB2312");
					XMLOutputter outer = new XMLOutputter(format);
					outer.output(doc, response.getWriter());
				}else{
					// An empty level writes nothing to the response and still returns null.
					return null;
				}
				return null;			
			}
			/*树显示方法*/
			//指定表中排序字段。
			String asc = "false";
			String order = request.getParameter("order");
			//指定排序规则。
			String orderType =request.getParameter("ordertype");
			//字段 搜索。
			String searchField = request.getParameter("searchfield");
			String searchValue = request.getParameter("searchvalue");
			String url = request.getRequestURI() + "?";
			//查询字符串
			String query = request.getQueryString();
			if (query == null || query.equals("null")) {
				query = "";
			} else {
				//读取路径
				url = request.getRequestURI() + "?" + query;
				// Everything from the first "&order" onward is cut from query and url, so the sort
				// parameters appended below are not doubled; for example,
				// a=1&order=name&ordertype=true becomes a=1.
				if(query.indexOf("&order")>=0){
					query=query.substring(0, query.indexOf("&order"));
				}
			}
			if(url.indexOf("&order")>0){
				url=url.substring(0, url.indexOf("&order"));
			}
			//修改排序规则。
			if(orderType== null || orderType.equals("null")){
				orderType = "false";
			}else if(orderType.equals("false")){
				asc="true";
			}else{
				asc="false";
			}
			int pageNo;
			// Only an all-digit pageNo is used, and anything else falls back to page 1. A digit
			// string beyond the int range makes Integer.valueOf throw NumberFormatException.
			if(request.getParameter("pageNo")!=null && request.getParameter("pageNo").matches("\\d+")){
				pageNo=Integer.valueOf(request.getParameter("pageNo"));
			}else{
				pageNo=1;
			}
			ModuleExt module = new ModuleExt();
			ArrayList myList = module.select(pageNo, request.getParameter("order"), orderType, searchField, searchValue);
			// totalSize is read from the same ModuleExt instance that has just run select.
			PageDataConfig myData=new PageDataConfig(module.totalSize, 20, pageNo);
			String toolBar = myData.getToolbar(url+"&order="+request.getParameter("order")+"&ordertype="+orderType+"&searchfield="+searchField+"&searchvalue="+searchValue);
			// query gets the sort, search and page parameters appended so the view can rebuild the
			// current listing; null parameters appear as the text "null".
			query+="&order="+order+"&ordertype="+orderType+"&searchfield="+searchField+"&searchvalue="+searchValue+"&pageNo="+pageNo;
			request.setAttribute("toolBar", toolBar);
			request.setAttribute("url", url);
			request.setAttribute("query", query);
			request.setAttribute("ordertype", asc);
			request.setAttribute("moduleList", myList);
			return new ModelAndView("index.jsp");
		}else{
			return new ModelAndView("../error.jsp");
		}
	}

	/**
	 * URLEncoder throws UnsupportedEncodingException, which is an IOException, if the GB2312
	 * charset is unavailable.
	 */
	private static String encodeParam(String value) throws IOException {
		return URLEncoder.encode(value, "GB2312");
	}
}
