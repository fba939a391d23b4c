package com.jaldarix.adminmanager.loglogin;

import com.jaldarix.adminmanager.loglogin.actionbean.LogloginSelectActionBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.genius.data.DataConfig;
import org.genius.data.PageDataConfig;

public class Loglogin implements ILoglogin
{
	public int totalSize;
	public ArrayList select(int pageNo,String orderField,String orderType,String searchField,String searchValue)
	{
		PageDataConfig myData = new PageDataConfig(20,pageNo);
		ArrayList myList=new ArrayList();
		boolean desc=false;
		boolean asc=false;
		try
		{
			myData.openConnection();
			ResultSet rs=null;
			if(DataConfig.databaseType.equals("MicrosoftSqlServer"))
			{
				String sql = "select id,(select username from s_userinfo where id=user_id)user_id,type,operate_time from s_log_login";
				if(searchField!=null && searchValue!=null &&
						!searchField.equals("null")&&!searchValue.equals("null"))
				{
					sql="select * from("+sql+") my_table where "+searchField+" like '%"+searchValue.replace("'", "''")+"%'";
				}
				if(orderField==null||orderField.equals("null"))
				{
					orderField="operate_time";
				}
				if(orderType!=null && !orderType.equals("null"))
				{
					if(orderType.equals("true"))
					{
						asc=true;
					}
					else if(orderType.equals("false"))
					{
						asc=false;
					}
					else
					{
						asc=false;
					}
				}
				else
				{
					asc=false;
				}
				rs = myData.executeQueryForSqlServer(sql, "operate_time", orderField, asc);
			}
			else
			{
				String sql = "select id,(select username from s_userinfo where id=user_id)user_id,type,operate_time from s_log_login order by operate_time";
				if(searchField!=null && searchValue!=null &&
						!searchField.equals("null")&&!searchValue.equals("null"))
				{
					sql="select * from("+sql+") where "+searchField+" like '%"+searchValue.replace("'", "''")+"%'";
				}
				if(orderField!=null&&!orderField.equals("null"))
				{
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
				rs = myData.executeQuery(sql);
			}
			while (rs.next())
			{
					LogloginSelectActionBean LogloginBean = new LogloginSelectActionBean();
					LogloginBean.setId(rs.getString("id"));
					LogloginBean.setUser_id(rs.getString("user_id"));
					LogloginBean.setType(rs.getString("type"));
					LogloginBean.setOperate_time(rs.getString("operate_time"));
					myList.add(LogloginBean);
					LogloginBean=null;
			}
			totalSize=myData.getTotalSize(); //返回数据的总数
			rs.close();
			return myList;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			myData.closeConnection();
		}
		return myList;
	}
}
