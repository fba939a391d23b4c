/*
 * Exercises Module2 against the live database. insert returns each new row's id as a string.
 * delete removes the modules along with any s_dataanalysis rows whose modelname is "spe." plus a
 * module id. A link ending in a backslash and a name with an apostrophe survive insert, select,
 * search and update unchanged.
 */
package com.jaldarix.adminmanager.module2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.WebSession;

import org.junit.Test;

public class Module2Test
{
	@Test
	public void deleteRemovesModulesAndTheirDataAnalysis() throws Exception
	{
		Module2 module = new Module2();
		String name = "del" + System.nanoTime();
		String a = module.insert(name, "p", "q", "0");
		String b = module.insert(name, "p", "q", "0");	// 同名同值的第二个模块返回它自己的编号
		assertTrue(Integer.parseInt(b) > Integer.parseInt(a));
		// Ties an analysis row to module a through modelname "spe."+id, so the delete can be seen
		// to remove that row as well.
		WebSession.update("insert into s_dataanalysis(name,modelname) values('d','spe." + a + "')");
		assertTrue(module.delete(new String[] { a, b }));
		assertEquals("0", WebSession.value("select count(*) from s_module2 where id in(" + a + "," + b + ")"));
		assertEquals("0", WebSession.value("select count(*) from s_dataanalysis where modelname='spe." + a + "'"));
	}

	@Test
	public void pathEndingInBackslash() throws Exception
	{
		Module2 module = new Module2();
		String name = "O'Brien" + System.nanoTime();
		String id = module.insert(name, "C:\\", "p", "0");
		assertEquals("C:\\", module.select(id).getLink());
		assertEquals(1, module.select(1, null, null, "name", name).size());
		assertTrue(module.update(id, name, "D:\\", "p", "1"));
		assertEquals("D:\\", module.select(id).getLink());
	}
}
