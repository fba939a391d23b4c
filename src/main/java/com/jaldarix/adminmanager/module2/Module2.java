/*
 * Reads and writes rows of the s_module2 table, and lists s_module rows, through the DataConfig
 * helpers; each method opens its own connection and closes it in finally. Listing builds different
 * SQL depending on DataConfig.databaseType: the SQL Server branch hands ordering to
 * executeQueryForSqlServer, while the other branch wraps the query in subselects for search and
 * order. Search and order field names pass through columnName, so only id, name or path reach the
 * SQL text, and the search value is bound as a parameter. SQLExceptions are printed and swallowed,
 * so callers get an empty list, a null id, an unfilled bean or false.
 */
package com.jaldarix.adminmanager.module2;

import com.jaldarix.adminmanager.dataanalysis.DataAnalysisExt;
import com.jaldarix.adminmanager.module2.actionbean.ModuleSelectActionBean;
import com.jaldarix.adminmanager.module2.actionbean.ModuleUpdateActionBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.genius.data.DataConfig;
import org.genius.data.PageDataConfig;

public class Module2 implements IModule2
{
	/**
	 * Row count from the last successful select, which the caller reads afterwards to build the
	 * page toolbar; if the query throws, it keeps its previous value.
	 */
	public int totalSize;
	
	public ArrayList<?> select(int pageNo,String orderField,String orderType,String searchField,String searchValue)
	{
		// Uses 20 rows per page; Module2SelectAction builds its toolbar PageDataConfig with the
		// same 20, so the two must change together.
		PageDataConfig myData=new PageDataConfig(20,pageNo);
		ModuleSelectActionBean moduleBean;
		ArrayList<ModuleSelectActionBean> myList=new ArrayList<ModuleSelectActionBean>();
		ResultSet rs;
		try
		{
			myData.openConnection();
			
			if(DataConfig.databaseType.equals("MicrosoftSqlServer"))
			{
				String sql="select id,name,path from s_module2";
				Object[] params={};
				
				String searchColumn=columnName(searchField);
				if( searchColumn != null && searchValue != null && ! searchValue.equals("null"))
				{
					// Wraps the base query so the like filter applies to its columns; e.g.
					// searchField "Name" and value "ab" give "... my_table where name like ?"
					// bound to "%ab%".
					sql="select * from("+sql+") my_table where "+searchColumn+" like ?";
					params=new Object[]{"%"+searchValue+"%"};
				}
				
				String orderColumn=columnName(orderField);
				// A missing or unknown order field falls back to id.
				if(orderColumn == null)
					orderColumn="id";
				
				boolean isDesc=false;
				
				// Only the literal "true" gives descending; null, "null", "false" and any other
				// value sort ascending.
				if(orderType==null || orderType.equals("null"))
					isDesc=false;
				else if(orderType.equals("true"))
					isDesc=true;
				else if(orderType.equals("false"))
					isDesc=false;
				else
					isDesc=false;
				
				// id is passed as the key column, along with the chosen sort column and direction,
				// for the SQL Server paging query.
				rs=myData.executeQueryForSqlServer(sql,"id",orderColumn,isDesc,params);
			}
			else
			{
				// The base order is id then name; an accepted order field re-sorts the result
				// through an outer select below.
				String sql="select id,name,path from s_module2 order by id,name";
				Object[] params={};
				
				String searchColumn=columnName(searchField);
				if( searchColumn != null && searchValue != null && ! searchValue.equals("null"))
				{
					sql="select * from("+sql+") where "+searchColumn+" like ?";
					params=new Object[]{"%"+searchValue+"%"};
				}
				
				String orderColumn=columnName(orderField);
				if( orderColumn != null)
				{
					sql="select * from("+sql+") order by "+orderColumn;
					
					// Here "true" gives desc, "false" asc, any other non-null value desc, and null
					// or "null" asc, so unknown values sort the opposite way from the SQL Server
					// branch.
					if( orderType != null && ! orderType.equals("null"))
					{
						if( orderType.equals("true"))
							sql+=" desc";
						else if( orderType.equals("false"))
							sql+=" asc";
						else
							sql+=" desc";
					}
					else
					{
						sql=sql+" asc";
					}
				}
				rs=myData.executeQuery(sql,params);
			}
			
			// Only id, name and path are copied into each list bean.
			while(rs.next())
			{
				moduleBean=new ModuleSelectActionBean();
				moduleBean.setId(rs.getString("id"));
				moduleBean.setName(rs.getString("name"));
				moduleBean.setPath(rs.getString("path"));
				myList.add(moduleBean);moduleBean=null;
			}
			totalSize=myData.getTotalSize();
			rs.close();
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			myData.closeConnection();
		}
		return myList;
	}
	
