/*
 * Tests the user pages over HTTP as admin, and logs in as a created user for the password form.
 * setUp makes a department whose id is u plus up to twelve digits of nanoTime. user inserts users
 * with password pw and a given sign. The tests cover listing with search, sort and paging, adding,
 * editing, stopping and restarting users with the deleted list, and the password change messages.
 */
package com.jaldarix.adminmanager.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;

/**
 * 用户页面的集成测试：部门 dep 中的用户由测试自己创建
 */
public class UserinfoIT
{
	private WebSession web;
	private String dep;

	@Before
	public void setUp() throws Exception
	{
		web = WebSession.admin();
		// The remainder keeps at most twelve digits, so the id is at most 13 characters before the
		// tests append suffixes.
		dep = "u" + System.nanoTime() % 1000000000000L;
		WebSession.update("insert into s_department(id,name) values('" + dep + "','d" + dep + "')");
	}

	/**
	 * The id also serves as the username, the name is n plus the id, and the role is 0.
	 */
	private void user(String id, String department, int sign) throws Exception
	{
		WebSession.update("insert into s_userinfo(id,username,password,name,department_id,role_id,sign) values('" + id + "','" + id
				+ "','pw','n" + id + "','" + department + "',0," + sign + ")");
	}

	// 按部门列出用户，可查询、排序、翻页
	@Test
	public void testList() throws Exception
	{
		// 21 users with suffixes 10 to 30 fill two pages, of 20 and 1.
		for (int i = 10; i <= 30; i++)
		{
			user(dep + i, dep, 1);
		}
		String page = web.get("userinfo/select.do?departmentid=" + dep);
		// With no order given, page 1 shows suffixes 10 to 29 and leaves 30 for page 2.
		assertTrue(page, page.contains("用户管理 d" + dep) && page.contains(dep + "29<") && !page.contains(dep + "30<") && page.contains("第1/2页 共21条"));
		// The paging link repeats the list parameters and writes absent ones as the text null.
		assertTrue(page, page.contains("select.do?departmentid=" + dep + "&order=null&ordertype=false&searchfield=null&searchvalue=null&pageNo=2"));
		page = web.get("userinfo/select.do?departmentid=" + dep + "&order=username&ordertype=false&pageNo=2");
		assertTrue(page, page.contains(dep + "30<") && page.contains("&order=name&ordertype=true\""));
		page = web.get("userinfo/select.do?departmentid=" + dep + "&order=username&ordertype=true");
		// Sorted descending by username, suffix 30 leads page 1 and suffix 10 falls to page 2.
		assertTrue(page, page.contains(dep + "30<") && !page.contains(dep + "10<"));
		page = web.get("userinfo/select.do?departmentid=" + dep + "&searchfield=name&searchvalue=n" + dep + "2");
		// The name prefix n+dep+"2" matches suffixes 20 to 29, ten users in all.
		assertTrue(page, page.contains("共10条") && page.contains(dep + "20<") && !page.contains(dep + "10<"));
		// 页号为空时显示第一页
		page = web.get("userinfo/select.do?departmentid=" + dep + "&pageNo=");
		assertTrue(page, page.contains("第1/2页"));
	}

	// 添加用户：新用户的编号来自 nextval_user
	@Test
	public void testAdd() throws Exception
	{
		assertTrue(web.get("userinfo/insertselect.do?departmentid=" + dep).contains("d" + dep + "<input type=\"hidden\" name=\"departmentid\" value=\"" + dep + "\"/>"));
		String page = web.post("userinfo/insert.do", "username", "a" + dep, "password", "pw", "name", "张三", "departmentid", dep, "roleid", "0");
		assertTrue(page, page.contains("用户管理 d" + dep) && page.contains("<td>a" + dep + "</td>") && page.contains("<td>张三</td>")
				&& page.contains("select.do?departmentid=" + dep + "&order=id&"));
		// The id is only checked to be digits, since nextval_user assigns it.
		assertTrue(WebSession.value("select concat(id,'|',password,'|',department_id,'|',role_id) from s_userinfo where username='a" + dep + "'")
				.matches("\\d+\\|pw\\|" + dep + "\\|0"));
	}

	@Test
	public void testEdit() throws Exception
	{
		user(dep, dep, 1);
		WebSession.update("insert into s_department(id,name) values('" + dep + "b','新部门')");
		String page = web.get("userinfo/updateselect.do?updateid=" + dep);
		// The edit page preselects the user's current department.
		assertTrue(page, page.contains("value=\"n" + dep + "\"") && page.contains("<option value=\"" + dep + "\" selected>"));
		page = web.post("userinfo/update.do", "id", dep, "username", "e" + dep, "password", "pw2", "name", "李四", "departmentid", dep + "b", "roleid", "0");
		// After saving, the list shown is the one for the new department.
		assertTrue(page, page.contains("用户管理 新部门") && page.contains("<td>e" + dep + "</td>"));
		assertEquals("e" + dep + "|pw2|李四|" + dep + "b", WebSession.value("select concat(username,'|',password,'|',name,'|',department_id) from s_userinfo where id='" + dep + "'"));
	}

	// sign.do 停用、启用用户；停用的和已删部门的用户列在待删除列表中
	@Test
	public void testSignAndDeleteList() throws Exception
	{
		user(dep + "1", dep, 1);
		// Department -1 marks a deleted department, so this user appears in the deleted list
		// without being stopped.
		user(dep + "2", "-1", 1);
		user(dep + "3", dep, 1);
		// sign=1 stops the user and stores sign 0; the page then offers a sign=0 link to restart
		// the user.
		String page = web.get("userinfo/sign.do?userId=" + dep + "1&sign=1&department_id=" + dep);
		assertTrue(page, page.contains("用户管理 d" + dep) && page.contains("sign.do?userId=" + dep + "1&sign=0&"));
		assertEquals("0", WebSession.value("select sign from s_userinfo where id='" + dep + "1'"));
		page = web.get("userinfo/selectdelete.do?searchfield=username&searchvalue=" + dep);
		assertTrue(page, page.contains("<td>" + dep + "1</td>") && page.contains("<td>" + dep + "2</td>") && !page.contains(dep + "3"));
		web.get("userinfo/sign.do?userId=" + dep + "1&sign=0&department_id=" + dep);
		assertEquals("1", WebSession.value("select sign from s_userinfo where id='" + dep + "1'"));
	}

	// 修改自己的密码：空字段、确认不符、旧密码错误各有提示
	@Test
	public void testPassword() throws Exception
	{
		user(dep, dep, 1);
		// A fresh session logs in as the new user, since password.do changes the password of the
		// user who is logged in.
		WebSession own = new WebSession();
		own.post("login.do", "username", dep, "password", "pw");
		// Each post triggers one message, in turn: empty new password, mismatched confirmation,
		// wrong old password, then success.
		assertTrue(own.post("userinfo/password.do", "oldPassword", "pw", "newPassword", "").contains("密码不能为空，请重新输入！"));
		assertTrue(own.post("userinfo/password.do", "oldPassword", "pw", "newPassword", "a", "againNewPassword", "b").contains("确认密码不对，请重新输入！"));
		assertTrue(own.post("userinfo/password.do", "oldPassword", "x", "newPassword", "a", "againNewPassword", "a").contains("旧密码不对，请重新输入！"));
		assertTrue(own.post("userinfo/password.do", "oldPassword", "pw", "newPassword", "a", "againNewPassword", "a").contains("密码修改成功！"));
		assertEquals("a", WebSession.value("select password from s_userinfo where id='" + dep + "'"));
	}
}
