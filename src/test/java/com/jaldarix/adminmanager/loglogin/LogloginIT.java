/*
 * Integration tests for the login log page: they create logins, either through the login form or
 * by inserting rows, and check the listing, the sort links and descending order.
 */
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
		// Role 0 is used so that the login goes through.
		WebSession.update("insert into s_userinfo(id,username,password,name,department_id,role_id) values('" + name + "','" + name + "','pw','n','0',0)");
		// The login runs in a separate session so that exactly one log row is created for this
		// user.
		new WebSession().post("login.do", "username", name, "password", "pw");
		String page = WebSession.admin().get("loglogin/select.do?searchfield=user_id&searchvalue=" + name);
		assertTrue(page, page.contains("<td>" + name + "</td>\n\t\t<td>登录</td>") && page.contains("共1条"));
		// The column header link keeps the search terms and leaves ordertype empty.
		assertTrue(page, page.contains("select.do?searchfield=user_id&searchvalue=" + name + "&order=type&ordertype="));
		// An empty order parameter still lists the row.
		page = WebSession.admin().get("loglogin/select.do?searchfield=user_id&searchvalue=" + name + "&order=");
		assertTrue(page, page.contains("共1条"));
	}

	// 表头第二次点击（ordertype=true）按编号降序列出
	@Test
	public void testOrderDescending() throws Exception
	{
		String name = "o" + System.nanoTime();
		WebSession.update("insert into s_userinfo(id,username,password,name,department_id,role_id) values('" + name + "','" + name + "','pw','n','0',0)");
		WebSession.update("insert into s_log_login(user_id,type) values('" + name + "','登录'),('" + name + "','登录')");
		String first = WebSession.value("select min(id) from s_log_login where user_id='" + name + "'");
		String last = WebSession.value("select max(id) from s_log_login where user_id='" + name + "'");
		String page = WebSession.admin().get("loglogin/select.do?searchfield=user_id&searchvalue=" + name + "&order=id&ordertype=true");
		// With ordertype=true the larger id must appear first and must be present.
		assertTrue(page, page.indexOf("<td>" + last + "</td>") > 0 && page.indexOf("<td>" + last + "</td>") < page.indexOf("<td>" + first + "</td>"));
	}
}
