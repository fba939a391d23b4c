/*
 * Manages rows in s_title_link, where each row has a name and a titlelinks column holding
 * comma-separated ids of s_left rows. The paged select applies search and sort rules much like the
 * role listing does. It then turns each row's ids into a comma-joined list of s_left names through
 * getLinks, which opens its own connection per row while the listing's result set is still open.
 * The row count is left in the public totalSize field for the caller. Each method opens and closes
 * its own connection, and an SQL error is printed and turned into partial results, null or false.
 */
package com.jaldarix.adminmanager.titlelink;

import com.jaldarix.adminmanager.titlelink.actionbean.TitleLinkInsertBean;
import com.jaldarix.adminmanager.titlelink.actionbean.TitleLinkSelectBean;
import com.jaldarix.adminmanager.titlelink.actionbean.TitleLinkUpdateBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.genius.data.DataConfig;
import org.genius.data.PageDataConfig;

/**
 * 用途：操作TitleLink的实现类
 */
public class TitleLinkImpl implements ITitleLink{

	public int totalSize;
	/* (non-Javadoc)
	 * @see com.jaldarix.adminmanager.titlelink.ITitleLink#select(int, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public List<TitleLinkSelectBean> select(int pageNo, String order, String orderType,String searchField,String searchValue)
	{
		// Only these names survive as searchField or order; anything else becomes null and is left
		// out of the SQL.
		List columns=Arrays.asList(new String[]{"id","name","titlelinks"});	//本列表查询的列，查询字段和排序字段只能是其中之一
		if(!columns.contains(searchField)) searchField=null;
		if(!columns.contains(order)) order=null;
//		数据库连接设置
		PageDataConfig myData=new PageDataConfig(20,pageNo);
        ArrayList myList=new ArrayList();
		try {
			myData.openConnection();
			ResultSet rs;
			if (DataConfig.databaseType.equals("MicrosoftSqlServer")) {
				String sql="select a.id,a.name,a.titlelinks from s_title_link a";
				Object[] params={};
				if(searchField!=null&&searchValue!=null)
				{
					if(!searchField.equals("null")&&!searchValue.equals("null"))
					{
						sql="select * from("+sql+") my_table where " + searchField
								+ " like ?";
						params=new Object[]{"%"+searchValue+"%"};
					}
					
				}
//				当排序字段为空时，按id排序
				if(order==null||order.equals("null"))
				{
					order="id";
				}
				
				boolean isDesc;
				// Here a missing or "null" orderType sorts descending, as does "true"; only
				// "false" or unrecognised text sorts ascending.
				if(orderType==null||orderType.equals("null"))
				{
					isDesc=true;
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
				rs=myData.executeQueryForSqlServer(sql, "id", order,isDesc,params);
			}
			else {
				String sql = "select a.id,a.name,a.titlelinks from s_title_link a order by id";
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
						// An orderType of "true" or unrecognised text appends desc, and "false",
						// "null" or null append asc; with no valid order the inner order by id
						// stands.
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
				rs=myData.executeQuery(sql,params);
			}
			TitleLinkSelectBean bean;
			String linknames;
			while(rs.next())
			{
				bean=new TitleLinkSelectBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				String temLink=rs.getString("titlelinks");
				linknames="";
				//titlelinks为空时不查询名称
				if(temLink!=null&&!temLink.equals(""))
				{
					// This is one extra query and connection for each listed row with a non-empty
					// titlelinks value.
					linknames=getLinks(temLink);
				}
				bean.setLinknames(linknames);
				myList.add(bean);
				bean=null;
			}
			// Set only after the loop finishes, so a failed query leaves the earlier count.
			totalSize=myData.getTotalSize();
			rs.close();
			return myList; 
		}
		catch (SQLException e) {
			e.printStackTrace();
			return myList;
		}
		finally
		{
			myData.closeConnection();
		}
		
	}
	
//	根据逗号分隔的id查询s_left中对应的名称，以逗号连接
	private String getLinks(String titleLinks)
	{
		DataConfig myData = new DataConfig();
		String names="";
		try
		{
			myData.openConnection();
			// Each comma-separated token becomes one ? placeholder and split supplies the matching
			// values; for example "3,7,12" gives id in(?,?,?) with "3", "7" and "12".
			ResultSet rs = myData.executeQuery("select name from s_left where id in(" + titleLinks.replaceAll("[^,]+","?") + ")", (Object[]) titleLinks.split(","));
			while(rs.next())
			{
				// Names are joined with commas in result-set order, which need not match the order
				// of the ids, and ids with no s_left row are dropped.
				if (rs.isLast())
				{
					names += rs.getString("name");
				}
				else
				{
					names += rs.getString("name") + ",";
				}
			}
			
			return names;
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			return names;
		}
		finally
		{
			myData.closeConnection();
		}
	}

	/* (non-Javadoc)
	 * @see com.jaldarix.adminmanager.titlelink.ITitleLink#insertSelect()
	 */
	public List<TitleLinkInsertBean> insertSelect()
	{
		DataConfig myData = new DataConfig();
		List<TitleLinkInsertBean> list = new ArrayList<TitleLinkInsertBean>();
		
		try
		{
			myData.openConnection();
			// Only top-level s_left rows (parent=0) are offered as choices for a new title link.
			ResultSet rs = myData.executeQuery("select id,name from s_left where parent=0");
			TitleLinkInsertBean bean;
			while(rs.next())
			{
				bean = new TitleLinkInsertBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				list.add(bean);
			}
			return list;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return list;
		}
		finally
		{
			myData.closeConnection();	
		}
	}
	