	/**
	 * Inserts the row, then looks it up by all four values with the newest id first and returns
	 * that id. If identical rows exist, the highest id is taken; null comes back when no row
	 * matches or an SQLException occurs.
	 */
	public String insert(String name,String path,String portal,String is_open)
	{
		String result=null;
		DataConfig myData=new DataConfig();
		try
		{
			myData.openConnection();
			String insertSql="insert into s_module2 (name,path,portal,is_open) values(?,?,?,?)";
			myData.executeUpdate(insertSql,name,path,portal,is_open);
			ResultSet rs=myData.executeQuery("select id from s_module2 where name=? and path=? and portal=? and is_open=? order by id desc",name,path,portal,is_open);
			if(rs.next())
				result=rs.getString("id");
			rs.close();
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * Null path, is_open and portal columns become empty strings, and path is stored as the bean's
	 * link. With no matching id, the bean comes back unfilled but never null; if several rows
	 * match, the last one wins.
	 */
	public ModuleUpdateActionBean select(String id)
	{
		ModuleUpdateActionBean moduleBean=new ModuleUpdateActionBean();
		DataConfig myData=new DataConfig();
		try
		{
			myData.openConnection();
			ResultSet rs=myData.executeQuery("select id,name,path,portal,is_open from s_module2 where id=?",id);
			while(rs.next())
			{
				moduleBean.setId(rs.getString("id"));
				moduleBean.setName(rs.getString("name"));
				if( rs.getString("path") == null)
					moduleBean.setLink("");
				else
					moduleBean.setLink(rs.getString("path"));
				if(rs.getString("is_open") == null)
					moduleBean.setIs_open("");
				else
					moduleBean.setIs_open(rs.getString("is_open"));
				if(rs.getString("portal") == null)
					moduleBean.setPortal("");
				else
					moduleBean.setPortal(rs.getString("portal"));
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			myData.closeConnection();
		}
		return moduleBean;
	}
	
	/**
	 * true only means executeUpdate did not throw; it does not say whether any row had this id.
	 */
	public boolean update(String id,String name,String path,String portal,String is_open)
	{
		boolean result=false;
		DataConfig myData=new DataConfig();
		try
		{
			myData.openConnection();
			String updateSql="update s_module2 set name=?,path=?,portal=?,is_open=? where id=?";
			myData.executeUpdate(updateSql,name,path,portal,is_open,id);
			result=true;
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * Queues one delete per id in a batch inside the transaction. For each id it collects the
	 * first s_dataanalysis id whose modelname is "spe." plus that id. Those analysis records are
	 * deleted through DataAnalysisExt before the commit; an exception skips the commit and returns
	 * false.
	 */
	public boolean delete(String[] id)
	{
		boolean result=false;
		DataConfig myData=new DataConfig();
		try
		{
			myData.openConnection();
			myData.beginTransaction();
			
			ResultSet rs=null;
			ArrayList<String> dataAList=new ArrayList<String>();
			for(int i=0;i<id.length;i++)
			{
				myData.addBatch("delete from s_module2 where id=?",id[i]);
				String sql="select id from s_dataanalysis where modelname=?";
				// "spe." plus the id matches the moduletype that Module2InsertAction gives the
				// linked analysis record.
				rs=myData.executeQuery(sql,"spe."+id[i]);
				
				// Only the first matching analysis row per module is collected.
				if( rs.next())
				{
					dataAList.add(rs.getString(1));
				}
				rs.close();
			}
			DataAnalysisExt dataA=new DataAnalysisExt();
			String[] dataAArray=new String[dataAList.size()];
			dataAList.toArray(dataAArray);
			// With no collected ids, an empty array is passed.
			dataA.delete(dataAArray);
			
			myData.commit();
			myData.endTransaction();
			result=true;
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * Lists rows of the separate s_module table by name, with portal_link stored as the link (an
	 * empty string when null); Module2SelectAction uses it for "def" tree items.
	 */
	public ArrayList<?> getModules()
	{
		ArrayList<ModuleUpdateActionBean> list=new ArrayList<ModuleUpdateActionBean>();
		
		DataConfig myData=new DataConfig();
		try
		{
			myData.openConnection();
			ResultSet rs=myData.executeQuery("select id,name,portal_link from s_module order by name");
			while(rs.next())
			{
				ModuleUpdateActionBean moduleBean=new ModuleUpdateActionBean();
				moduleBean.setId(rs.getString("id"));
				moduleBean.setName(rs.getString("name"));
				if( rs.getString("portal_link") == null)
					moduleBean.setLink("");
				else
					moduleBean.setLink(rs.getString("portal_link"));
				
				list.add(moduleBean);
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			myData.closeConnection();
		}
		return list;
	}
	
	/**
	 * Case-insensitive match against id, name and path that returns the lower-case column name, or
	 * null for null or any other field; e.g. "PATH" gives "path" and "portal" gives null.
	 */
	private static String columnName(String field)
	{
		String[] columns={"id","name","path"};
		for(int i=0;i<columns.length;i++)
		{
			if(columns[i].equalsIgnoreCase(field))
				return columns[i];
		}
		return null;
	}
	
	/**
	 * Lists every s_module2 row by name without paging, with path stored as the link;
	 * Module2SelectAction uses it for "spe" tree items.
	 */
	public ArrayList<?> getModule2s()
	{
		ArrayList<ModuleUpdateActionBean> list=new ArrayList<ModuleUpdateActionBean>();
		
		DataConfig myData=new DataConfig();
		try
		{
			myData.openConnection();
			ResultSet rs=myData.executeQuery("select id,name,path from s_module2 order by name");
			while(rs.next())
			{
				ModuleUpdateActionBean moduleBean=new ModuleUpdateActionBean();
				moduleBean.setId(rs.getString("id"));
				moduleBean.setName(rs.getString("name"));
				if( rs.getString("path") == null)
					moduleBean.setLink("");
				else
					moduleBean.setLink(rs.getString("path"));
				
				list.add(moduleBean);
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			myData.closeConnection();
		}
		return list;
	}
}
