/*
 * Unit tests that call Module directly for delete, tree reads, data-analysis lookup and names
 * containing apostrophes. Module.insert returns the new id, which the tests pass to the other
 * calls.
 */
package com.jaldarix.adminmanager.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.WebSession;
import com.jaldarix.adminmanager.module.actionbean.ModuleDataAUpdateActionBean;

import java.util.ArrayList;

import org.junit.Test;

public class ModuleTest
{
	@Test
	public void deleteRemovesModulesAndTheirDataAnalysis() throws Exception
	{
		Module module = new Module();
		String a = module.insert("del" + System.nanoTime(), "l", "p", "0");
		String b = module.insert("del" + System.nanoTime(), "l", "p", "0");
		WebSession.update("insert into s_dataanalysis(name,modelname) values('d','def." + a + "')");
		// Deleting several ids at once also removes the s_dataanalysis row tied to a through
		// "def." plus its id.
		assertTrue(module.delete(new String[] { a, b }));
		assertEquals("0", WebSession.value("select count(*) from s_module where id in(" + a + "," + b + ")"));
		assertEquals("0", WebSession.value("select count(*) from s_dataanalysis where modelname='def." + a + "'"));
	}

	@Test
	public void treeGetModuleAndDataAReadChildren() throws Exception
	{
		Module module = new Module();
		String parent = module.insert("par" + System.nanoTime(), "l", "p", "0");
		String name = "child" + System.nanoTime();
		// The child is inserted directly so that parent_id can be set.
		WebSession.update("insert into s_module(name,parent_id,portal_link) values('" + name + "'," + parent + ",'link.jsp')");
		String child = WebSession.value("select id from s_module where name='" + name + "'");
		ArrayList list = module.tree(parent);
		assertEquals(1, list.size());
		ModuleBean bean = (ModuleBean) list.get(0);
		assertEquals(child, bean.getId());
		assertEquals(name, bean.getName());
		// tree puts the portal_link value into the bean's portal property.
		assertEquals("link.jsp", bean.getPortal());
		bean = module.getModule(child);
		assertEquals(name, bean.getName());
		assertEquals(parent, bean.getParentId());
		WebSession.update("insert into s_dataanalysis(name,modelname,showtype,field,rows_r) values('da','def." + child + "','2','f1,f2',7)");
		ModuleDataAUpdateActionBean dataA = module.getModuleDataA("def." + child);
		assertEquals("da", dataA.getName());
		assertEquals("2", dataA.getShowtype());
		// getModuleDataA looks the row up by modelname; field maps to getFields and rows_r to
		// getRow, as a string.
		assertEquals("f1,f2", dataA.getFields());
		assertEquals("7", dataA.getRow());
	}

	@Test
	public void apostropheInNameAndLink() throws Exception
	{
		Module module = new Module();
		String name = "O'Brien" + System.nanoTime();
		String id = module.insert(name, "o'link", "p", "0");
		assertEquals("o'link", module.select(id).getLink());
		// The paged select finds the apostrophe name by a name search.
		assertEquals(1, module.select(1, null, null, "name", name).size());
		assertTrue(module.update(id, name, "d'link", "p", "1"));
		assertEquals("d'link", module.select(id).getLink());
	}
}
