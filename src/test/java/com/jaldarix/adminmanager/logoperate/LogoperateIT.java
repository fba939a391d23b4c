/*
 * Integration test that checks the operation log page lists an inserted entry and shows the user's
 * name in place of the id.
 */
package com.jaldarix.adminmanager.logoperate;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;

/**
 * 操作日志页面的集成测试
 */
public class LogoperateIT
{
	// 操作日志列出记录，用户编号显示为用户名
	@Test
	public void testList() throws Exception
	{
		String key = "C" + System.nanoTime();
		// User id '1' is the admin account, so the page shows "admin".
		WebSession.update("insert into s_log(user_id,type,class_name,method_name) values('1','insert','" + key + "','m')");
		String page = WebSession.admin().get("logoperate/select.do?searchfield=class_name&searchvalue=" + key);
		assertTrue(page, page.contains("<td>admin</td>\n\t\t<td>insert</td>\n\t\t<td>" + key + "</td>") && page.contains("共1条"));
	}
}