	/* (non-Javadoc)
	 * @see com.jaldarix.adminmanager.titlelink.ITitleLink#insert(java.lang.String, java.lang.String)
	 */
	public boolean insert(String name, String titlelinks)
	{
		boolean result=false;
		//		数据库连接设置
		DataConfig myData=new DataConfig();
		try {
			myData.openConnection();
			String insertSql="insert into s_title_link(name,titlelinks) values(?,?) ";
			// titlelinks is stored as given, and getLinks later reads it as comma-separated s_left
			// ids.
			myData.executeUpdate(insertSql,name,titlelinks);
			result=true;
		} catch (SQLException e) {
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
	 * @see com.jaldarix.adminmanager.titlelink.ITitleLink#updateSelect(java.lang.String)
	 */
	public TitleLinkUpdateBean updateSelect(String id)
	{
		// Starts as null, so an unknown id returns null rather than an empty bean; if several rows
		// match, the last one wins.
		TitleLinkUpdateBean bean=null;
		DataConfig myData = new DataConfig();
		
		try
		{
			myData.openConnection();
			String sql ="select id,name,titlelinks from s_title_link where id=?";
			ResultSet rs = myData.executeQuery(sql,id);
			while(rs.next())
			{
				bean = new TitleLinkUpdateBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				// linkids receives the raw comma-separated titlelinks string without resolving it
				// to names.
				bean.setLinkids(rs.getString("titlelinks"));
			}
			return bean;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return bean;
		}
		finally
		{
			myData.closeConnection();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.jaldarix.adminmanager.titlelink.ITitleLink#update(java.lang.String, java.lang.String, java.lang.String)
	 */
	public boolean update(String id, String name, String titlelinks) {
		boolean result=false;
		DataConfig myData=new DataConfig();
		String updateSql;
		try
		{
			myData.openConnection();
			updateSql="update s_title_link set name=?,titlelinks=?"+
						" where id=?";
			myData.executeUpdate(updateSql,name,titlelinks,id);
			// True once the statement runs, whether or not a row with this id existed.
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
	 * @see com.jaldarix.adminmanager.titlelink.ITitleLink#delete(java.lang.String[])
	 */
	public boolean delete(String[] id) 
	{
		boolean result=false;
		DataConfig myData=new DataConfig();
		String deleteSql;
		try
		{
			myData.openConnection();
			// Queues one delete per id in a single transaction and commits them together. id must
			// be non-null, and an empty array still returns true.
			myData.beginTransaction();
			for(int i=0;i<id.length;i++)
			{
				deleteSql="delete from s_title_link where id=?";
				myData.addBatch(deleteSql,id[i]);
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
}
