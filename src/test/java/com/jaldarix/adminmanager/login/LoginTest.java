/*
 * Unit tests for Login's credential checks and for the online-user map that HttpSessionBinding
 * maintains in the servlet context. Database fixtures come from WebSession.update, while the
 * session test uses Spring mock sessions with no server.
 */
package com.jaldarix.adminmanager.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.WebSession;
import com.jaldarix.adminmanager.useronline.action.HttpSessionBinding;
import com.jaldarix.adminmanager.useronline.actionbean.UserOnLine;

import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

public class LoginTest
{
	@Test
	public void checkAcceptsOnlyAdministratorsWithTheirPassword() throws Exception
	{
		Login login = new Login();
		assertTrue(login.check("admin", "admin"));
		assertFalse(login.check("admin", "wrong"));
		String name = "user" + System.nanoTime();
		WebSession.update("insert into s_role(name) values('" + name + "')");
		WebSession.update("insert into s_userinfo(id,username,password,name,department_id,role_id) values('" + name + "','" + name
				+ "','pw','n','0',(select max(id) from s_role))");
		// A valid password is still refused when the user's role is a newly created role rather
		// than role 0.
		assertFalse(login.check(name, "pw"));
		// The username literal stores one trailing backslash, and check must match it when given
		// name + "\\".
		WebSession.update("insert into s_userinfo(id,username,password,role_id) values('a" + name + "','" + name + "\\\\','pw',0)");
		assertTrue(login.check(name + "\\", "pw"));
	}

	@Test
	public void checkDeveloperReturnsTheDeveloperOrNull() throws Exception
	{
		Login login = new Login();
		// checkDeveloper returns a bean or null; the built-in developer has role id "0", and admin
		// credentials are not a developer.
		assertEquals("0", login.checkDeveloper("developer", "developer").getRoleId());
		assertNull(login.checkDeveloper("developer", "wrong"));
		assertNull(login.checkDeveloper("admin", "admin"));
		String name = "dev" + System.nanoTime() + "\\";
		// replace doubles the backslash for the SQL literal, so the stored name ends in a single
		// backslash and equals name.
		WebSession.update("insert into s_d_userinfo(name,password,role) values('" + name.replace("\\", "\\\\") + "','pw','0')");
		assertEquals(name, login.checkDeveloper(name, "pw").getName());
	}

	@Test
	public void onlineUserStaysWhileAnotherOfHisSessionsIsOpen()
	{
		MockServletContext application = new MockServletContext();
		MockHttpSession first = new MockHttpSession(application), second = new MockHttpSession(application);
		// Both sessions share one context and one userId, each holding its own binding.
		for (MockHttpSession session : new MockHttpSession[] { first, second })
		{
			session.setAttribute("userId", "u1");
			session.setAttribute("onlineUser", new HttpSessionBinding(application));
		}
		// invalidate clears the session's attributes, and that is when the binding is expected to
		// update activeSession. u1 must then point to the session that is still open.
		first.invalidate();
		Map online = (Map) application.getAttribute("activeSession");
		assertEquals(second.getId(), ((UserOnLine) online.get("u1")).getSessionid());
		second.invalidate();
		// Once the last session closes, u1 is removed from the map.
		assertFalse(online.containsKey("u1"));
	}
}
