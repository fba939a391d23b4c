/*
 * Answers the request by writing HTML straight to the response instead of rendering a view. It
 * loads a module class by reflection from the modulename parameter and calls its
 * getIndexModelInfo. It then emits two checkbox groups split by the marker XXXXX: every field
 * first, then only the int or float fields.
 */
package com.jaldarix.adminmanager.dataanalysis.action;

import com.jaldarix.adminmanager.login.Login;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 返回当前模块的全部字段与需要计算的字段（数字类型的字段），两部分以XXXXX分隔
 */
public final class DataAGetFieldsAction implements Controller {

	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session=request.getSession();
		response.setCharacterEncoding("utf-8");
		request.setCharacterEncoding("utf-8");
		if(session.getAttribute("userName")==null 
				|| !Login.loginAdmin(session.getAttribute("userName").toString(),session.getAttribute("roleId").toString())){
			return new ModelAndView("../error.jsp");
		}

		String mname = request.getParameter("modulename");

		// The project name is the third-from-last path segment of the classpath root:
		// "/srv/webapps/shop/WEB-INF/classes/" splits into [..., "shop", "WEB-INF", "classes"]
		// with trailing empty strings dropped, so index length-3 is "shop".
		String []realPath = this.getClass().getClassLoader().getResource("/").getPath().split("/");
		String projectName = realPath[realPath.length-3];
		Class t = null;
		Map<String, String[]> map = null;
		String re = "";
		try {
			// In project shop, modulename "News" loads com.jaldarix.shop.news.News.
			t= Class.forName("com.jaldarix."+projectName+"."+ mname.toLowerCase() +"."+ mname);
			Method[] ms = t.getMethods();
			for (int i = 0; i < ms.length; i++) {
				if (ms[i].getName().equals("getIndexModelInfo")) {
					map = (HashMap<String, String[]> )ms[i].invoke(t.newInstance());
					for (Object o : map.keySet()) {
						// Each field array supplies the checkbox value at index 0, the label text
						// at index 2 and the type at index 4.
						String[] field = map.get(o);
						re += "<input style='margin:0 0 0 8px;' type='checkbox' name='moduleField' " +
								"id='moduleField' value='"+field[0]+"'/>"+field[2];
					}
					re += "XXXXX";
					for (Object o : map.keySet()) {
						String[] field = map.get(o);
						if (field[4].equals("int") || field[4].equals("float")) {
							re += "<input style='margin:0 0 0 8px;' type='checkbox' name='moduleField' " +
							"id='moduleField' value='"+field[0]+"'/>"+field[2];
						}						
					}
					break;
				}
			}

		} catch (Exception e) {
			// Any failure, including a missing modulename, is only printed, so the client receives
			// whatever was built before it, possibly an empty string.
			e.printStackTrace();
		}

		response.getWriter().print(re);
		// Returning null tells Spring MVC the response is already complete.
		return null;
	}


}
