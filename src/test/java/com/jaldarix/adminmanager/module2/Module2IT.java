/*
 * Integration tests for special modules (s_module2): the paged search, insert and update forms,
 * and the tree XML that lists both module kinds. A portal of "0" ties the module to an
 * s_dataanalysis row whose modelname is "spe." plus the id, and saving with another portal removes
 * that row. Fixture names carry a nanoTime suffix so that searches and lookups match only this
 * run's rows.
 */
package com.jaldarix.adminmanager.module2;

import static com.jaldarix.adminmanager.WebSession.update;
import static com.jaldarix.adminmanager.WebSession.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jaldarix.adminmanager.WebSession;

/**
 * 特殊模块管理的集成测试
 */
public class Module2IT
{
	private final String s = String.valueOf(System.nanoTime());

	private String module2(String name, String portal) throws Exception
	{
		// path is "/p" plus the name, so a search on path with "pg" + s also matches these rows.
		update("insert into s_module2(name,path,portal,is_open) values('" + name + "','/p" + name + "','" + portal + "',0)");
		return value("select id from s_module2 where name='" + name + "'");
	}

	/** 查询、排序、分页 */
	@Test
	public void listSearchSortPage() throws Exception
	{
		// Creates 21 special modules, _10 through _30.
		for (int i = 10; i <= 30; i++)
		{
			module2("pg" + s + "_" + i, "1");
		}
		WebSession web = WebSession.admin();
		String q = "module2/select.do?searchfield=path&searchvalue=pg" + s + "&order=name&ordertype=";
		String page = web.get(q + "true");
		// Page one of the descending list leaves out _10, though the total is 21.
		assertTrue(page, page.indexOf("_30<") < page.indexOf("_29<") && !page.contains("_10<") && page.contains("共21条"));
		// The header link is expected to carry order=path even though the request sorted by name.
		assertTrue(page.contains("searchvalue=pg" + s + "&order=path&ordertype=false\""));
		page = web.get(q + "true&pageNo=2");
		// Page two shows both the name and the path cells for _10 and nothing for _11.
		assertTrue(page.contains(">pg" + s + "_10<") && page.contains(">/ppg" + s + "_10<") && !page.contains("_11<"));
		page = web.get(q + "false");
		assertTrue(page.indexOf("_10<") < page.indexOf("_11<"));
	}

	/** 添加特殊模块，portal=0 时添加 s_dataanalysis 记录 */
	@Test
	public void insert() throws Exception
	{
		WebSession web = WebSession.admin();
		String page = web.post("module2/insert.do", "name", "特" + s, "path", "/a.do", "portal", "p", "is_open", "1");
		assertTrue(page, page.contains("<h3>特殊模块管理</h3>"));
		String id = value("select id from s_module2 where name='特" + s + "' and path='/a.do' and portal='p' and is_open=1");
		// An ordinary portal creates no settings row.
		assertNull(value("select id from s_dataanalysis where modelname='spe." + id + "'"));
		web.post("module2/insert.do", "name", "da" + s, "path", "/b.do", "portal", "0", "is_open", "0", "field", "a,b");
		id = value("select id from s_module2 where name='da" + s + "'");
		// Only field was posted, yet the row is expected to hold showtype 3 and rows 5.
		assertEquals("da" + s + " 3 a,b 5", value("select concat_ws(' ',name,showtype,field,rows_r) from s_dataanalysis where modelname='spe." + id + "'"));
	}

	/** 修改并保存，改为非数据分析模块时删除其 s_dataanalysis 记录 */
	@Test
	public void updateSelectAndUpdate() throws Exception
	{
		String id = module2("ed" + s, "0");
		update("insert into s_dataanalysis(name,modelname,showtype,field,rows_r) values('ed" + s + "','spe." + id + "','3','a,b',5)");
		String dataid = value("select id from s_dataanalysis where modelname='spe." + id + "'");
		WebSession web = WebSession.admin();
		String page = web.get("module2/updateselect.do?updateid=" + id);
		// The edit form shows the settings row id, its fields and the stored path.
		assertTrue(page, page.contains("name=\"dataid\" value=\"" + dataid + "\"") && page.contains("value=\"a,b\"") && page.contains("value=\"/ped" + s + "\""));
		page = web.post("module2/update.do", "id", id, "dataid", dataid, "name", "改" + s, "path", "/c.do", "portal", "0", "is_open", "1", "field", "c");
		assertTrue(page.contains("特殊模块管理"));
		assertEquals("改" + s + " /c.do 0 1", value("select concat_ws(' ',name,path,portal,is_open) from s_module2 where id=" + id));
		// Saving with portal "0" updates the settings row in place.
		assertEquals("改" + s + " c", value("select concat_ws(' ',name,field) from s_dataanalysis where id=" + dataid));
		web.post("module2/update.do", "id", id, "dataid", dataid, "name", "改" + s, "path", "/c.do", "portal", "p", "is_open", "0");
		assertEquals("p", value("select portal from s_module2 where id=" + id));
		// Changing portal to "p" deletes that settings row.
		assertNull(value("select id from s_dataanalysis where id=" + dataid));
	}

	/** 模块树 XML：pid=0 给出 def、spe 两类，def 列出普通模块，spe 列出特殊模块 */
	@Test
	public void treeXml() throws Exception
	{
		String id = module2("sp" + s, "1");
		update("insert into s_module(name,portal_link) values('df" + s + "','x')");
		String mid = value("select id from s_module where name='df" + s + "'");
		WebSession web = WebSession.admin();
		String xml = web.get("module2/select.do?pid=0&formname=f&nameinput=n&idinput=i");
		// The root level shows two closed folders: def for ordinary modules and spe for special
		// ones.
		assertTrue(xml, xml.contains("<item id=\"def\" state=\"closed\">") && xml.contains("<item id=\"spe\" state=\"closed\">"));
		xml = web.get("module2/select.do?pid=def&formname=f&nameinput=n&idinput=i");
		// Under def each s_module row appears with the id "def." plus its id and a url to
		// module2treeok.jsp.
		assertTrue(xml, xml.contains("<item id=\"def." + mid + "\" url=\"../module2/module2treeok.jsp?formname=f&amp;nameinput=n&amp;idinput=i&amp;name=") && xml.contains("<name>df" + s + "</name>"));
		xml = web.get("module2/select.do?pid=spe&formname=f&nameinput=n&idinput=i");
		// Under spe the url's id parameter is "spe." plus the s_module2 id.
		assertTrue(xml, xml.contains("&amp;id=spe." + id + "\"") && xml.contains("<name>sp" + s + "</name>"));
	}
}
