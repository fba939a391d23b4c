/*
 * Runs one role through insert, select by id, search, update, getName, selectAll and delete. Its
 * name has an apostrophe and its remark ends in a backslash, and the stored values are checked
 * with direct SQL.
 */
package com.jaldarix.adminmanager.role;

import static com.jaldarix.adminmanager.WebSession.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.role.actionbean.RoleSelectActionBean;
import com.jaldarix.adminmanager.role.actionbean.RoleUpdateActionBean;

import org.junit.Test;

public class RoleTest
{
	@Test
	public void insertSelectUpdateListDelete() throws Exception
	{
		Role role = new Role();
		String name = "O'Brien" + System.nanoTime();
		assertTrue(role.insert(name, "C:\\"));
		// The apostrophe is doubled so that this lookup's SQL literal matches the stored name.
		String id = value("select id from s_role where name='" + name.replace("'", "''") + "'");
		RoleUpdateActionBean bean = role.select(id);
		assertEquals(name, bean.getName());
		assertEquals("C:\\", bean.getRemark());
		// A name search with an empty order field still finds exactly the one role.
		assertEquals(1, role.select(1, "", null, "name", name).size());
		assertTrue(role.update(id, name + "x", "改"));
		assertEquals(name + "x", role.getName(id));
		assertEquals("改", value("select remark from s_role where id=" + id));
		boolean listed = false;
		for (Object o : role.selectAll())
		{
			RoleSelectActionBean r = (RoleSelectActionBean) o;
			listed |= r.getId().equals(id) && r.getName().equals(name + "x");
		}
		assertTrue(listed);
		assertTrue(role.delete(new String[] { id }));
		assertNull(value("select id from s_role where id=" + id));
	}
}
