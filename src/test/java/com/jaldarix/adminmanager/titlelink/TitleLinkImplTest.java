/*
 * Calls TitleLinkImpl directly. insertSelect offers s_left entries with parent 0, and updateSelect
 * reads back the name and link ids. Names with apostrophes go through insert, search, link-name
 * lookup and update.
 */
package com.jaldarix.adminmanager.titlelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.WebSession;
import com.jaldarix.adminmanager.titlelink.actionbean.TitleLinkInsertBean;
import com.jaldarix.adminmanager.titlelink.actionbean.TitleLinkSelectBean;
import com.jaldarix.adminmanager.titlelink.actionbean.TitleLinkUpdateBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TitleLinkImplTest
{
	@Test
	public void insertSelectOffersTopMenus() throws Exception
	{
		String name = "top" + System.nanoTime();
		WebSession.update("insert into s_left(name,parent) values('" + name + "',0)");
		// Parent 1 makes this a child entry, which the offered list leaves out.
		WebSession.update("insert into s_left(name,parent) values('" + name + "c',1)");
		List<String> names = new ArrayList<String>();
		for (TitleLinkInsertBean bean : new TitleLinkImpl().insertSelect())
		{
			names.add(bean.getName());
		}
		assertTrue(names.contains(name));
		assertTrue(!names.contains(name + "c"));
	}

	@Test
	public void updateSelectReadsTheLink() throws Exception
	{
		String name = "tl" + System.nanoTime();
		WebSession.update("insert into s_title_link(name,titlelinks) values('" + name + "','3,4')");
		String id = WebSession.value("select id from s_title_link where name='" + name + "'");
		TitleLinkUpdateBean bean = new TitleLinkImpl().updateSelect(id);
		assertEquals(id, bean.getId());
		assertEquals(name, bean.getName());
		assertEquals("3,4", bean.getLinkids());
	}

	// 名称含撇号时添加、查询（链接名称）、修改照常
	@Test
	public void nameWithApostrophe() throws Exception
	{
		String key = String.valueOf(System.nanoTime());
		WebSession.update("insert into s_left(name,parent) values('a" + key + "',0),('b" + key + "',0)");
		// The single underscore in the like pattern matches the a and b prefixes. group_concat
		// gives their ids ascending and comma-separated, for example "41,42".
		String links = WebSession.value("select group_concat(id order by id) from s_left where name like '_" + key + "'");
		TitleLinkImpl impl = new TitleLinkImpl();
		assertTrue(impl.insert("O'Brien" + key, links));
		// A search for the exact name with null order fields returns just the new row.
		List<TitleLinkSelectBean> list = impl.select(1, null, null, "name", "O'Brien" + key);
		assertEquals(1, list.size());
		// getLinknames maps each stored id to its s_left name, keeping the order of the ids.
		assertEquals("a" + key + ",b" + key, list.get(0).getLinknames());
		String id = list.get(0).getId();
		assertTrue(impl.update(id, "D'Arcy" + key, links));
		assertEquals("D'Arcy" + key, impl.updateSelect(id).getName());
	}
}
