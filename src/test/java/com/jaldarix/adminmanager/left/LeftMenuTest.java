/*
 * Unit tests that call LeftMenu and LeftMenubak directly against the database, building fixtures
 * with the static update and value helpers. Menu items are created through LeftMenu.insert, which
 * returns the new id, and rownums extend the parent's rownum by dot segments. The tests cover
 * insert, lookup, renumbering on update, cascading delete, and the filtering rules that combine
 * role grants (s_role_left) with module open flags. The field n gives each test a unique name and
 * rownum prefix.
 */
package com.jaldarix.adminmanager.left;

import static com.jaldarix.adminmanager.WebSession.update;
import static com.jaldarix.adminmanager.WebSession.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.left.actionbean.LeftMenuBean;
import com.jaldarix.adminmanager.left.actionbean.TitleBean;
import com.jaldarix.adminmanager.left.actionbean.UserLeftBean;

import java.util.List;

import org.junit.Test;

public class LeftMenuTest
{
	private final LeftMenu menu = new LeftMenu();
	/**
	 * n doubles as the item name and the top-level rownum, so checkIndex can test whether it is
	 * free.
	 */
	private final String n = "m" + System.nanoTime();

	private static String id(String table, String name) throws Exception
	{
		// max(id) makes the latest row win when several rows share the name.
		return value("select max(id) from " + table + " where name='" + name + "'");
	}

	/** 新建模块（s_module 或 s_module2），链接为名字加 .jsp，closed 为 1 时关闭 */
	private static String module(String table, String link, String name, int closed) throws Exception
	{
		// link names the column: portal_link for s_module, path for s_module2. The closed argument
		// is written to is_open, so 1 marks a closed module, and the link value is the name plus
		// ".jsp".
		update("insert into " + table + "(name," + link + ",is_open) values('" + name + "','" + name + ".jsp'," + closed + ")");
		return id(table, name);
	}

	private String role() throws Exception
	{
		update("insert into s_role(name) values('" + n + "')");
		return id("s_role", n);
	}

	private static String ids(List<LeftMenuBean> list)
	{
		// Builds "id:role " pairs with a trailing space; a missing role prints as "null", for
		// example "12:5 13:null ".
		String s = "";
		for (LeftMenuBean b : list)
		{
			s += b.getId() + ":" + b.getRole() + " ";
		}
		return s;
	}

	@Test
	public void insertAndRead() throws Exception
	{
		// checkIndex is true while no item uses the rownum and turns false once the top item takes
		// it.
		assertTrue(menu.checkIndex(n));
		String top = menu.insert(n, n, "", "main", "0");
		// An empty url is stored as "#".
		assertEquals("#", value("select url from s_left where id=" + top));
		assertFalse(menu.checkIndex(n));
		// getMaxRowNum gives the next child rownum: n + ".01" with no children and n + ".02" after
		// one.
		assertEquals(n + ".01", menu.getMaxRowNum(top));
		String mod = module("s_module", "portal_link", n, 0);
		String child = menu.insert(n + "c", n + ".01", "def." + mod, "main", top);
		assertEquals(n + ".02", menu.getMaxRowNum(top));
		List<LeftMenuBean> children = menu.select(top);
		assertEquals(1, children.size());
		assertEquals(child, children.get(0).getId());
		assertEquals(n + "c", children.get(0).getName());
		assertEquals(n, menu.getLeftMenu(top).getName());
		// Id "0" stands for the root, whose name is "根目录".
		assertEquals("根目录", menu.getLeftMenu("0").getName());
		LeftMenuBean bean = menu.selectById(child);
		assertEquals(n + ".01", bean.getRownum());
		assertEquals("def." + mod, bean.getUrl());
		// For a "def." url, getUrlName gives "普通模块：" followed by the module name.
		assertEquals("普通模块：" + n, bean.getUrlName());
		assertEquals("main", bean.getTarget());
	}

	@Test
	public void updateRenumbersDescendants() throws Exception
	{
		String top = menu.insert(n, n, "", "main", "0");
		String child = menu.insert(n + "c", n + ".01", "", "main", top);
		String grand = menu.insert(n + "g", n + ".01.01", "", "main", child);
		String r = "r" + System.nanoTime();
		// Updating the top item's rownum from n to r is expected to rewrite the prefix of every
		// descendant, so n + ".01.01" becomes r + ".01.01".
		assertTrue(menu.update(top, n + "x", r, "a.jsp", "_blank"));
		assertEquals(n + "x " + r + " a.jsp _blank", value("select concat(name,' ',rownum_r,' ',url,' ',target) from s_left where id=" + top));
		assertEquals(r + ".01", value("select rownum_r from s_left where id=" + child));
		assertEquals(r + ".01.01", value("select rownum_r from s_left where id=" + grand));
	}

	@Test
	public void deleteRemovesDescendants() throws Exception
	{
		String top = menu.insert(n, n, "", "main", "0");
		String child = menu.insert(n + "c", n + ".01", "", "main", top);
		String grand = menu.insert(n + "g", n + ".01.01", "", "main", child);
		String other = menu.insert(n + "o", n + "o", "", "main", "0");
		// Deleting top removes its child and grandchild, while the unrelated top-level item
		// survives.
		assertTrue(menu.delete(new String[] { top }));
		assertEquals("0", value("select count(*) from s_left where id in(" + top + "," + child + "," + grand + ")"));
		assertEquals(other, id("s_left", n + "o"));
	}

