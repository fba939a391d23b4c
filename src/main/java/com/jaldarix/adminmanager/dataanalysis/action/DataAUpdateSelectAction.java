/*
 * Loads a record for its edit form. act "tab" fetches a tab through TabDataAnalysis and forwards
 * it to tabupdate.jsp. Otherwise a module is fetched through DataAnalysisExt, and its stored
 * comma-separated field list is matched against the fields its model class reports through
 * getIndexModelInfo. Two HTML checkbox groups with the stored fields pre-checked are put on the
 * bean, numeric fields in fields and all fields in fieldsAll, before forwarding to dataupdate.jsp.
 */
package com.jaldarix.adminmanager.dataanalysis.action;

import com.jaldarix.adminmanager.dataanalysis.DataAnalysisExt;
import com.jaldarix.adminmanager.dataanalysis.TabDataAnalysis;
import com.jaldarix.adminmanager.dataanalysis.actionbean.DataAUpdateActionBean;
import com.jaldarix.adminmanager.login.Login;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 跟新时，查询出要跟新的实体。
 * 
 * 根据act 参数, 查询数字后台中各表.
 */
public final class DataAUpdateSelectAction implements Controller {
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
        String myId = request.getParameter("updateid");
        String act = request.getParameter("act");
        if (act != null && act.equals("tab")) {
            TabDataAnalysis dataAnalysis = new TabDataAnalysis();
            DataAUpdateActionBean moduleBean= dataAnalysis.select(myId);
            request.setAttribute("module", moduleBean);
            request.setAttribute("updateid", myId);
            return new ModelAndView("tabupdate.jsp");
        }else {
            DataAnalysisExt dataAnalysis = new DataAnalysisExt();
            DataAUpdateActionBean moduleBean= dataAnalysis.select(myId);
            // The raw stored list is kept so it can be returned unchanged in fields2.
            String fields2=moduleBean.getFields();//获取选中的要显示的
            String [] strs = moduleBean.getFields()==null?null:moduleBean.getFields().split(",");
            String showType = moduleBean.getShowtype();
            // Two copies are needed because each checkbox group consumes its own list as it marks
            // boxes.
            List ls = new ArrayList();
            List ls2 = new ArrayList();
            // This serves as the loop index; starting at 1 for these styles leaves the first
            // stored field out of both lists, so it is never pre-checked: with fields
            // "title,price,count" and style "2-2", only price and count are.
            int isTheFirstDrop = 0;
            // 样式 2-2、2-3 时跳过第一个字段
            if (showType.equals("2-2")
                    ||showType.equals("2-3")) {
                isTheFirstDrop = 1; 
            }
            for (;strs!=null&&isTheFirstDrop<strs.length;) {
                ls.add(strs[isTheFirstDrop]);
                ls2.add(strs[isTheFirstDrop]);
                isTheFirstDrop ++;
            }
            // The project name is the third-from-last segment of the classpath root path, as in
            // the fields lookup.
            String []realPath = this.getClass().getClassLoader().getResource("/").getPath().split("/");
            String projectName = realPath[realPath.length-3];
            String re = "";
            String re2 = "";
            // A model name that contains a dot is not looked up, which leaves both groups empty.
            if (moduleBean.getModelName().indexOf(".")==-1) {
                try {
                    String moduleName = moduleBean.getModelName();
                    // The class is package.Module with the first letter upper-cased: in project
                    // shop, model name "news" loads com.jaldarix.shop.news.News.
                    Class t= Class.forName("com.jaldarix."+projectName+"."+moduleName +"."+ moduleName.substring(0, 1).toUpperCase()
                            + moduleName.substring(1, moduleName.length()));

                    Method[] ms = t.getMethods();
                    for (int i = 0; i < ms.length; i++) {
                        if (ms[i].getName().equals("getIndexModelInfo")) {
                            @SuppressWarnings("unchecked")
                            Map<String, String[]> map = (HashMap<String, String[]> )ms[i].invoke(t.newInstance());
                            for (Object o : map.keySet()) {
                                String[] field = map.get(o);
                                if (field[4].equals("int") || field[4].equals("float")) {
                                    // remove both tests membership and takes the name out, so each
                                    // stored name checks at most one box in this group.
                                    re += "<input type='checkbox' name='moduleField' id='moduleField' value='"+field[0]+"' "
                                            + (ls.remove(field[0])? "checked=checked" : "") + "/>"+field[2]+" &nbsp;";
                                }
                                re2 += "<input type='checkbox' name='moduleField' id='moduleField' value='"+field[0]+"' "
                                        + (ls2.remove(field[0])? "checked=checked" : "") + "/>"+field[2]+" &nbsp;";
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    // On any reflection failure the groups keep whatever was built so far.
                    e.printStackTrace();
                }
            }
            moduleBean.setFields(re);
            moduleBean.setFields2(fields2);
            moduleBean.setFieldsAll(re2);
            request.setAttribute("module", moduleBean);
            request.setAttribute("updateid", myId);
            return new ModelAndView("dataupdate.jsp");
        }
    }





}
