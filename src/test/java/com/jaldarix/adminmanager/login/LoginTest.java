package com.jaldarix.adminmanager.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.WebSession;

import org.junit.Test;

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
		assertFalse(login.check(name, "pw"));
		WebSession.update("insert into s_userinfo(id,username,password,role_id) values('a" + name + "','" + name + "\\\\','pw',0)");
		assertTrue(login.check(name + "\\", "pw"));
	}

	@Test
	public void checkDeveloperReturnsTheDeveloperOrNull() throws Exception
	{
		Login login = new Login();
		assertEquals("0", login.checkDeveloper("developer", "developer").getRoleId());
		assertNull(login.checkDeveloper("developer", "wrong"));
		assertNull(login.checkDeveloper("admin", "admin"));
		String name = "dev" + System.nanoTime() + "\\";
		WebSession.update("insert into s_d_userinfo(name,password,role) values('" + name.replace("\\", "\\\\") + "','pw','0')");
		assertEquals(name, login.checkDeveloper(name, "pw").getName());
	}
}
