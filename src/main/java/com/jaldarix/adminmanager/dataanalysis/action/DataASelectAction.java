/*
 * Serves the read side of the data-analysis admin pages. handleRequest checks the admin session,
 * then dispatches on act. "role" builds a paged, sortable, searchable role list for index.jsp
 * through RoleExt and PageDataConfig. "index" gathers a role's style, the title links and its
 * data-analysis modules for role_dataanalysis.jsp. A missing or unknown act is logged and answered
 * with the error page.
 */
package com.jaldarix.adminmanager.dataanalysis.action;

import com.jaldarix.adminmanager.dataanalysis.DataAnalysisExt;
import com.jaldarix.adminmanager.dataanalysis.actionbean.RoleActionBean;
import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.role.RoleExt;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.genius.data.PageDataConfig;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 根据act 参数, 查询数字后台中各表.
 */
public final class DataASelectAction implements Controller {
	/**
	 * 根据act 参数, 查询数字后台中各表.
	 * @throws IOException 
	 * @throws ServletException 
	 */
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session=request.getSession();
		if(session.getAttribute("userName")==null 
				|| !Login.loginAdmin(session.getAttribute("userName").toString(),session.getAttribute("roleId").toString())){
			return new ModelAndView("../error.jsp");
		}

		String act = request.getParameter("act");
		// It is built before act is checked but used only by the index branch.
		DataAnalysisExt analysisExt = new DataAnalysisExt();
		if (act == null) {
			System.out.println("com.jaldarix.adminmanager.dataanalysis.action.DataASelectAction.act == null");
			return new ModelAndView("../error.jsp");
		}
		
		if (act.equals("role")) {//角色设置
			return getRole(request);
		}else if (act.equals("index")) {//角色对应数字后台的状态
			return getTitles(request, analysisExt);
		}else {
			System.out.println("Unknow act value ==============>>>>>>>>>>>>>>>");
			System.out.println("com.jaldarix.adminmanager.dataanalysis.action.DataASelectAction.act == "+act);
			return new ModelAndView("../error.jsp");
		}


	}

	/**
	 *查询角色信息列表。
	 *@param request
	 *@return ModelAndView
	 */
	private ModelAndView getRole(javax.servlet.http.HttpServletRequest request) {
		//获取升降序信息
		String asc="false";
		String order=request.getParameter("order");
		String ordertype=request.getParameter("ordertype");
		String searchfield=request.getParameter("searchfield");
		String searchvalue=request.getParameter("searchvalue");
		//初始化url属性 start-------------
		String url=request.getRequestURI()+"?";
		// query and url both drop everything from the first "&order" on, so the sort, search and
		// page parameters appended below replace the old ones instead of piling up; for
		// "act=role&order=name&ordertype=true" both keep only "act=role".
		String query = request.getQueryString();
		if (query==null||query.equals("null")) {
			query="";
		}else {
			url=request.getRequestURI()+"?"+query;
			if(query.indexOf("&order")>=0)
				query=query.substring(0,query.indexOf("&order"));
		}
		if(url.indexOf("&order")>0)
			url=url.substring(0,url.indexOf("&order"));
		// asc is the opposite of the current ordertype so the page can offer the reverse sort
		// next: ordertype "false" gives asc "true", and any other value gives "false". A missing
		// ordertype becomes "false" and asc stays "false".
		if(ordertype==null||ordertype.equals("null")){
			ordertype="false";
		}else{
			if (ordertype.equals("false")) {
				asc= "true";
			}else {
				asc="false";
			}
		}
		int pageNo=1;
		// Only an all-digit pageNo is parsed; anything else keeps page 1.
		if(request.getParameter("pageNo")!=null && request.getParameter("pageNo").matches("\\d+")){
			pageNo= Integer.valueOf(request.getParameter("pageNo"));
		}
		RoleExt role=new RoleExt();
		ArrayList<?> myList=role.select(pageNo, request.getParameter("order") ,ordertype, searchfield, searchvalue);
		// Pages hold 20 rows, and the total is read from role.totalSize after select has run on
		// the same RoleExt.
		PageDataConfig myData = new PageDataConfig(role.totalSize, 20, pageNo);
		// Absent parameters are concatenated here as the text null.
		String toolBar = myData.getToolbar(url+"&order="+request.getParameter("order")+"&ordertype="+ordertype+"&searchfield="+searchfield+"&searchvalue="+searchvalue);
		query=query+"&order="+order+"&ordertype="+ordertype+"&searchfield="+searchfield+"&searchvalue="+searchvalue+"&pageNo="+pageNo;
		request.setAttribute("toolBar", toolBar);
		request.setAttribute("url", url);
		request.setAttribute("query", query);
		request.setAttribute("ordertype", asc);
		request.setAttribute("roleList", myList);
		return new ModelAndView("index.jsp");
	}

	/**
	 * 获取该角色对应的样式、Title与Link列表及数字后台列表
	 * @param request
	 * @param analysisExt 
	 * @return ModelAndView. 
	 */
	private ModelAndView getTitles(HttpServletRequest request,
			DataAnalysisExt analysisExt) {
		String roleId = request.getParameter("roleid");
		RoleActionBean bean = analysisExt.getRoleStyle(roleId);
		request.setAttribute("roleBean", bean);
		request.setAttribute("titleList", analysisExt.getTitlesLinks());
		request.setAttribute("dataAList", analysisExt.getDataanalysisList(roleId));
		return new ModelAndView("role_dataanalysis.jsp");
	}





}
