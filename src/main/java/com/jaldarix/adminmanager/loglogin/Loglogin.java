/*
 * Reads one 20-row page of s_log_login into LogloginSelectActionBean objects, with user_id
 * replaced by the user's name from s_userinfo. select checks searchField and orderField against a
 * column list and then builds SQL in one of two ways. For MicrosoftSqlServer,
 * executeQueryForSqlServer handles sorting and paging; for other databases, the query is wrapped
 * in subselects and paged by executeQuery. Afterwards the public totalSize field holds the unpaged
 * row count, so callers must read it after select on the same instance.
 */
package com.jaldarix.adminmanager.loglogin;

import com.jaldarix.adminmanager.loglogin.actionbean.LogloginSelectActionBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.genius.data.DataConfig;
import org.genius.data.PageDataConfig;

public class Loglogin implements ILoglogin
{
	/**
	 * Set by each select call from PageDataConfig; 0 until select has run.
	 */
	public int totalSize;
	public ArrayList select(int pageNo,String orderField,String orderType,String searchField,String searchValue)
	{
		List columns=Arrays.asList(new String[]{"id","user_id","type","operate_time"});	//本列表查询的列，查询字段和排序字段只能是其中之一
		// Field names are concatenated into SQL text, so only listed names survive. Anything else,
		// including null, becomes null and turns off the search or the custom sort.
		if(!columns.contains(searchField)) searchField=null;
		if(!columns.contains(orderField)) orderField=null;
		PageDataConfig myData = new PageDataConfig(20,pageNo);
		ArrayList myList=new ArrayList();
		boolean isDesc=false;
		try
		{
			myData.openConnection();
			ResultSet rs=null;
			if(DataConfig.databaseType.equals("MicrosoftSqlServer"))
			{
				String sql = "select id,(select username from s_userinfo where id=user_id)user_id,type,operate_time from s_log_login";
				Object[] params={};
				// The literal text "null" counts as absent, because the list action builds links
				// with "&searchvalue="+searchValue, which writes "null" for a missing value.
				if(searchField!=null && searchValue!=null &&
						!searchField.equals("null")&&!searchValue.equals("null"))
				{
					// The value is bound as a parameter wrapped in %, so it matches anywhere in
					// the column: "adm" becomes "%adm%". The derived table is given the alias
					// my_table.
					sql="select * from("+sql+") my_table where "+searchField+" like ?";
					params=new Object[]{"%"+searchValue+"%"};
				}
				if(orderField==null||orderField.equals("null"))
				{
					orderField="operate_time";
				}
				// "true" means descending; "false", any other text or a missing value means
				// ascending.
				if(orderType!=null && !orderType.equals("null"))
				{
					if(orderType.equals("true"))
					{
						isDesc=true;
					}
					else if(orderType.equals("false"))
					{
						isDesc=false;
					}
					else
					{
						isDesc=false;
					}
				}
				else
				{
					isDesc=false;
				}
				rs = myData.executeQueryForSqlServer(sql, "operate_time", orderField, isDesc, params);
			}
			else
			{
				// The base query is already ordered by operate_time, so with no orderField the
				// rows come back by time, ascending.
				String sql = "select id,(select username from s_userinfo where id=user_id)user_id,type,operate_time from s_log_login order by operate_time";
				Object[] params={};
				if(searchField!=null && searchValue!=null &&
						!searchField.equals("null")&&!searchValue.equals("null"))
				{
					sql="select * from("+sql+") where "+searchField+" like ?";
					params=new Object[]{"%"+searchValue+"%"};
				}
				if(orderField!=null&&!orderField.equals("null"))
				{
					// Wrapping again applies the sort after the filter. Here "true" gives desc,
					// "false" gives asc, any other text gives desc, and a missing or "null" value
					// gives asc.
					sql = "select * from("+sql+") order by "+orderField;
					if(orderType!=null&&!orderType.equals("null"))
					{
						if(orderType.equals("true"))
						{	
							sql += " desc";
						}
						else if(orderType.equals("false"))
						{
							sql += " asc";
						}
						else
						{
							sql += " desc";
						}
					}
					else
					{
						sql=sql+" asc";
					}
				}
				rs = myData.executeQuery(sql, params);
			}
			while (rs.next())
			{
					LogloginSelectActionBean LogloginBean = new LogloginSelectActionBean();
					LogloginBean.setId(rs.getString("id"));
					// Holds the user name from the subquery, or null if no s_userinfo row has that
					// id.
					LogloginBean.setUser_id(rs.getString("user_id"));
					LogloginBean.setType(rs.getString("type"));
					LogloginBean.setOperate_time(rs.getString("operate_time"));
					myList.add(LogloginBean);
					LogloginBean=null;
			}
			// Read after the query so the count reflects the current search.
			totalSize=myData.getTotalSize(); //返回数据的总数
			rs.close();
			return myList;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			// SQL errors are rethrown unchecked after printing, so the caller gets no partial
			// list.
			throw new RuntimeException(e);
		}
		finally
		{
			myData.closeConnection();
		}
	}
}
