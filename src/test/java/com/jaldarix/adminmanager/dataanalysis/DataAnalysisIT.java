/*
 * Integration tests that drive the data-analysis pages through a WebSession logged in as admin,
 * checking both the returned HTML and the rows left in the database. setUp builds a fresh role,
 * module, tab, left menu entry and one s_dataanalysis entry on that tab, all tagged with a
 * nanoTime key so each test sees only its own rows. The tests list roles, save a role's style,
 * rename a tab, edit an entry, delete entries and tabs, and request module fields.
 */
package com.jaldarix.adminmanager.dataanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;

/**
 * 数字后台（数据分析）页面的集成测试：经 HTTP 访问运行中的 adminmanager
 */
public class DataAnalysisIT
{
	private WebSession web;
	/**
	 * Ids read back in setUp and used to build URLs and expected markup.
	 */
	private String key, roleId, tabId, entryId;

	// 角色可见的数据分析：角色有左侧菜单 def.模块，且该模块有 s_dataanalysis 记录
	@Before
	public void setUp() throws Exception
	{
		web = WebSession.admin();
		key = "da" + System.nanoTime();
		WebSession.update("insert into s_role(name) values('r" + key + "')");
		roleId = WebSession.value("select id from s_role where name='r" + key + "'");
		WebSession.update("insert into s_module(name,parent_id,portal_link,portal,is_open) values('m" + key + "',0,'l','0',0)");
		String moduleId = WebSession.value("select id from s_module where name='m" + key + "'");
		WebSession.update("insert into s_title_link(name,titlelinks) values('t" + key + "','')");
		tabId = WebSession.value("select id from s_title_link where name='t" + key + "'");
		WebSession.update("insert into s_left(name,url,parent) values('l" + key + "','def." + moduleId + "',0)");
		// The insert-select links the new menu row to the role by its name, since the menu id is
		// not read back.
		WebSession.update("insert into s_role_left(role_id,left_id) select " + roleId + ",id from s_left where name='l" + key + "'");
		WebSession.update("insert into s_dataanalysis(name,modelname,showtype,field,rows_r,tabid) values('e" + key + "','def."
				+ moduleId + "','3','a,b',5," + tabId + ")");
		entryId = WebSession.value("select id from s_dataanalysis where name='e" + key + "'");
	}

	@Test
	public void testRoleList() throws Exception
	{
		String page = web.get("dataanalysis/select.do?act=role&searchfield=name&searchvalue=r" + key);
		assertTrue(page, page.contains("<td>r" + key + "</td>"));
		assertTrue(page, page.contains("select.do?act=index&roleid=" + roleId + "\""));
	}

	@Test
	public void testRolePageAndStyle() throws Exception
	{
		String page = web.get("dataanalysis/select.do?act=index&roleid=" + roleId);
		assertTrue(page, page.contains("<h3>角色 r" + key + " 的数据分析</h3>"));
		// Expected markup includes the exact newline and tab between cells, so changes to template
		// whitespace break these checks.
		assertTrue(page, page.contains("<td>t" + key + "</td>\n\t\t<td><a href=\"updateselect.do?act=tab&updateid=" + tabId + "&roleid=" + roleId + "\">"));
		assertTrue(page, page.contains("<td>e" + key + "</td>\n\t\t<td><a href=\"updateselect.do?updateid=" + entryId + "&roleid=" + roleId + "\">"));

		// Here the tab holds the entry in the first of four slots with the others 0, e.g. tab 5
		// and entry 9 give 5:9,0,0,0.
		String style = tabId + ":" + entryId + ",0,0,0";
		page = web.post("dataanalysis/insert.do", "act", "role", "roleid", roleId, "style", style);
		assertTrue(page, page.contains("name=\"style\" size=\"60\" value=\"" + style + "\""));
		// The posted style must be echoed in the form and stored unchanged on the role row.
		assertEquals(style, WebSession.value("select style from s_role where id=" + roleId));
	}

	@Test
	public void testTab() throws Exception
	{
		assertTrue(web.get("dataanalysis/updateselect.do?act=tab&updateid=" + tabId).contains("name=\"name\" value=\"t" + key + "\""));
		String page = web.post("dataanalysis/update.do", "act", "tab", "id", tabId, "roleid", roleId, "name", "新" + key);
		assertTrue(page, page.contains("<td>新" + key + "</td>"));
		assertEquals("新" + key, WebSession.value("select name from s_title_link where id=" + tabId));
		assertTrue(web.get("dataanalysis/updateselect.do?act=tab&updateid=" + tabId).contains("value=\"新" + key + "\""));
	}

	@Test
	public void testEntry() throws Exception
	{
		String page = web.get("dataanalysis/updateselect.do?updateid=" + entryId + "&roleid=" + roleId);
		assertTrue(page, page.contains("name=\"name\" value=\"e" + key + "\""));
		assertTrue(page, page.contains("name=\"field\" value=\"a,b\""));
		assertTrue(page, page.contains("name=\"rows\" value=\"5\""));

		// An empty tabid is posted, yet the check below expects the row to keep its original
		// tabId; modelname is not checked.
		page = web.post("dataanalysis/update.do", "id", entryId, "modelname", "x", "tabid", "", "act", "index", "roleid", roleId,
				"name", "e2" + key, "showtype", "2-2", "field", "c,d", "rows", "7");
		assertTrue(page, page.contains("<td>e2" + key + "</td>"));
		assertEquals("e2" + key + "|2-2|c,d|7|" + tabId, WebSession.value("select concat(name,'|',showtype,'|',field,'|',rows_r,'|',tabid)"
				+ " from s_dataanalysis where id=" + entryId));
	}

	// 删除数据分析时，用户样式中的该项置 0；删除标签时连同其数据分析一起删除
	@Test
	public void testDelete() throws Exception
	{
		// The second slot holds 1 followed by the entry id, which only contains the id as a
		// suffix; the check below expects just the exact match to become 0.
		String style = tabId + ":" + entryId + ",1" + entryId + ",0,0";
		WebSession.update("insert into s_userinfo_right(style) values('" + style + "')");
		String rightId = WebSession.value("select max(id) from s_userinfo_right where style='" + style + "'");
		String page = web.post("dataanalysis/delete.do?act=index&roleid=" + roleId, "checkbox", entryId);
		assertTrue(page, page.contains("<h3>角色 r" + key + " 的数据分析</h3>"));
		assertFalse(page, page.contains("e" + key));
		assertNull(WebSession.value("select id from s_dataanalysis where id=" + entryId));
		assertEquals(tabId + ":0,1" + entryId + ",0,0", WebSession.value("select style from s_userinfo_right where id=" + rightId));

		// A second entry on the tab means deleting the tab must remove every entry with that
		// tabid, not only the one from setUp.
		WebSession.update("insert into s_dataanalysis(name,tabid) values('f" + key + "'," + tabId + ")");
		page = web.post("dataanalysis/delete.do?act=tab&roleid=" + roleId, "checkbox", tabId);
		assertTrue(page, page.contains("<h3>角色 r" + key + " 的数据分析</h3>"));
		assertNull(WebSession.value("select id from s_title_link where id=" + tabId));
		assertNull(WebSession.value("select id from s_dataanalysis where tabid=" + tabId));
	}

	// 模块字段：项目名取自 WEB-INF/classes 的路径；本项目的类都没有 getIndexModelInfo，应答为空
	@Test
	public void testGetFields() throws Exception
	{
		// An empty body with status 200 tells "no fields" apart from an error page.
		assertEquals("", web.get("dataanalysis/getfields.do?modulename=Role"));
		assertEquals(200, web.status);
	}
}
