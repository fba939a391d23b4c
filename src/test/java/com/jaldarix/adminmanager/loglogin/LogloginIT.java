package com.jaldarix.adminmanager.loglogin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;

/**
 * 登录日志页面的集成测试
 */
public class LogloginIT
{
	// 登录后，登录日志按用户名查询列出这次登录
	@Test
	public void testListShowsLogins() throws Exception
	{
		String name = "g" + System.nanoTime();
		WebSession.update("insert into s_userinfo(id,username,password,name,department_id,role_id) values('" + name + "','" + name + "','pw','n','0',0)");
		new WebSession().post("login.do", "username", name, "password", "pw");
		String page = WebSession.admin().get("loglogin/select.do?searchfield=user_id&searchvalue=" + name);
		assertTrue(page, page.contains("<td>" + name + "</td>\n\t\t<td>登录</td>") && page.contains("共1条"));
		assertTrue(page, page.contains("select.do?searchfield=user_id&searchvalue=" + name + "&order=type&ordertype="));
	}
}
