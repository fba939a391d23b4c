package com.jaldarix.adminmanager.titlelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.WebSession;
import com.jaldarix.adminmanager.titlelink.actionbean.TitleLinkInsertBean;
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
}
