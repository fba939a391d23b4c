/*
 * Tests the power pages over HTTP with an admin session. setUp writes a module with two operates
 * and a role, named with a shared nanoTime suffix. The tests post forms, read back the HTML and
 * query s_role_operate directly. insertAndList covers one grant per listed operate, plus search
 * and ordering. updateSelectAndUpdate covers the edit form and its save, including an apostrophe
 * and a trailing backslash in stored text.
 */
package com.jaldarix.adminmanager.power;

import static com.jaldarix.adminmanager.WebSession.update;
import static com.jaldarix.adminmanager.WebSession.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;

/**
 * 权限管理的集成测试
 */
public class PowerIT
{
	private final String s = String.valueOf(System.nanoTime());
	private String a, b, role;
	private WebSession web;

	/** 一个模块、它的两个操作（a、b）和一个角色 */
	@Before
	public void setUp() throws Exception
	{
		update("insert into s_module(name,portal_link) values('pm" + s + "','x')");
		String module = value("select id from s_module where name='pm" + s + "'");
		update("insert into s_operate(name,module_id) values('opa" + s + "'," + module + "),('opb" + s + "'," + module + ")");
		a = value("select id from s_operate where name='opa" + s + "'");
		b = value("select id from s_operate where name='opb" + s + "'");
		update("insert into s_role(name) values('ro" + s + "')");
		role = value("select id from s_role where name='ro" + s + "'");
		web = WebSession.admin();
	}

	/** 添加权限（多个操作各一条）后列出该角色的权限，再查询、排序 */
	@Test
	public void insertAndList() throws Exception
	{
		// operateid lists both operates comma-separated, so one post creates two rows that share
		// datatype, sid and sqlcontent.
		String page = web.post("power/insert.do", "rolename", role, "operateid", a + "," + b, "datatype", "1", "sidtype", "0", "sid", "C:\\", "sqlcontent", "O'Brien");
		assertTrue(page, page.contains("<h3>权限管理 ro" + s + "</h3>") && page.contains("共2条") && page.contains("<td>opb" + s + "</td>"));
		// concat_ws joins the count and the max of each column with spaces. Both rows hold the
		// same values, so each max is simply the stored value.
		assertEquals("2 1 C:\\ O'Brien", value("select concat_ws(' ',count(*),max(datatype_type),max(s_id_array),max(sql_content)) from s_role_operate where role_id=" + role));
		page = web.get("power/select.do?roleid=" + role + "&searchfield=operate_name&searchvalue=op&order=operate_name&ordertype=true");
		assertTrue(page, page.indexOf("opb" + s) > 0 && page.indexOf("opb" + s) < page.indexOf("opa" + s));
		// The header link for the current sort column flips ordertype, here from true to false.
		assertTrue(page.contains("order=operate_name&ordertype=false\""));
		page = web.get("power/select.do?roleid=" + role + "&searchfield=operate_name&searchvalue=opa" + s);
		assertTrue(page.contains("共1条") && page.contains("<td>opa" + s + "</td>"));
	}

	/** 修改页显示权限，保存后更新记录 */
	@Test
	public void updateSelectAndUpdate() throws Exception
	{
		update("insert into s_role_operate(role_id,operate_id,datatype_type,s_id_array,sql_content,s_id_type) values(" + role + "," + a + ",1,'s1','q1',0)");
		String id = value("select id from s_role_operate where role_id=" + role);
		String page = web.get("power/updateselect.do?updateid=" + id);
		assertTrue(page, page.contains("<option value=\"" + role + "\" selected=\"selected\">ro" + s + "</option>") && page.contains("<option value=\"1\" selected=\"selected\">"));
		assertTrue(page.contains("（opa" + s + "）") && page.contains("name=\"sid\" value=\"s1\""));
		// The update form uses the camel-case names roleId, operateId and datatypeType, unlike the
		// insert form.
		page = web.post("power/update.do", "id", id, "roleId", role, "operateId", b, "datatypeType", "2", "sidtype", "1", "sid", "s2", "sqlcontent", "C:\\");
		// After an update the heading shows no role name.
		assertTrue(page.contains("<h3>权限管理 </h3>"));
		assertEquals(b + " 2 s2 C:\\ 1", value("select concat_ws(' ',operate_id,datatype_type,s_id_array,sql_content,s_id_type) from s_role_operate where id=" + id));
	}
}