	@Test
	public void titleLeftShowsOpenItemsWithTheRole() throws Exception
	{
		String role = role();
		String parent = menu.insert(n, n, "", "main", "0");
		String open = menu.insert(n + "a", n + ".01", "def." + module("s_module", "portal_link", n + "a", 0), "main", parent);
		// This item points through "spe." to an s_module2 row with is_open=1.
		String closed = menu.insert(n + "b", n + ".02", "spe." + module("s_module2", "path", n + "b", 1), "main", parent);
		String plain = menu.insert(n + "c", n + ".03", "", "main", parent);
		update("insert into s_role_left(role_id,left_id) values(" + role + "," + open + ")");
		update("insert into s_title_link(name,titlelinks) values('" + n + "','" + open + "," + closed + "," + plain + "')");
		String title = id("s_title_link", n);
		boolean listed = false;
		for (TitleBean t : menu.getTopTitles())
		{
			listed |= t.getId().equals(title) && t.getName().equals(n);
		}
		assertTrue(listed);
		// open appears with the role's id, plain appears with a null role, and closed is left out.
		// The same list is expected whether it is fetched by title id or by parent id.
		String expected = open + ":" + role + " " + plain + ":null ";
		assertEquals(expected, ids(menu.getTitle_left(title, role)));
		assertEquals(expected, ids(menu.getTitle_left2(parent, role)));
	}

	@Test
	public void userLeftKeepsGrantedOpenModules() throws Exception
	{
		String role = role();
		update("insert into s_userinfo(id,username,role_id) values('" + n + "','" + n + "'," + role + ")");
		String spe = menu.insert(n + "a", n + ".01", "spe." + module("s_module2", "path", n + "a", 0), "main", "0");
		String def = menu.insert(n + "b", n + ".02", "def." + module("s_module", "portal_link", n + "b", 0), "main", "0");
		String closed = menu.insert(n + "c", n + ".03", "def." + module("s_module", "portal_link", n + "c", 1), "main", "0");
		String denied = menu.insert(n + "d", n + ".04", "def." + module("s_module", "portal_link", n + "d", 0), "main", "0");
		// The role is granted spe, def and closed but not denied.
		update("insert into s_role_left(role_id,left_id) values(" + role + "," + spe + "),(" + role + "," + def + "),(" + role + "," + closed + ")");
		// In s_left_custom the url column holds the s_left id that the custom entry refers to.
		update("insert into s_left_custom(user_id,name,url,target) values('" + n + "','a','" + spe + "','_top'),('" + n + "','b','" + def
				+ "','_top'),('" + n + "','c','" + closed + "','_top'),('" + n + "','d','" + denied + "','_top')");
		String seen = "";
		for (UserLeftBean b : menu.getUserLeft(n))
		{
			seen += b.getName() + " " + b.getUrl() + " " + b.getTarget() + ";";
		}
		// Only a and b remain, and their urls resolve to module links: c is dropped because its
		// module is closed, and d because the role lacks the grant.
		assertEquals("a " + n + "a.jsp _top;b " + n + "b.jsp _top;", seen);
	}

	// 名字带撇号：新增、修改、按页面名称取顶层菜单，LeftMenubak 同样
	@Test
	public void namesWithApostrophes() throws Exception
	{
		String q = n + "O'Brien";
		String top = menu.insert(q, n, "", "main", "0");
		assertTrue(menu.update(top, q + "x", n, "a.jsp", "main"));
		assertEquals(q + "x", value("select name from s_left where id=" + top));
		// The fixture SQL doubles the apostrophe itself, while the LeftMenu calls take the raw
		// name.
		update("insert into s_title_link(name,titlelinks) values('" + q.replace("'", "''") + "','" + top + "')");
		assertEquals(top + ":null ", ids(menu.selectTopNode(q)));
		LeftMenubak bak = new LeftMenubak();
		assertTrue(bak.insert(q, n + "b", "", "main", "0"));
		// LeftMenubak's row is found through the rownum column, not rownum_r.
		String b = value("select max(id) from s_left where rownum='" + n + "b'");
		assertTrue(bak.update(b, q + "y", n + "b", "", "main"));
		assertEquals(q + "y", value("select name from s_left where id=" + b));
	}

	// 子菜单本身未授权时，只要有一个孙菜单（不一定是第一个）属于本角色就显示，且只显示一次
	@Test
	public void childShownForAnyPermittedGrandchild() throws Exception
	{
		String role = role();
		String top = menu.insert(n, n, "", "main", "0");
		String a = menu.insert(n + "a", n + ".01", "", "main", top);
		String a1 = menu.insert(n + "a1", n + ".01.01", "", "main", a);
		String a2 = menu.insert(n + "a2", n + ".01.02", "", "main", a);
		String b = menu.insert(n + "b", n + ".02", "", "main", top);
		String b1 = menu.insert(n + "b1", n + ".02.01", "", "main", b);
		// Role 0 holds a1 and b; the test role holds a2, b and b1. So a has no grant of its own
		// but its second grandchild is granted, and b is granted directly and through b1.
		update("insert into s_role_left(role_id,left_id) values(0," + a1 + "),(" + role + "," + a2 + "),(" + role + "," + b + "),(0," + b + "),(" + role + "," + b1 + ")");
		// Each child appears once, and b is expected before a.
		assertEquals(b + ":null " + a + ":null ", ids(menu.selectChildOrGrandNode(top, role)));
	}
}
