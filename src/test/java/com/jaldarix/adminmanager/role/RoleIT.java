/*
 * Checks the role list page over HTTP. Two roles sharing a nanoTime key are searched by name and
 * sorted both ways, and the header link flips the sort direction.
 */
package com.jaldarix.adminmanager.role;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;

/**
 * 角色列表页面的集成测试
 */
public class RoleIT
{
	// 按名称查询并排序，排序链接给出相反的方向
	@Test
	public void testList() throws Exception
	{
		String key = "r" + System.nanoTime();
		WebSession.update("insert into s_role(name,remark) values('" + key + "a','x'),('" + key + "b','y')");
		WebSession web = WebSession.admin();
		String page = web.get("role/select.do?searchfield=name&searchvalue=" + key + "&order=name&ordertype=true");
		// Each index matches a name cell followed by its remark cell, so finding it also proves
		// the remark column. With descending order, b comes before a.
		int a = page.indexOf(key + "a</td>\n\t\t<td>x"), b = page.indexOf(key + "b</td>\n\t\t<td>y");
		assertTrue(page, b > 0 && a > b && page.contains("&order=name&ordertype=false\""));
		page = web.get("role/select.do?searchfield=name&searchvalue=" + key + "&order=name&ordertype=false");
		assertTrue(page, page.indexOf(key + "a</td>") > 0 && page.indexOf(key + "a</td>") < page.indexOf(key + "b</td>") && page.contains("共2条"));
	}
}
