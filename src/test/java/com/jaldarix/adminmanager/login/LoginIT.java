/*
 * Integration tests for the login form, logout and requests made without a session, all driven
 * through WebSession. A successful login is checked through its welcome page, a changed session
 * cookie and one new s_log_login row. The logins helper counts those rows by user id before and
 * after a login.
 */
package com.jaldarix.adminmanager.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;

/**
 * 登录、退出和未登录访问的集成测试
 */
public class LoginIT
{
	private static int logins(String userId) throws Exception
	{
		// Backslashes are doubled so that the SQL literal matches ids that contain them.
		return Integer.parseInt(WebSession.value("select count(*) from s_log_login where user_id='" + userId.replace("\\", "\\\\") + "'"));
	}

	// 管理员：密码错误、字段为空时回到登录页并提示；正确时进入 main.jsp、更换会话编号并记录登录日志，退出回到 login.jsp
	@Test
	public void testAdmin() throws Exception
	{
		WebSession web = new WebSession();
		String page = web.post("login.do", "username", "admin", "password", "wrong");
		assertTrue(page, page.contains("管理员登录") && page.contains("用户名或密码错误！"));
		page = web.post("login.do", "username", "admin", "password", "");
		assertTrue(page, page.contains("管理员登录") && page.contains("用户名和密码不能为空！"));
		// The admin account's user id is "1".
		int before = logins("1");
		String session = web.cookie;
		page = web.post("login.do", "username", "admin", "password", "admin");
		assertTrue(page, page.contains("欢迎您，管理员（admin）") && page.contains("userinfo/select.do"));
		assertEquals(before + 1, logins("1"));
		// The cookie after login must differ from the one before it, which shows the session id
		// was replaced.
		assertTrue(session + " " + web.cookie, session != null && !session.equals(web.cookie));
		String name = "b" + System.nanoTime();
		// The Java text '\\\\' puts two backslashes in the SQL literal, which the database stores
		// as one, so the id ends in a single backslash.
		WebSession.update("insert into s_userinfo(id,username,password,role_id) values('" + name + "\\\\','" + name + "','pw',0)");
		new WebSession().post("login.do", "username", name, "password", "pw");
		// The login row is recorded under the id, which ends in a backslash, not under the
		// username.
		assertEquals(1, logins(name + "\\"));
		page = web.get("loginout.do");
		assertTrue(page, page.contains("管理员登录"));
		// After logout the same session is refused on a protected page.
		assertTrue(web.get("userinfo/select.do").contains("您没有登录或没有权限"));
	}

	// 开发人员在 developer.jsp 登录（不记入只列 s_userinfo 用户的登录日志），退出回到 developer.jsp
	@Test
	public void testDeveloper() throws Exception
	{
		WebSession web = new WebSession();
		// roleKey=developer switches to the developer login; the admin password is rejected there.
		String page = web.post("login.do", "roleKey", "developer", "username", "developer", "password", "admin");
		assertTrue(page, page.contains("开发人员登录") && page.contains("用户名或密码错误！"));
		int before = logins("developer");
		page = web.post("login.do", "roleKey", "developer", "username", "developer", "password", "developer");
		assertTrue(page, page.contains("欢迎您，developer（developer）"));
		// A developer login adds no s_log_login row.
		assertEquals(before, logins("developer"));
		assertTrue(web.get("role/select.do").contains("<h1>角色管理</h1>"));
		page = web.get("loginout.do");
		// The page shown after logout keeps roleKey=developer, so the next login stays on the
		// developer form.
		assertTrue(page, page.contains("name=\"roleKey\" value=\"developer\""));
	}

	// 未登录的请求进入 error.jsp
	@Test
	public void testWithoutLogin() throws Exception
	{
		WebSession web = new WebSession();
		for (String path : new String[] {"userinfo/select.do", "left/treeselect.do", "loglogin/select.do", "left/roleupdate.do"})
		{
			String page = web.get(path);
			assertTrue(path + page, page.contains("您没有登录或没有权限") && page.contains("/adminmanager/login.jsp"));
		}
	}
}
