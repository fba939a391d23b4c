/*
 * Exercises the newer power pages over HTTP with an admin session. setUp creates a role, a module
 * and two operates (select and delete), all named with a per-test key, so text searches find only
 * these rows. The tests cover the role list and its sort links, and the module tree XML. They also
 * cover the per-role operate XML, insert.do (which replaces the role's grants for a module), the
 * module power list, and the edit form with its save.
 */
package com.jaldarix.adminmanager.power_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;

/**
 * 权限设置（新）页面的集成测试：经 HTTP 访问运行中的 adminmanager
 */
public class Power_newIT
{
	private WebSession web;
	/**
	 * setUp fills these for each test; selectId and deleteId are the two operates of moduleId.
	 */
	private String key, roleId, moduleId, selectId, deleteId;

	@Before
	public void setUp() throws Exception
	{
		web = WebSession.admin();
		key = "pn" + System.nanoTime();
		WebSession.update("insert into s_role(name,remark) values('r" + key + "','t')");
		roleId = WebSession.value("select id from s_role where name='r" + key + "'");
		WebSession.update("insert into s_module(name,parent_id,portal_link,portal,is_open) values('m" + key + "',0,'l','1',0)");
		moduleId = WebSession.value("select id from s_module where name='m" + key + "'");
		WebSession.update("insert into s_operate(name,module_id,class_name,method_name) values('s" + key + "'," + moduleId
				+ ",'C','select'),('d" + key + "'," + moduleId + ",'C','delete')");
		selectId = WebSession.value("select id from s_operate where name='s" + key + "'");
		deleteId = WebSession.value("select id from s_operate where name='d" + key + "'");
	}

	@Test
	public void testRoleListAndIndex() throws Exception
	{
		String page = web.get("power_new/select.do?act=role&searchfield=name&searchvalue=r" + key);
		assertTrue(page, page.contains("<td>r" + key + "</td>"));
		assertTrue(page, page.contains("select.do?act=index&roleid=" + roleId + "\""));
		// 点击“名称”表头后，表头链接只带一个排序参数
		page = web.get("power_new/select.do?act=role&searchfield=name&searchvalue=r" + key + "&order=name&ordertype=false");
		// Once sorted, the link that follows the current query string carries
		// order=id&ordertype=true as its only sort pair.
		assertTrue(page, page.contains("select.do?act=role&searchfield=name&searchvalue=r" + key + "&order=id&ordertype=true\""));
		page = web.get("power_new/select.do?act=index&roleid=" + roleId);
		assertTrue(page, page.contains("name=\"rolename\" value=\"" + roleId + "\""));
	}

	@Test
	public void testModuleTree() throws Exception
	{
		String xml = web.get("power_new/select.do?act=adminModuleTree");
		// The node id is the digit 1 followed by the module id, while the url passes the bare
		// module id.
		assertTrue(xml, xml.contains("<node id=\"1" + moduleId + "\" url=\"javascript:getMoodule(" + moduleId + ")\" text=\"m" + key + "\""));
	}

	// 模块方法 XML 显示授权状态；insert.do 授予勾选的操作，删除未勾选操作原有的授权
	@Test
	public void testModuleMethodAndInsert() throws Exception
	{
		// Only the delete operate is granted beforehand, so the XML marks it type true and select
		// type false.
		WebSession.update("insert into s_role_operate(role_id,operate_id,datatype_type) values(" + roleId + "," + deleteId + ",0)");
		String xml = web.get("power_new/select.do?act=moduleMethod&id=" + moduleId + "&roleid=" + roleId);
		assertTrue(xml, xml.contains("<node id=\"" + selectId + "\" name=\"s" + key + "\" method_name=\"select\" modulename=\"m" + key
				+ "\" moduleid=\"" + moduleId + "\" type=\"false\""));
		assertTrue(xml, xml.contains("method_name=\"delete\" modulename=\"m" + key + "\" moduleid=\"" + moduleId + "\" type=\"true\""));

		// operateids lists every operate shown, and operateid lists the checked ones. The checked
		// select operate gets the grant with datatype 2, sid and sqlcontent, and the unchecked
		// delete operate loses its earlier grant.
		String answer = web.post("power_new/insert.do", "rolename", roleId, "operateids", selectId + "," + deleteId,
				"operateid", selectId, "datatype", "2", "sid", "1,2", "sqlcontent", "C:\\");
		assertEquals("true", answer);
		String where = " from s_role_operate where role_id=" + roleId + " and operate_id=";
		assertEquals("2|1,2|C:\\", WebSession.value("select concat(datatype_type,'|',s_id_array,'|',sql_content)" + where + selectId));
		assertNull(WebSession.value("select id" + where + deleteId));
		xml = web.get("power_new/select.do?act=moduleMethod&id=" + moduleId + "&roleid=" + roleId);
		// The granted node now carries sql, datatye and sid attributes, with the backslash written
		// unescaped.
		assertTrue(xml, xml.contains("type=\"true\" sql=\"C:\\\" datatye=\"2\" sid=\"1,2\""));
	}

	@Test
	public void testPowerList() throws Exception
	{
		String page = web.get("power_new/select.do?act=powerList&searchfield=name&searchvalue=m" + key);
		// Cells in the rendered HTML are separated by a newline and a tab, so the match depends on
		// that layout.
		assertTrue(page, page.contains("<td>" + moduleId + "</td>\n\t\t<td>m" + key + "</td>\n\t\t<td>普通模块</td>"));
	}

	@Test
	public void testUpdate() throws Exception
	{
		WebSession.update("insert into s_role_operate(role_id,operate_id,datatype_type,s_id_array,sql_content) values("
				+ roleId + "," + selectId + ",2,'1,2','a=1')");
		String id = WebSession.value("select id from s_role_operate where role_id=" + roleId);
		String page = web.get("power_new/updateselect.do?updateid=" + id);
		assertTrue(page, page.contains("<option value=\"" + roleId + "\" selected=\"selected\">r" + key + "</option>"));
		// The edit form shows the current operate as an input named operateId, followed by its
		// name.
		assertTrue(page, page.contains("name=\"operateId\" value=\"" + selectId + "\"/> s" + key));
		assertTrue(page, page.contains("name=\"sid\" value=\"1,2\""));

		// act=powerList makes the save answer with the module list page.
		page = web.post("power_new/update.do", "id", id, "act", "powerList", "roleId", roleId, "operateId", deleteId,
				"datatypeType", "3", "sidtype", "1", "sid", "5", "sqlcontent", "C:\\");
		assertTrue(page, page.contains("<h3>模块列表</h3>"));
		// All five fields are replaced, including s_id_type, which comes from sidtype.
		assertEquals(deleteId + "|3|5|C:\\|1", WebSession.value("select concat(operate_id,'|',datatype_type,'|',s_id_array,'|',sql_content,'|',s_id_type)"
				+ " from s_role_operate where id=" + id));
	}
}
