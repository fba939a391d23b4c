/*
 * Unit test that reads an inserted operation log entry through Logoperate.selectmore and checks
 * each field. It then searches the log through Logoperate.select.
 */
package com.jaldarix.adminmanager.logoperate;

import static org.junit.Assert.assertEquals;

import com.jaldarix.adminmanager.WebSession;
import com.jaldarix.adminmanager.logoperate.actionbean.LogoperateSelectActionBean;

import org.junit.Test;

public class LogoperateTest
{
	@Test
	public void selectmoreShowsTheEntryWithTheUsername() throws Exception
	{
		String user = "u" + System.nanoTime();
		// The username differs from the id, so the test can tell which of the two selectmore
		// returns.
		WebSession.update("insert into s_userinfo(id,username) values('" + user + "','name" + user + "')");
		WebSession.update("insert into s_log(user_id,type,class_name,method_name,method_parameter,operate_sql) values('" + user + "','update','C','m','p1','update t')");
		String id = WebSession.value("select id from s_log where user_id='" + user + "'");
		LogoperateSelectActionBean bean = new Logoperate().selectmore(id);
		assertEquals(id, bean.getId());
		// getUser_id carries the username, not the stored id.
		assertEquals("name" + user, bean.getUser_id());
		assertEquals("update", bean.getType());
		assertEquals("C", bean.getClass_name());
		assertEquals("m", bean.getMethod_name());
		assertEquals("p1", bean.getMethod_parameter());
		assertEquals("update t", bean.getOperate_sql());
		// A user_id search with the username value finds the single entry, so the search matches
		// on the name.
		assertEquals(1, new Logoperate().select(1, "", null, "user_id", "name" + user).size());
	}
}
