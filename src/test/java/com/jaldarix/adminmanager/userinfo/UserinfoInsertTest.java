/*
 * Checks Userinfo against the live database. One test inserts two users with distinct names and
 * reads them back through WebSession queries, expecting two different non-empty ids and the stored
 * name. The other test inserts a department row with sign 0 and checks what getDepSign returns.
 */
package com.jaldarix.adminmanager.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jaldarix.adminmanager.WebSession;

import org.junit.Test;

public class UserinfoInsertTest
{
	@Test
	public void insertStoresTheUserUnderANewId() throws Exception
	{
		// The nanoTime suffix keeps usernames unique across runs, because the test never deletes
		// the rows it adds.
		String name = "ins" + System.nanoTime();
		Userinfo userinfo = new Userinfo();
		assertTrue(userinfo.insert(name, "pw", "张三", "0", "0"));
		assertTrue(userinfo.insert(name + "b", "pw", "李四", "0", "0"));
		String id = WebSession.value("select id from s_userinfo where username='" + name + "'");
		assertFalse(id.isEmpty());
		assertNotEquals(id, WebSession.value("select id from s_userinfo where username='" + name + "b'"));
		assertEquals("张三", WebSession.value("select name from s_userinfo where id='" + id + "'"));
	}

	@Test
	public void getDepSignReadsTheBracketedColumn() throws Exception
	{
		String id = "d" + System.nanoTime();
		WebSession.update("insert into s_department(id,name,sign) values('" + id + "','d',0)");
		assertEquals("0", new Userinfo().getDepSign(id));
		// Expects "1" for department id "0", a row that this test does not create.
		assertEquals("1", new Userinfo().getDepSign("0"));
	}
}
