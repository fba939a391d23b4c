/*
 * Inserts 25 roles sharing one prefix and checks that Role.select pages them 20 at a time, sorted
 * by name. It also checks that PageDataConfig builds a toolbar link to page 2.
 */
package com.jaldarix.adminmanager.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.role.actionbean.RoleSelectActionBean;

import java.util.ArrayList;

import org.genius.data.PageDataConfig;
import org.junit.Test;

public class RolePagingTest
{
	@Test
	public void selectPagesSearchesAndOrders() throws Exception
	{
		String prefix = "page" + System.nanoTime() + "_";
		Role role = new Role();
		for (int i = 10; i < 35; i++)
		{
			role.insert(prefix + i, "r");
		}
		ArrayList first = role.select(1, "name", "true", "name", prefix);
		// The select call sets totalSize to the count of all matches, not just the page: 25 rows
		// give pages of 20 and 5.
		assertEquals(25, role.totalSize);
		assertEquals(20, first.size());
		assertEquals(prefix + 34, ((RoleSelectActionBean) first.get(0)).getName());
		ArrayList second = role.select(2, "name", "false", "name", prefix);
		assertEquals(5, second.size());
		// Ascending, page 1 holds suffixes 10 to 29, so page 2 starts at 30.
		assertEquals(prefix + 30, ((RoleSelectActionBean) second.get(0)).getName());
		String toolBar = new PageDataConfig(role.totalSize, 20, 1).getToolbar("select.do?a=1");
		assertTrue(toolBar, toolBar.contains("select.do?a=1&pageNo=2"));
	}
}
