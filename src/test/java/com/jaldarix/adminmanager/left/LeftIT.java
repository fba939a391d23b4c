/*
 * Integration tests that drive the menu endpoints through an admin WebSession and compare the
 * returned XML or HTML with rows inserted straight into the database. Each inserted name carries
 * the per-test key, so a test finds its own rows by name and never matches rows from earlier runs.
 * The left and module helpers insert a row and then read back the largest id with that name, so a
 * helper's insert must come before its lookup, and names must stay unique within one test.
 */
package com.jaldarix.adminmanager.left;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;

/**
 * 菜单 XML 和角色菜单页面的集成测试
 */
public class LeftIT
{
	private WebSession web;
	private String key;

	@Before
	public void setUp() throws Exception
	{
		// Each test gets a fresh admin session and a fresh key, so state from one test's cookie
		// never carries into the next.
		web = WebSession.admin();
		// For example, a key of "l98765" turns the name "top" into "top" + "l98765" in s_left.
		key = "l" + System.nanoTime();
	}

	/** 新增 s_left 行，返回其 id */
	private String left(String name, String rownum, String url, String parent) throws Exception
	{
		// Parent is spliced into the SQL unquoted, so callers pass a numeric id string, with "0"
		// for a top-level item, while target is always written as 'main'.
		WebSession.update("insert into s_left(rownum_r,name,url,target,parent) values('" + rownum + "','" + name + key + "','" + url + "','main'," + parent + ")");
		return WebSession.value("select max(id) from s_left where name='" + name + key + "'");
	}

	private String module(int isOpen) throws Exception
	{
		// The link embeds isOpen and the key, for example "/m0" + key + ".jsp", which testGetLeft
		// later expects as the resolved url of a "def." menu item.
		WebSession.update("insert into s_module(name,portal_link,is_open) values('m" + key + "','/m" + isOpen + key + ".jsp'," + isOpen + ")");
		return WebSession.value("select max(id) from s_module where name='m" + key + "'");
	}

	@Test
	public void testTreeAndUpdateSelect() throws Exception
	{
		WebSession.update("insert into s_title_link(name) values('t" + key + "')");
		String title = WebSession.value("select id from s_title_link where name='t" + key + "'");
		// A title node's id is "1t" followed by the title's id, and its url calls getChildLinks
		// with that id.
		assertTrue(web.get("left/treeselect.do").contains("<node id=\"1t" + title + "\" text=\"t" + key + "\" url=\"javascript:getChildLinks(" + title + ")\" />"));
		// A url of "def." plus a module id ties the menu item to that s_module row.
		String id = left("u", "07.05", "def." + module(0), "0");
		String xml = web.get("left/updateselect.do?leftid=" + id);
		// The rownum "07.05" is expected back in full, and its last segment "05" is expected as
		// the index.
		assertTrue(xml, xml.contains("<bean id=\"" + id + "\" name=\"u" + key + "\" rownum=\"07.05\"") && xml.contains("leftid=\"" + id + "\" index=\"05\""));
		// A leftid of 0 yields an empty leftNode element rather than a bean.
		assertTrue(web.get("left/updateselect.do?leftid=0").contains("<leftNode />"));
	}

	// 子菜单按角色和 PersonalSettings.checkChild（模块关闭时不显示）筛选
	@Test
	public void testGetLeft() throws Exception
	{
		String top = left("top", "90", "#", "0");
		String own = left("own", "90.01", "#", top), open = left("open", "90.02", "#", top);
		String closed = left("closed", "90.03", "#", top), other = left("other", "90.04", "#", top);
		// grand hangs under open and points to an is_open=0 module, while shut hangs under closed
		// and points to an is_open=1 module.
		String grand = left("g", "90.02.01", "def." + module(0), open), shut = left("s", "90.03.01", "def." + module(1), closed);
		// Role 0 is granted own, grand and shut, and other is granted only to role -7; the
		// assertions expect the admin's menu to follow the role 0 grants.
		WebSession.update("insert into s_role_left(role_id,left_id) values(0," + own + "),(0," + grand + "),(0," + shut + "),(-7," + other + ")");
		// The title's titlelinks holds the top item's id, so getleft by title name walks that
		// tree.
		WebSession.update("insert into s_title_link(name,titlelinks) values('t" + key + "','" + top + "')");
		String xml = web.get("left/getleft.do?titlename=t" + key);
		assertTrue(xml, xml.contains("<node_top id=\"" + top + "\"") && xml.contains("name=\"own" + key + "\"") && xml.contains("name=\"open" + key + "\""));
		// The grandchild's "def." url is expected to resolve to its module's portal_link.
		assertTrue(xml, xml.contains("<node_grand id=\"" + grand + "\" rownum=\"90.02.01\" name=\"g" + key + "\" url=\"/m0" + key + ".jsp\""));
		// closed stays hidden because its only granted grandchild uses a module with is_open=1,
		// and other stays hidden because role 0 has no grant for it.
		assertTrue(xml, !xml.contains("closed" + key) && !xml.contains("other" + key));
	}

	// 角色菜单：列出角色，保存后回到 menutree.jsp
	@Test
	public void testRoleMenus() throws Exception
	{
		WebSession.update("insert into s_role(name) values('r" + key + "')");
		String role = WebSession.value("select id from s_role where name='r" + key + "'");
		String page = web.get("left/roleselect.do?searchfield=name&searchvalue=r" + key);
		// "共1条" is the one-row total, and the row links to menutree.jsp for that role.
		assertTrue(page, page.contains("<td>r" + key + "</td>") && page.contains("menutree.jsp?roleId=" + role) && page.contains("共1条"));
		String a = left("a", "91", "#", "0"), b = left("b", "92", "#", "0"), c = left("c", "93", "#", "0");
		// The first save grants a and b; the empty modules2 means the form held no earlier
		// selection.
		web.post("left/roleupdate.do", "act", "role_left", "roleId", role, "topid", "0", "modules", a + "," + b, "modules2", "");
		// modules2 carries the previous selection a,b and modules the new one b,c, so a is
		// expected to be revoked and c added.
		page = web.post("left/roleupdate.do", "act", "role_left", "roleId", role, "topid", "0", "modules", b + "," + c, "modules2", a + "," + b);
		assertTrue(page, page.contains("保存成功！") && page.contains("name=\"roleId\" value=\"" + role + "\""));
		// The expected "b,c" relies on b getting a smaller id than c, since they are created in
		// that order.
		assertEquals(b + "," + c, WebSession.value("select group_concat(left_id order by left_id) from s_role_left where role_id=" + role));
	}
}
