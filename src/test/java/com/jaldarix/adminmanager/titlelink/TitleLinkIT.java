/*
 * Tests the title link pages over HTTP as admin. setUp adds a top-level s_left entry named with
 * the test key, and titleLink inserts a title link row straight into the database and returns its
 * id. The tests cover listing with link names resolved, adding with several links, editing, and
 * deleting several rows at once.
 */
package com.jaldarix.adminmanager.titlelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;

/**
 * 标题链接页面的集成测试：经 HTTP 访问运行中的 adminmanager
 */
public class TitleLinkIT
{
	private WebSession web;
	private String key, leftId;

	@Before
	public void setUp() throws Exception
	{
		web = WebSession.admin();
		key = "tl" + System.nanoTime();
		WebSession.update("insert into s_left(name,url,parent) values('l" + key + "','x',0)");
		leftId = WebSession.value("select id from s_left where name='l" + key + "'");
	}

	/**
	 * Name and links go into the SQL as is, so callers pass only text without apostrophes.
	 */
	private String titleLink(String name, String links) throws Exception
	{
		WebSession.update("insert into s_title_link(name,titlelinks) values('" + name + "','" + links + "')");
		return WebSession.value("select id from s_title_link where name='" + name + "'");
	}

	// 列表按名称查询，链接列显示 s_left 中的名称
	@Test
	public void testList() throws Exception
	{
		String id = titleLink("t" + key, leftId);
		String page = web.get("titlelink/select.do?searchfield=name&searchvalue=t" + key);
		// The links column shows the s_left name for the stored id rather than the id itself.
		assertTrue(page, page.contains("value=\"" + id + "\"/></td>\n\t\t<td>" + id + "</td>\n\t\t<td>t" + key + "</td>\n\t\t<td>l" + key + "</td>"));
	}

	// 多个 links 以逗号连接保存
	@Test
	public void testAdd() throws Exception
	{
		// links is posted twice, and the values are stored joined by a comma in posting order.
		String page = web.post("titlelink/insert.do", "name", "标题" + key, "links", leftId, "links", "0");
		assertTrue(page, page.contains("<h3>标题链接列表</h3>"));
		assertEquals(leftId + ",0", WebSession.value("select titlelinks from s_title_link where name='标题" + key + "'"));
	}

	@Test
	public void testEdit() throws Exception
	{
		String id = titleLink("t" + key, "");
		String page = web.post("titlelink/update.do", "id", id, "name", "新" + key, "links", leftId);
		assertTrue(page, page.contains("<h3>标题链接列表</h3>"));
		assertEquals("新" + key + "|" + leftId, WebSession.value("select concat(name,'|',titlelinks) from s_title_link where id=" + id));
	}

	@Test
	public void testDelete() throws Exception
	{
		String a = titleLink("a" + key, ""), b = titleLink("b" + key, "");
		// Each checked box sends one checkbox parameter, and delete removes every id listed.
		String page = web.post("titlelink/delete.do", "checkbox", a, "checkbox", b);
		assertTrue(page, page.contains("<h3>标题链接列表</h3>"));
		assertNull(WebSession.value("select id from s_title_link where id in(" + a + "," + b + ")"));
	}
}
