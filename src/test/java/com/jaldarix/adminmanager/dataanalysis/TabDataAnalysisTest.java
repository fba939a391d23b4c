/*
 * Tests TabDataAnalysis against the database. A tab inserted with a quoted name must be findable,
 * readable by id and renamable, and deleting a tab must remove its entries and its section of
 * stored user styles.
 */
package com.jaldarix.adminmanager.dataanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.WebSession;
import com.jaldarix.adminmanager.dataanalysis.actionbean.DataASelectActionBean;

import java.util.ArrayList;

import org.junit.Test;

public class TabDataAnalysisTest
{
	@Test
	public void insertSelectUpdateTab() throws Exception
	{
		String name = "O'Brien" + System.nanoTime();
		TabDataAnalysis tabs = new TabDataAnalysis();
		assertTrue(tabs.insert(name));
		// The search uses the raw name, and the id of the single match drives the later read and
		// update.
		ArrayList list = tabs.select(1, "name", "true", "name", name);
		assertEquals(1, list.size());
		String id = ((DataASelectActionBean) list.get(0)).getId();
		assertEquals(name, tabs.select(id).getName());
		assertTrue(tabs.update(id, name + "x"));
		assertEquals(name + "x", WebSession.value("select name from s_title_link where id=" + id));
	}

	@Test
	public void deleteRemovesTabEntriesAndRights() throws Exception
	{
		String name = "tab" + System.nanoTime();
		WebSession.update("insert into s_title_link(name) values('" + name + "')");
		String id = WebSession.value("select id from s_title_link where name='" + name + "'");
		WebSession.update("insert into s_dataanalysis(name,tabid) values('d'," + id + ")");
		// The style holds two semicolon-separated tab sections, and after delete only the other
		// one must remain, e.g. 12:1,2,3,4;tab99:5,6,7,8 becomes tab99:5,6,7,8.
		String style = id + ":1,2,3,4;" + name + ":5,6,7,8";
		WebSession.update("insert into s_userinfo_right(style) values('" + style + "')");
		String right = WebSession.value("select id from s_userinfo_right where style='" + style + "'");
		assertTrue(new TabDataAnalysis().delete(new String[] { id }));
		assertEquals("0", WebSession.value("select count(*) from s_title_link where id=" + id));
		assertEquals("0", WebSession.value("select count(*) from s_dataanalysis where tabid=" + id));
		assertEquals(name + ":5,6,7,8", WebSession.value("select style from s_userinfo_right where id=" + right));
	}
}
