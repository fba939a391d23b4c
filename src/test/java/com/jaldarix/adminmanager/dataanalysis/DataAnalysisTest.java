/*
 * Exercises DataAnalysis directly against the database. select must return only the entries of the
 * given tab, and insert, update and delete must succeed, with delete also zeroing the removed id
 * in stored user styles. Names containing an apostrophe check that quoting survives each call.
 */
package com.jaldarix.adminmanager.dataanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.WebSession;
import com.jaldarix.adminmanager.dataanalysis.actionbean.DataASelectActionBean;

import java.util.ArrayList;

import org.junit.Test;

public class DataAnalysisTest
{
	@Test
	public void selectListsOnlyTheTabsEntries() throws Exception
	{
		// q doubles the apostrophe only for the test's own SQL literals; DataAnalysis receives the
		// raw name.
		String name = "O'Brien" + System.nanoTime(), q = name.replace("'", "''");
		WebSession.update("insert into s_title_link(name) values('" + q + "')");
		String tab = WebSession.value("select id from s_title_link where name='" + q + "'");
		WebSession.update("insert into s_dataanalysis(name,modelname,tabid) values('" + q + "','def.1'," + tab + ")");
		// This row on tab -1 must not be counted, so totalSize 1 shows the tab filter is applied.
		WebSession.update("insert into s_dataanalysis(name,modelname,tabid) values('other','def.1',-1)");
		DataAnalysis dataA = new DataAnalysis();
		ArrayList list = dataA.select(1, null, null, null, null, tab);
		assertEquals(1, dataA.totalSize);
		assertEquals(1, dataA.select(1, "name", "true", "name", name, tab).size());
		DataASelectActionBean bean = (DataASelectActionBean) list.get(0);
		assertEquals(name, bean.getName());
		assertEquals("def.1", bean.getModelName());
	}

	@Test
	public void insertThenDeleteClearsTheEntryFromRights() throws Exception
	{
		String name = "O'Brien" + System.nanoTime(), q = name.replace("'", "''");
		DataAnalysis dataA = new DataAnalysis();
		assertTrue(dataA.insert(name, "def.9", "0", "f1", "5"));
		String id = WebSession.value("select id from s_dataanalysis where name='" + q + "'");
		assertTrue(dataA.update(id, name, "def.9", "1", "f1,f2", "5"));
		assertEquals(id, WebSession.value("select id from s_dataanalysis where name='" + q + "' and modelname='def.9' and showtype='1' and field='f1,f2' and rows_r=5"));
		// 用户样式中某标签只存了前一项（其余为空）
		String style = "7:" + id + "," + id + "0,0," + id + ";8:0," + id + "," + id + "0,;9:" + id + ",,,";
		WebSession.update("insert into s_userinfo_right(style) values('" + style + "')");
		String right = WebSession.value("select id from s_userinfo_right where style='" + style + "'");
		assertTrue(dataA.delete(new String[] { id }));
		assertEquals("0", WebSession.value("select count(*) from s_dataanalysis where id=" + id));
		assertEquals("7:0," + id + "0,0,0;8:0,0," + id + "0,;9:0,,,", WebSession.value("select style from s_userinfo_right where id=" + right));
	}
}
