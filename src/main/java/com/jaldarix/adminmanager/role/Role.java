/*
 * Reads and writes role rows in s_role, and each method opens its own DataConfig or PageDataConfig
 * connection and closes it in a finally block. The paged select builds its SQL in one of two ways.
 * SQL Server queries go through executeQueryForSqlServer and every other database goes through
 * nested executeQuery statements. The row count is left in the public totalSize field for the
 * caller to read afterwards. Every method catches SQLException, prints it and returns what it has
 * so far: a partial list, an empty bean, an empty name or false.
 */
package com.jaldarix.adminmanager.role;

import com.jaldarix.adminmanager.role.actionbean.RoleSelectActionBean;
import com.jaldarix.adminmanager.role.actionbean.RoleUpdateActionBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.genius.data.DataConfig;
import org.genius.data.PageDataConfig;

/**
 * 功能：角色类
 * 用途：角色类
 */
public class Role implements IRole 
{
	/**
	 * Set by the paged select only after all rows are read, and left unchanged when the query
	 * fails, so callers read it right after calling select on the same instance.
	 */
	public int totalSize;
	/* (non-Javadoc)
	 * @see com.jaldarix.adminmanager.role.IRole#select(int, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public ArrayList select(int pageNo, String order, String orderType,String searchField,String searchValue)
	{
		// Any searchField or order outside this list becomes null, so only these three names are
		// ever concatenated into the SQL text.
		List columns=Arrays.asList(new String[]{"id","name","remark"});	//本列表查询的列，查询字段和排序字段只能是其中之一
		if(!columns.contains(searchField)) searchField=null;
		if(!columns.contains(order)) order=null;
//		 数据库连接设置
		PageDataConfig myData=new PageDataConfig(20,pageNo);
        ArrayList myList=new ArrayList();
		try {
			myData.openConnection();
			ResultSet rs;
			
			// In the SQL Server branch the search becomes a subquery aliased my_table, and sorting
			// is passed to executeQueryForSqlServer as a column and a descending flag rather than
			// as an order by clause.
			if (DataConfig.databaseType.equals("MicrosoftSqlServer")) {
				String sql="select id,name,remark from s_role";
				Object[] params={};
//				根据查询值设置查询内容
				if(searchField!=null&&searchValue!=null)
				{
					if(!searchField.equals("null")&&!searchValue.equals("null"))
					{
						// Example: searchField "name" and searchValue "adm" give select *
						// from(select id,name,remark from s_role) my_table where name like ? with
						// the parameter "%adm%".
						sql="select * from("+sql+") my_table where " + searchField
								+ " like ?";
						params=new Object[]{"%"+searchValue+"%"};
					}
					
				}
//				当排序字段为空时，防止报错
				if(order==null||order.equals("null"))
				{
					order="id";
				}
				
				// Only the exact text "true" sorts descending; null, "null", "false" and any other
				// text sort ascending.
				boolean isDesc=false;
				
				
				//排序类型如果为null，isDesc为false
				if(orderType==null||orderType.equals("null"))
				{
					isDesc=false;
				}
				else 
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
				rs=myData.executeQueryForSqlServer(sql, "id", order,isDesc, params);
			
			}
			else {
				// The base query already orders by id, and that order stays whenever no valid sort
				// column is given.
				String sql="select id,name,remark from s_role order by id";
				Object[] params={};
//				根据查询值设置查询内容
				if(searchField!=null&&searchValue!=null)
				{
					if(!searchField.equals("null")&&!searchValue.equals("null"))
					{
						sql="select * from("+sql+") where " + searchField + " like ?";
						params=new Object[]{"%"+searchValue+"%"};
					}
					
				}
//				根据排序字段进行排序
				if(order!=null)
				{
					if(!order.equals("null"))
					{
						// The outer order by wraps the search filter. An orderType of "true" or
						// any unrecognised text appends desc, and "false", "null" or null append
						// asc.
						sql="select * from("+sql+") order by "+order;
						if(orderType!=null)
						{
							if(!orderType.equals("null"))
							{
								if(orderType.equals("true"))
								{
									sql+=" desc";
								}
								else if(orderType.equals("false"))
								{
									sql+=" asc";
								}
								else
								{
									sql+=" desc";
								}
								
							}
							//排序类型如果为null，表示为升序
							else
							{
								sql+=" asc";
							}
						}
						else
						{
							sql+=" asc";
						}
						
					}
					
				}
				rs=myData.executeQuery(sql, params);
				
			}
			RoleSelectActionBean roleBean;
			while(rs.next())
			{
				roleBean=new RoleSelectActionBean();
				roleBean.setId(rs.getString("id"));
				roleBean.setName(rs.getString("name"));
				roleBean.setRemark(rs.getString("remark"));
				myList.add(roleBean);
				roleBean=null;
			}
			totalSize=myData.getTotalSize();
			rs.close();
			return myList;
		}
		catch (SQLException e) {
			// On failure the rows read so far are returned and totalSize keeps its earlier value.
			e.printStackTrace();
			return myList;
		}
		
		
		finally
		{
			myData.closeConnection();
		}
		
	}

	/* (non-Javadoc)
	 * @see com.jaldarix.adminmanager.role.IRole#insert(java.lang.String, java.lang.String)
	 */
	public boolean insert(String name,String remark)
	{
		boolean result=false;
		//		数据库连接设置
		DataConfig myData=new DataConfig();
		try {
			myData.openConnection();
			String insertSql="insert into s_role ( name,remark) values(?,?)";
			myData.executeUpdate(insertSql, name, remark);
			// Reached only when executeUpdate returns without throwing.
			result=true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		finally
		{
			myData.closeConnection();
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.jaldarix.adminmanager.role.IRole#select(java.lang.String)
	 */
	public RoleUpdateActionBean select(String id) 
	{
		// The bean is created before the query, so a missing id yields a bean with unset fields
		// rather than null, and if several rows match, the last one wins.
		RoleUpdateActionBean roleBean=new RoleUpdateActionBean();
		DataConfig myData=new DataConfig();
		String sql;
		try
		{
			myData.openConnection();
			sql="select id,name,remark from s_role where id=?";
			ResultSet rs=myData.executeQuery(sql, id);
			while(rs.next())
			{
				roleBean.setId(rs.getString("id"));
				roleBean.setName(rs.getString("name"));
				roleBean.setRemark(rs.getString("remark"));
			}
			return roleBean;
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			return roleBean;
		}
		finally
		{
			myData.closeConnection();
		}
		
	}
	
	/**
	 * Lists every role with only id and name filled in, without paging or filtering.
	 */
	public ArrayList selectAll()
	{
		ArrayList myList=new ArrayList();
		DataConfig myData=new DataConfig();
		String sql="select id,name from s_role";
		try
		{
			
			myData.openConnection();
			ResultSet rs=myData.executeQuery(sql);
			RoleSelectActionBean role;
			while(rs.next())
			{
				role=new RoleSelectActionBean();
				role.setId(rs.getString("id"));
				role.setName(rs.getString("name"));
				myList.add(role);
				role=null;
			}
			return myList;
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			return myList;
		}
		finally{
			myData.closeConnection();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.jaldarix.adminmanager.role.IRole#update(java.lang.String, java.lang.String, java.lang.String)
	 */
	public boolean update(String id, String name, String remark) {
		boolean result=false;
		DataConfig myData=new DataConfig();
		String updateSql;
		try
		{
			myData.openConnection();
			updateSql="update s_role set name=?"+
						", remark=?"+
						" where id=?";
			myData.executeUpdate(updateSql, name, remark, id);
			// True means the statement ran, not that a row with this id existed, because the
			// affected count is not checked.
			result=true;	
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			return result;
		}
		finally
		{
			myData.closeConnection();
		}
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.jaldarix.adminmanager.role.IRole#delete(java.lang.String[])
	 */
	public boolean delete(String[] id) 
	{
		boolean result=false;
		DataConfig myData=new DataConfig();
		String deleteSql;
		try
		{
			myData.openConnection();
			// All deletes are queued as one batch inside a transaction and committed together. id
			// must be non-null, and an empty array commits nothing and still returns true.
			myData.beginTransaction();
			for(int i=0;i<id.length;i++)
			{
				deleteSql="delete from s_role where id=?";
				myData.addBatch(deleteSql, id[i]);
			}
			myData.commit();
			myData.endTransaction();
			result=true;	
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			return result;
		}
		finally
		{
			myData.closeConnection();
		}
		
		
		return result;
	}

	/**
	 * Returns the name for this id, or "" when no row matches or the query fails.
	 */
	public String getName(String id) 
	{
		String name = "";
		DataConfig myData = new DataConfig();
		try
		{
			myData.openConnection();
			ResultSet rs = myData.executeQuery("select * from s_role where id=?", id);
			while(rs.next())
			{
				name = rs.getString("name");
			}
			
			return name;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return name;
		}
		finally
		{
			myData.closeConnection();
		}
	}
}
