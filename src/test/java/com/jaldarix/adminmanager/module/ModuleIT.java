/*
 * Integration tests for module management: a paged, sorted search, insert and update through the
 * forms, and the module tree XML. The portal value "0" marks a data-analysis module, whose
 * settings live in an s_dataanalysis row keyed by modelname "def." plus the module id. Saving with
 * any other portal leaves that row out or removes it.
 */
package com.jaldarix.adminmanager.module;

import static com.jaldarix.adminmanager.WebSession.update;
import static com.jaldarix.adminmanager.WebSession.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;

/**
 * 模块管理的集成测试
 */
public class ModuleIT
{
	private final String s = String.valueOf(System.nanoTime());

	private String module(String name, String parent, String portal) throws Exception
	{
		// Parent is spliced in unquoted, and every fixture gets the link 'userinfo' and is_open 0.
		update("insert into s_module(name,parent_id,portal_link,portal,is_open) values('" + name + "'," + parent + ",'userinfo','" + portal + "',0)");
		return value("select id from s_module where name='" + name + "'");
	}

	/** 查询、排序、分页 */
	@Test
	public void listSearchSortPage() throws Exception
	{
		// Creates 21 modules, _10 through _30.
		for (int i = 10; i <= 30; i++)
		{
			module("pg" + s + "_" + i, "0", "1");
		}
		WebSession web = WebSession.admin();
		String q = "module/select.do?searchfield=name&searchvalue=pg" + s + "&order=name&ordertype=";
		String page = web.get(q + "true");
		// In descending order page one runs from _30 down and does not include _10, although the
		// total is 21, so a page holds 20 rows.
		assertTrue(page, page.indexOf("_30<") < page.indexOf("_29<") && !page.contains("_10<") && page.contains("共21条"));
		// The name header link flips ordertype to false for the next click.
		assertTrue(page.contains("searchvalue=pg" + s + "&order=name&ordertype=false\""));
		page = web.get(q + "true&pageNo=2");
		// Page two holds only the 21st row, _10.
		assertTrue(page.contains("_10<") && !page.contains("_11<"));
		page = web.get(q + "false");
		assertTrue(page.indexOf("_10<") < page.indexOf("_11<"));
	}

	/** 添加模块，portal=0 的数据分析模块同时添加 s_dataanalysis 记录 */
	@Test
	public void insert() throws Exception
	{
		WebSession web = WebSession.admin();
		String page = web.post("module/insert.do", "name", "模块" + s, "link", "userinfo", "portal", "p", "is_open", "1");
		assertTrue(page, page.contains("<h3>模块管理</h3>"));
		assertEquals("1", value("select is_open from s_module where name='模块" + s + "' and portal_link='userinfo' and portal='p'"));
		// An ordinary portal creates no s_dataanalysis row.
		assertNull(value("select id from s_dataanalysis where name='模块" + s + "'"));
		// is_open is omitted here, and the lookup below expects it stored as 0.
		web.post("module/insert.do", "name", "da" + s, "link", "userinfo", "portal", "0", "field", "a,b", "showtype", "2-2", "rows", "5");
		String id = value("select id from s_module where name='da" + s + "' and is_open=0");
		// The settings row takes the name, showtype, field and rows values from the form.
		assertEquals("da" + s + " 2-2 a,b 5", value("select concat_ws(' ',name,showtype,field,rows_r) from s_dataanalysis where modelname='def." + id + "'"));
	}

	/** 修改并保存数据分析模块，改为普通模块时删除其 s_dataanalysis 记录 */
	@Test
	public void updateSelectAndUpdate() throws Exception
	{
		String id = module("ed" + s, "0", "0");
		update("insert into s_dataanalysis(name,modelname,showtype,field,rows_r) values('ed" + s + "','def." + id + "','2-2','a,b',5)");
		String dataid = value("select id from s_dataanalysis where modelname='def." + id + "'");
		WebSession web = WebSession.admin();
		String page = web.get("module/updateselect.do?updateid=" + id);
		// The edit form carries the settings row id as dataid, plus its fields and the module
		// name.
		assertTrue(page, page.contains("name=\"dataid\" value=\"" + dataid + "\"") && page.contains("value=\"a,b\"") && page.contains("value=\"ed" + s + "\""));
		page = web.post("module/update.do", "id", id, "dataid", dataid, "name", "改" + s, "link", "role", "portal", "0", "is_open", "1", "field", "c", "showtype", "1", "rows", "9");
		assertTrue(page.contains("模块管理"));
		assertEquals("改" + s + " role 0 1", value("select concat_ws(' ',name,portal_link,portal,is_open) from s_module where id=" + id));
		// Saving with portal "0" updates the existing settings row in place.
		assertEquals("改" + s + " 1 c 9", value("select concat_ws(' ',name,showtype,field,rows_r) from s_dataanalysis where id=" + dataid));
		web.post("module/update.do", "id", id, "dataid", dataid, "name", "改" + s, "link", "role", "portal", "p", "is_open", "0");
		assertEquals("p", value("select portal from s_module where id=" + id));
		// Switching portal away from "0" deletes the settings row.
		assertNull(value("select id from s_dataanalysis where id=" + dataid));
	}

	/** 模块树 XML：有下级的节点给出 XMLData，末级节点给出 url */
	@Test
	public void treeXml() throws Exception
	{
		String pid = module("tp" + s, "0", "1");
		// The child's name contains & so that the test can check escaping in both the url and the
		// text.
		module("t&c" + s, pid, "1");
		WebSession web = WebSession.admin();
		String xml = web.get("module/select.do?formname=f&nameinput=n&idinput=i");
		// A node with children gets the id "1" plus its id and an XMLData link for lazy loading,
		// with & written as &amp;.
		assertTrue(xml, xml.contains("<node id=\"1" + pid + "\" XMLData=\"select.do?pid=" + pid + "&amp;formname=f&amp;nameinput=n&amp;idinput=i\" text=\"tp" + s + "\""));
		xml = web.get("module/select.do?pid=" + pid + "&formname=f&nameinput=n&idinput=i");
		// A leaf gets a url instead. Its name is URL-encoded (& becomes %26) before XML escaping,
		// and its id parameter is the portal_link.
		assertTrue(xml, xml.contains("url=\"../module/moduletreeok.jsp?formname=f&amp;nameinput=n&amp;idinput=i&amp;name=t%26c" + s + "&amp;id=userinfo\" text=\"t&amp;c" + s + "\""));
	}
}
