/*
 * Stand-in for PageDataConfig of the maker's org.genius library, which no
 * registry serves: paged queries and the page toolbar that adminmanager calls.
 */
package org.genius.data;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PageDataConfig extends DataConfig
{
	private int totalSize;
	private final int pageSize;
	private final int pageNo;

	public PageDataConfig(int pageSize, int pageNo)
	{
		this(0, pageSize, pageNo);
	}

	public PageDataConfig(int totalSize, int pageSize, int pageNo)
	{
		this.totalSize = totalSize;
		this.pageSize = pageSize;
		this.pageNo = pageNo < 1 ? 1 : pageNo;
	}

	public int getTotalSize()
	{
		return totalSize;
	}

	/** 返回第 pageNo 页的记录，并统计全部记录数 */
	public ResultSet executeQuery(String sql, Object... params) throws SQLException
	{
		count(sql, params);
		return super.executeQuery(sql + limit(), params);
	}

	/** 按 orderField（desc 为真时降序）再按 keyField 排序后分页 */
	public ResultSet executeQueryForSqlServer(String sql, String keyField, String orderField, boolean desc, Object... params)
			throws SQLException
	{
		count(sql, params);
		return super.executeQuery("select * from (" + sql + ") page_table order by " + orderField + (desc ? " desc," : ",")
				+ keyField + limit(), params);
	}

	private void count(String sql, Object[] params) throws SQLException
	{
		ResultSet rs = super.executeQuery("select count(*) from (" + sql + ") page_count", params);
		rs.next();
		totalSize = rs.getInt(1);
		rs.close();
	}

	private String limit()
	{
		return " limit " + (pageNo - 1) * pageSize + "," + pageSize;
	}

	/** 分页链接：首页、上一页、下一页、尾页和总页数 */
	public String getToolbar(String url)
	{
		int pageCount = Math.max(1, (totalSize + pageSize - 1) / pageSize);
		StringBuilder bar = new StringBuilder();
		bar.append(link(url, 1, "首页", pageNo > 1)).append(' ');
		bar.append(link(url, pageNo - 1, "上一页", pageNo > 1)).append(' ');
		bar.append(link(url, pageNo + 1, "下一页", pageNo < pageCount)).append(' ');
		bar.append(link(url, pageCount, "尾页", pageNo < pageCount)).append(' ');
		bar.append("第").append(pageNo).append('/').append(pageCount).append("页 共").append(totalSize).append("条");
		return bar.toString();
	}

	private static String link(String url, int page, String text, boolean active)
	{
		return active ? "<a href=\"" + url + "&pageNo=" + page + "\">" + text + "</a>" : text;
	}
}
