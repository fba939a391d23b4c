/*
 * Calls Userinfo directly against the database. The user and department helpers insert rows keyed
 * by nanoTime-based ids, with the user id doubling as the username. The tests cover bulk delete,
 * the department tree, and lookups by id and username. They also cover department deletion, which
 * moves users to department -1 and the deleted list, apostrophes in names, and new passwords
 * ending in a backslash for both the user and developer tables.
 */
package com.jaldarix.adminmanager.userinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.WebSession;
import com.jaldarix.adminmanager.userinfo.actionbean.UserinfoSelectActionBean;

import java.util.ArrayList;

import org.junit.Test;

public class UserinfoCallerTest
{
	/** 新建用户，返回 id（也用作用户名） */
	private static String user(String department, int role) throws Exception
	{
		String id = "u" + System.nanoTime();
		// The name is n plus the id so tests can predict it; the caller gives department and role.
		WebSession.update("insert into s_userinfo(id,username,password,name,department_id,role_id) values('" + id + "','" + id + "','pw','n" + id + "','" + department + "'," + role + ")");
		return id;
	}

	private static String department() throws Exception
	{
		String id = "d" + System.nanoTime();
		WebSession.update("insert into s_department(id,name) values('" + id + "','dep')");
		return id;
	}

	@Test
	public void deleteRemovesUsers() throws Exception
	{
		String a = user("0", 5), b = user("0", 5);
		assertTrue(new Userinfo().delete(new String[] { a, b }));
		assertEquals("0", WebSession.value("select count(*) from s_userinfo where id in('" + a + "','" + b + "')"));
	}

	@Test
	public void treeListsTheDepartmentsUsersButAdministrators() throws Exception
	{
		String department = department();
		// A role 0 user is added to show that tree leaves it out; only the role 5 user is listed.
		user(department, 0);
		String id = user(department, 5);
		ArrayList list = new Userinfo().tree(department);
		assertEquals(1, list.size());
		assertEquals(id, ((UserinfoBean) list.get(0)).getUsername());
	}

	@Test
	public void lookupsByIdAndUsername() throws Exception
	{
		String a = user("0", 5), b = user("0", 6);
		WebSession.update("insert into s_userinfo_style(user_id,css_name) values('" + b + "','blue')");
		Userinfo userinfo = new Userinfo();
		// getNames keeps the input order and returns null for an unknown id.
		assertArrayEquals(new String[] { "n" + b, null, "n" + a }, userinfo.getNames(new String[] { b, "nobody", a }));
		// checkUser returns false when the username is taken and true when it is free.
		assertFalse(userinfo.checkUser(a));
		assertTrue(userinfo.checkUser("free" + System.nanoTime()));
		UserinfoBean bean = userinfo.getUserinfo(b);
		assertEquals(b, bean.getId());
		assertEquals("n" + b, bean.getName());
		assertEquals("6", bean.getRoleId());
		assertEquals("0", bean.getDepartmentId());
		// The style comes from s_userinfo_style, matched on user_id.
		assertEquals("blue", bean.getStyle());
	}

	@Test
	public void departmentDeleteMovesItsUsersToTheDeletedList() throws Exception
	{
		String department = department();
		String id = user(department, 5);
		Userinfo userinfo = new Userinfo();
		assertTrue(userinfo.DepartmentDelete(department));
		assertEquals("0", WebSession.value("select count(*) from s_department where id='" + department + "'"));
		// Deleting the department sets department_id to -1 for each of its users.
		assertEquals("-1", WebSession.value("select department_id from s_userinfo where id='" + id + "'"));
		// selectdelete searches by username with null order and department, and finds the moved
		// user.
		ArrayList list = userinfo.selectdelete(1, null, null, "username", id, null);
		assertEquals(1, list.size());
		assertEquals(id, ((UserinfoSelectActionBean) list.get(0)).getId());
	}

	// 姓名带撇号的用户：添加、查询、修改、停用后在待删除列表中查询
	@Test
	public void userNamedWithAnApostrophe() throws Exception
	{
		String department = department(), username = "O'Brien" + System.nanoTime();
		Userinfo userinfo = new Userinfo();
		assertTrue(userinfo.checkUser(username));
		assertTrue(userinfo.insert(username, "pw", "O'Brien", department, "0"));
		String id = userinfo.getUserinfo(username).getId();
		assertEquals("O'Brien", userinfo.getUserinfo(username).getName());
		assertEquals(1, userinfo.select(1, null, null, "name", "O'Brien", department).size());
		assertTrue(userinfo.update(id, "D'Arcy", username, "pw", department, "0"));
		assertEquals("D'Arcy", WebSession.value("select name from s_userinfo where id='" + id + "'"));
		// Signing with 1 moves the user into the deleted list, as the next line shows.
		userinfo.sign(id, "1");
		assertEquals(id, ((UserinfoSelectActionBean) userinfo.selectdelete(1, null, null, "username", username, null).get(0)).getId());
	}

	// 新密码以反斜杠结尾
	@Test
	public void passwordEndingInABackslash() throws Exception
	{
		String id = user("0", 5);
		// A matching developer row in s_d_userinfo, keyed by name, lets updateDeveloperPassword
		// find the user.
		WebSession.update("insert into s_d_userinfo(name,password,role) values('" + id + "','pw','0')");
		Userinfo userinfo = new Userinfo();
		assertTrue(userinfo.updatePassword(id, "pw", "C:\\"));
		assertTrue(userinfo.updateDeveloperPassword(id, "pw", "C:\\"));
		// The join on b.name=a.id reads both new passwords as one value.
		assertEquals("C:\\|C:\\", WebSession.value("select concat(a.password,'|',b.password) from s_userinfo a,s_d_userinfo b where a.id='" + id + "' and b.name=a.id"));
	}
}
