/*
 * Drives the operate pages over HTTP through an admin session, with fixtures written straight into
 * the database. setUp creates a module, two operates and a role, all named with one nanoTime
 * suffix, so lookups by name find only this run's rows. grant then adds a role_operate row. The
 * tests read the rendered HTML and check s_role_operate, using the opt format
 * r<role>o<operate>d<datatype>, where datatype -1 deletes a grant.
 */
package com.jaldarix.adminmanager.operate;

import static com.jaldarix.adminmanager.WebSession.update;
import static com.jaldarix.adminmanager.WebSession.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;
import com.jaldarix.adminmanager.power.Power;

/**
 * 操作列表与操作权限的集成测试
 */
public class OperateIT
{
	/**
	 * JUnit builds a new instance for each test, so every test gets its own suffix and fresh
	 * names.
	 */
	private final String s = String.valueOf(System.nanoTime());
	private String module, a, b, role;
	private WebSession web;

	/** 一个模块、它的两个操作（a、b）和一个角色 */
	@Before
	public void setUp() throws Exception
	{
		update("insert into s_module(name,portal_link) values('om" + s + "','x')");
		module = value("select id from s_module where name='om" + s + "'");
		update("insert into s_operate(name,module_id,class_name,method_name) values('opa" + s + "'," + module + ",'c.A','ma'),('opb" + s + "'," + module + ",'c.B','mb')");
		a = value("select id from s_operate where name='opa" + s + "'");
		b = value("select id from s_operate where name='opb" + s + "'");
		update("insert into s_role(name) values('ro" + s + "')");
		role = value("select id from s_role where name='ro" + s + "'");
		web = WebSession.admin();
	}

	private void grant(String operate, int datatype) throws Exception
	{
		// The tests only read role, operate and datatype, so the other columns get empty or zero
		// values.
		update("insert into s_role_operate(role_id,operate_id,datatype_type,s_id_array,sql_content,s_id_type) values(" + role + "," + operate + "," + datatype + ",'','',0)");
	}

	/** 列出模块的操作，按名称降序 */
	@Test
	public void listOfModule() throws Exception
	{
		String page = web.get("operate/select.do?moduleid=" + module + "&order=name&ordertype=true");
		assertTrue(page, page.contains("<h3>操作列表 om" + s + "</h3>") && page.contains("共2条"));
		// The list is ordered by name with ordertype=true, and opb comes before opa, so the order
		// is descending.
		assertTrue(page.indexOf("opb" + s) > 0 && page.indexOf("opb" + s) < page.indexOf("opa" + s) && page.contains("<td>c.A</td>"));
	}

	/** 操作权限页列出模块现有的授权 */
	@Test
	public void powerInit() throws Exception
	{
		grant(b, 1);
		String page = web.get("operate/powerinit.do?moduleid=" + module);
		assertTrue(page, page.contains("<td>r" + role + "o" + b + "d1</td>") && page.contains("name=\"moduleid\" value=\"" + module + "\""));
	}

	/** 保存授权：新增、修改数据类型，数据类型 -1 删除 */
	@Test
	public void power() throws Exception
	{
		grant(b, 1);
		// opt holds comma-separated entries: a gets datatype 2 as a new grant, and b gets -1,
		// which removes the grant made above.
		String page = web.post("operate/power.do", "moduleid", module, "opt", "r" + role + "o" + a + "d2,r" + role + "o" + b + "d-1");
		assertTrue(page, page.contains("<h3>操作列表 om" + s + "</h3>"));
		assertEquals("2", value("select datatype_type from s_role_operate where role_id=" + role + " and operate_id=" + a));
		assertNull(value("select id from s_role_operate where role_id=" + role + " and operate_id=" + b));
		web.post("operate/power.do", "moduleid", module, "opt", "r" + role + "o" + a + "d3");
		// The second post changes a's datatype to 3 in place. The role is left with one row, whose
		// max datatype is 3.
		assertEquals("1 3", value("select concat_ws(' ',count(*),max(datatype_type)) from s_role_operate where role_id=" + role));
		assertTrue(new Power().selectByROD(Integer.parseInt(role), Integer.parseInt(a), 3));
		// 没有 opt（什么也没填）时同空授权一样，回到操作列表
		page = web.post("operate/power.do", "moduleid", module);
		assertTrue(page, page.contains("<h3>操作列表 om" + s + "</h3>"));
	}
}
