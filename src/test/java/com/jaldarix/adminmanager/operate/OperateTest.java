/*
 * Calls Operate directly against the database. Each test makes its own module row, named with a
 * nanoTime-based prefix. One test covers insert, select, update, the tree listing, name lookup by
 * id, selection by module and delete. The others check that apostrophes and trailing backslashes
 * are stored as given, and that ids carrying extra SQL text, or order and search fields outside
 * the list's columns, are refused or ignored.
 */
package com.jaldarix.adminmanager.operate;

import static com.jaldarix.adminmanager.WebSession.update;
import static com.jaldarix.adminmanager.WebSession.value;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.operate.actionbean.OperateSelectActionBean;
import com.jaldarix.adminmanager.operate.actionbean.OperateUpdateActionBean;

import java.util.ArrayList;

import org.junit.Test;

public class OperateTest
{
	private final Operate operate = new Operate();
	private final String n = "op" + System.nanoTime();

	/** 新建一个模块，返回其 id */
	private String module() throws Exception
	{
		update("insert into s_module(name) values('" + n + "')");
		// max(id) yields a single id even if the name matched several rows.
		return value("select max(id) from s_module where name='" + n + "'");
	}

	@Test
	public void insertSelectUpdateTreeDelete() throws Exception
	{
		String module = module();
		assertTrue(operate.insert(n, module, "a.B", "run"));
		String id = value("select id from s_operate where name='" + n + "'");
		OperateUpdateActionBean bean = operate.select(id);
		assertEquals(n + " " + module + " a.B run", bean.getName() + " " + bean.getModuleid() + " " + bean.getClassname() + " " + bean.getMethodname());
		assertTrue(operate.update(id, n + "x", module, "a.C", "go"));
		assertEquals(n + "x " + module + " a.C go", value("select concat(name,' ',module_id,' ',class_name,' ',method_name) from s_operate where id=" + id));
		boolean listed = false;
		// tree() returns operates across modules, so the loop only checks that the updated row
		// appears with its module and new name.
		for (Object o : operate.tree())
		{
			OperateBean b = (OperateBean) o;
			listed |= b.getId().equals(id) && b.getModuleId().equals(module) && b.getName().equals(n + "x");
		}
		assertTrue(listed);
		// getOperateNames keeps the input order and puts null where an id, such as -1, matches no
		// row.
		assertArrayEquals(new String[] { n + "x", null }, operate.getOperateNames(new String[] { id, "-1" }));
		ArrayList list = operate.selectOperateById(module);
		assertEquals(1, list.size());
		assertEquals(id, ((OperateSelectActionBean) list.get(0)).getId());
		assertTrue(operate.delete(new String[] { id }));
		assertNull(value("select id from s_operate where id=" + id));
	}

	/** 名称带撇号、值以反斜杠结尾时照原样保存 */
	@Test
	public void quoteAndBackslashAreKept() throws Exception
	{
		String module = module();
		assertTrue(operate.insert(n + "O'Brien", module, "C:\\", "run"));
		String id = value("select id from s_operate where module_id=" + module);
		assertTrue(operate.update(id, n + "O'Brien", module, "a.B", "C:\\"));
		assertEquals(n + "O'Brien a.B C:\\", value("select concat(name,' ',class_name,' ',method_name) from s_operate where id=" + id));
	}

	@Test
	public void badNumberOrColumnIsRefused() throws Exception
	{
		String module = module();
		// A module id with appended text makes insert return false instead of inserting.
		assertFalse(operate.insert(n, module + " or 1=1", "a.B", "run"));
		assertTrue(operate.insert(n, module, "a.B", "run"));
		String id = value("select id from s_operate where name='" + n + "'");
		// select on such an id returns a bean whose id is null rather than throwing.
		assertNull(operate.select(id + " or 1=1").getId());
		assertFalse(operate.update(id + " or 1=1", "x", module, "a.C", "go"));
		assertFalse(operate.delete(new String[] { id + " or 1=1" }));
		assertEquals(n + " a.B", value("select concat(name,' ',class_name) from s_operate where id=" + id));
		// 不是本列表列的排序字段、查询字段同没有给出一样
		assertEquals(1, operate.select(1, "name;drop", "true", "null", "null", module).size());
		// Here the search field is refused, so the module filter alone yields the one row. The
		// next line shows that a proper name search finds the same row.
		assertEquals(1, operate.select(1, "name", "true", "1=1 or name", n, module).size());
		assertEquals(1, operate.select(1, "name", "true", "name", n, module).size());
	}
}
