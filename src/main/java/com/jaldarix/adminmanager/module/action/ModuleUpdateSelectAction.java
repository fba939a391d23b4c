/*
 * Loads a module for the edit page. For data-analysis modules (portal "0"), it also loads the
 * record keyed "def." plus the module id. It then builds two HTML checkbox lists from field info
 * returned by getIndexModelInfo, a method found by reflection on a class named after the project
 * and the module's link. One list has the saved fields checked and the other has none checked. The
 * module bean, the data bean (null for other portals) and updateid go to moduleupdate.jsp.
 */
package com.jaldarix.adminmanager.module.action;

import com.jaldarix.adminmanager.login.Login;
import com.jaldarix.adminmanager.module.ModuleExt;
import com.jaldarix.adminmanager.module.actionbean.ModuleDataAUpdateActionBean;
import com.jaldarix.adminmanager.module.actionbean.ModuleUpdateActionBean;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

@SuppressWarnings("unchecked")
public final class ModuleUpdateSelectAction implements Controller {
	/*
	 * 模块信息的查询。
	 * (non-Javadoc)
	 * @see org.springframework.web.servlet.mvc.Controller#handleRequest(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session = request.getSession();
		if(session.getAttribute("userName")!=null&&Login.loginAdmin(session.getAttribute("userName").toString(),session.getAttribute("roleId").toString())){
			String myId = request.getParameter("updateid");
			ModuleExt module = new ModuleExt();
			ModuleUpdateActionBean moduleBean=module.select(myId);
			ModuleDataAUpdateActionBean dataABean=null;
			if(moduleBean.getPortal()!=null&&moduleBean.getPortal().equals("0")){
				dataABean=module.getModuleDataA("def."+moduleBean.getId());
				String fields2=dataABean.getFields();
				// fields2 keeps the raw comma-separated list before setFields replaces it with
				// HTML. strs is null when no fields are stored.
				String[] strs=dataABean.getFields()!=null?dataABean.getFields().split(","):null;
				String showType=dataABean.getShowtype();
				List ls = new ArrayList();
				List ls2 = new ArrayList();
				//显示方式为2-2或2-3时跳过第一个字段
				int isTheFirstDrop = 0;
				// For show types 2-2 and 2-3 the loop starts at index 1, so with fields a,b,c only
				// b and c count as selected.
				if(showType.equals("2-2")||showType.equals("2-3")){
					isTheFirstDrop = 1;
				}
				for(;strs!=null&&isTheFirstDrop<strs.length;isTheFirstDrop++){
					ls.add(strs[isTheFirstDrop]);
					ls2.add(strs[isTheFirstDrop]);
				}
				// The project name is the third-from-last segment of the classpath root path; for
				// example, /srv/app/WEB-INF/classes/ ends in app, WEB-INF, classes, which gives
				// app.
				String[] realPath=this.getClass().getClassLoader().getResource("/").getPath().split("/");
				String projectName= realPath[realPath.length-3];
				String re ="";
				String re2 = "";
				try{
					String moduleName = moduleBean.getLink();
					// Only the first letter of link is capitalized; for example, link news in
					// project app gives the class com.jaldarix.app.news.News.
					Class t = Class.forName("com.jaldarix."+projectName+"."+moduleName+"."+moduleName.substring(0, 1).toUpperCase()+moduleName.substring(1,moduleName.length())); 
					Method[] methods= t.getMethods();
					for(int i=0;i<methods.length;i++){
						if(methods[i].getName().equals("getIndexModelInfo")){
							// Each map value is a String array whose index 0 is the checkbox value
							// and index 2 its label. ls.remove both marks a field as checked and
							// drops it, so a repeated value is checked at most once.
							Map map = (HashMap)methods[i].invoke(t.newInstance());
							Iterator it = map.keySet().iterator();
							while(it.hasNext()){
								Object key =it.next();
								String[] strs2 =(String[])map.get(key);
								re += "<input type='checkbox' name='moduleField' id='moduleField' value='"+strs2[0]+"' "+ (ls.remove(strs2[0])?"checked=checked":"")+"/>"+strs2[2]+" &nbsp;";
								re2 += "<input type='checkbox' name='moduleField' id='moduleField' value='"+strs2[0]+"' />"+strs2[2]+" &nbsp;";
							}
						}
					}
				}catch(Exception e){
					// Any failure here is printed, and the handler carries on with whatever re and
					// re2 hold, possibly empty.
					e.printStackTrace();
				}
				dataABean.setFields(re);
				dataABean.setFields2(fields2);
				dataABean.setFieldsAll(re2);
			}
			request.setAttribute("module", moduleBean);
			request.setAttribute("dataA", dataABean);
			request.setAttribute("updateid", myId);
			return new ModelAndView("moduleupdate.jsp");
		}else{
			return new ModelAndView("../error.jsp");
		}
	}
}
