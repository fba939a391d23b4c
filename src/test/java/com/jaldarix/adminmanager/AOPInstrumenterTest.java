/*
 * Checks a proxy from AOPInstrumenter built for a user whose role is granted one operation on one
 * module. The granted method must run while another call on the proxy returns null, and with the
 * last argument false the granted call must yield an empty list.
 */
package com.jaldarix.adminmanager;

import static com.jaldarix.adminmanager.WebSession.update;
import static com.jaldarix.adminmanager.WebSession.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jaldarix.adminmanager.operate.Operate;
import com.jaldarix.adminmanager.operate.actionbean.OperateSelectActionBean;

import java.util.ArrayList;

import org.junit.Test;

public class AOPInstrumenterTest
{
	@Test
	public void grantedCallRunsWithTheGrantsIdsOthersReturnNull() throws Exception
	{
		// The nanoTime suffix keeps the role, user, module and operation names unique, so repeated
		// runs find their own rows with max(id).
		String n = "aop" + System.nanoTime();
		update("insert into s_role(name) values('" + n + "')");
		String role = value("select max(id) from s_role where name='" + n + "'");
		update("insert into s_userinfo(id,username,role_id) values('" + n + "','" + n + "'," + role + ")");
		update("insert into s_module(name) values('" + n + "')");
		String module = value("select max(id) from s_module where name='" + n + "'");
		update("insert into s_operate(name,module_id,class_name,method_name) values('" + n + "'," + module + ",'" + Operate.class.getName() + "','selectOperateById')");
		String operate = value("select max(id) from s_operate where name='" + n + "'");
		// The grant stores the module id in s_id_array; selectOperateById is then expected to
		// return exactly this operation.
		update("insert into s_role_operate(role_id,operate_id,s_id_array) values(" + role + "," + operate + ",'" + module + "')");
		Operate proxy = (Operate) new AOPInstrumenter().getInstrumentedClass(Operate.class, n, true);
		ArrayList list = proxy.selectOperateById("0");
		assertEquals(1, list.size());
		assertEquals(operate, ((OperateSelectActionBean) list.get(0)).getId());
		assertNull(proxy.tree());
		proxy = (Operate) new AOPInstrumenter().getInstrumentedClass(Operate.class, n, false);
		assertEquals(0, proxy.selectOperateById("0").size());
	}
}
