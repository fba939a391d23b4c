/*
 * Reads and writes s_dataanalysis rows and related role settings through the org.genius.data
 * helpers, with each method opening its own connection and closing it in finally. select pages
 * through the entries of one tab, builds its SQL per database type and leaves the row count in
 * totalSize. insert and update write one entry, and delete removes entries in one transaction
 * after rewriting the s_userinfo_right style strings that name them. The role methods read and
 * overwrite s_role.style and list tabs and the analyses linked to a role. SQLExceptions are only
 * printed, so failures surface only as false, null, empty or partly filled results.
 */
package com.jaldarix.adminmanager.dataanalysis;

import com.jaldarix.adminmanager.dataanalysis.actionbean.DataASelectActionBean;
import com.jaldarix.adminmanager.dataanalysis.actionbean.DataAUpdateActionBean;
import com.jaldarix.adminmanager.dataanalysis.actionbean.RoleActionBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.genius.data.DataConfig;
import org.genius.data.PageDataConfig;

public class DataAnalysis implements IDataAnalysis
{
    /** 分页查询的总数 **/
    public int totalSize;

    /**
     * 分页查询某个tab下的数据分析
     * 
     * @param pageNo
     *            要显示的页数
     * @param orderField
     *            排序字段
     * @param orderType
     *            升降序控制字段
     * @param searchField
     *            过滤查询-字段
     * @param searchValue
     *            过滤值
     * @param tabid
     *            tab的id
     * @return 数据分析列表
     **/
    public ArrayList select(int pageNo, String orderField, String orderType, String searchField, String searchValue,String tabid)
    {

        // The query runs through this paging helper, built with 20 and the requested page; it also
        // supplies the total count read after the loop.
        PageDataConfig myData = new PageDataConfig(20, pageNo);
        ArrayList<DataASelectActionBean> myList = new ArrayList<DataASelectActionBean>();
        // Only these columns may be spliced into the SQL text. Any other searchField or
        // orderField, including null, becomes null, which turns off the filter and falls back to
        // default ordering. Example: orderField "name desc" becomes null, so SQL Server orders by
        // id and other databases get no order by clause.
        List columns=Arrays.asList(new String[]{"id","name","modelname"});	//本列表查询的列，查询字段和排序字段只能是其中之一
        if(!columns.contains(searchField)) searchField=null;
        if(!columns.contains(orderField)) orderField=null;
        try
        {
            myData.openConnection();
            ResultSet rs;
            DataASelectActionBean selectBean; // 接受一条记录

            // The branch depends on the global DataConfig.databaseType: SQL Server hands ordering
            // to executeQueryForSqlServer, while other databases get the order by appended to the
            // SQL text.
            if (DataConfig.databaseType.equals("MicrosoftSqlServer"))
            {
                String sql = "select id,name,modelname from s_dataanalysis where tabid=?";
                Object[] params={tabid};

                // The filter applies only when both field and value are set and neither is the
                // literal string "null". The value is bound as a parameter wrapped in % so it
                // matches anywhere in the column, and tabid stays the first parameter.
                if (searchField != null && searchValue != null
                        && !searchField.equals("null")
                        && !searchValue.equals("null"))
                {
                    // SQL Server requires an alias on a derived table, hence my_table.
                    sql = "select * from(" + sql + ") my_table where "
                            + searchField + " like ?";
                    params=new Object[]{tabid,"%"+searchValue+"%"};
                }

                if (orderField == null || orderField.equals("null"))
                {
                    orderField = "id";
                }

                // Here only "true" gives descending order; null, "null", "false" and any other
                // text give ascending. The other branch differs for unrecognised text: "yes" sorts
                // descending there.
                boolean isDesc;

                if (orderType != null && !orderType.equals("null"))
                {
                    if (orderType.equals("true"))
                    {
                        isDesc = true;
                    } else if (orderType.equals("false"))
                    {
                        isDesc = false;
                    } else
                    {
                        isDesc = false;
                    }
                } else
                {
                    isDesc = false;
                }
                // Both "id" and the chosen order column are passed; orderField can no longer be
                // null here.
                rs = myData.executeQueryForSqlServer(sql, "id", orderField, isDesc, params);
            } else
            {
                String sql = "select id,name,modelname from s_dataanalysis where tabid=?";
                Object[] params={tabid};

                if (searchField != null && searchValue != null
                        && !searchField.equals("null")
                        && !searchValue.equals("null"))
                {
                    sql = "select * from(" + sql + ") where " + searchField+ " like ?";
                    params=new Object[]{tabid,"%"+searchValue+"%"};
                }

                // Without a valid orderField no order by is added, so row order is left to the
                // database.
                if (orderField != null && !orderField.equals("null"))
                {
                    sql = "select * from(" + sql + ") order by " + orderField;

                    if (orderType != null && !orderType.equals("null"))
                    {
                        if (orderType.equals("true"))
                        {
                            sql = sql + " desc";
                        } else if (orderType.equals("false"))
                        {
                            sql = sql + " asc";
                        } else
                        {
                            sql = sql + " desc";
                        }
                    } else
                    {
                        sql = sql + " asc";
                    }
                }
                rs = myData.executeQuery(sql, params);
            }
            while (rs.next()) // 将一页的数据增加到动态数组myList中
            {
                selectBean = new DataASelectActionBean();
                selectBean.setId(rs.getString("id"));
                selectBean.setName(rs.getString("name"));
                selectBean.setModelName(rs.getString("modelname"));
                
                myList.add(selectBean);
                selectBean = null;
            }

            // totalSize is an instance field, so it reflects the latest select on this object, and
            // it is not updated when the query throws.
            this.totalSize = myData.getTotalSize();
            rs.close();
        } catch (SQLException e)
        {
            e.printStackTrace();
        } finally
        {
            myData.closeConnection();
        }
        return myList;
    }

    /**
     * 增加一条数据分析
     * 
     * @param name
     *            名称
     * @param modelName
     * @param showtype
     * @param field
     * @param rows
     * **/
    public boolean insert(String name, String modelName, String showtype,String field,
    		String rows) 
    {
        boolean result = false;
        DataConfig myData = new DataConfig();
        try
        {
            myData.openConnection();
            // The inserted row gets no tabid, and the rows argument is stored in the rows_r
            // column.
            String insertSql = "insert into s_dataanalysis(name,modelname,showtype,field,rows_r) values(?,?,?,?,?)";

            myData.executeUpdate(insertSql, name, modelName, showtype, field, rows);
            // result becomes true only when executeUpdate returned without throwing.
            result = true;
        } catch (SQLException e)
        {
            e.printStackTrace();
        } finally
        {
            myData.closeConnection();
        }
        return result;
    }

    /**
     * 更新一条数据分析,id为空时新增
     * 
     * @param id
     *            数据分析的id
     * @param name
     *            名称
     * **/
    public boolean update(String id, String name, String modelName, String showtype,String field,
    		String rows) 
    {
        boolean result = false;
        DataConfig myData = new DataConfig();
        try
        {
            myData.openConnection();
            String updateSql;
            Object[] params;
            // A null, empty or literal "null" id inserts a new row with all five values. Otherwise
            // the row is updated, but modelname is not part of that statement, so modelName only
            // matters on insert.
            if (id == null || id.equals("null") || id.equals(""))
            {
            	updateSql = "insert into s_dataanalysis(name,modelname,showtype,field,rows_r) values(?,?,?,?,?)";
            	params = new Object[]{name, modelName, showtype, field, rows};
            } else
            {
                updateSql = "update s_dataanalysis set name=?,field=?,rows_r=?,showtype=? where id=?";
                // Parameter order must match the placeholders: name, field, rows_r, showtype, then
                // id.
                params = new Object[]{name, field, rows, showtype, id};
            }

            myData.executeUpdate(updateSql, params);
            result = true;
        } catch (SQLException e)
        {
            e.printStackTrace();
        } finally
        {
            myData.closeConnection();
        }
        return result;
    }

    /**
     * 删除节点
     * 
     * @param id
     *            节点的id
     * @return result 成功返回true,失败返回false
     */
    public boolean delete(String[] id)
    {
        boolean result = false;
        DataConfig myData = new DataConfig();
        try
        {
            myData.openConnection();
            // All ids are handled inside one transaction; an SQLException skips the remaining
            // steps and makes the method return false.
            myData.beginTransaction();
            for (int i = 0; i < id.length; i++)
            {
            	// Null and empty ids are skipped. For each remaining id, the s_userinfo_right
            	// style strings are rewritten first, then the row delete is queued with addBatch
            	// ahead of the commit.
            	if(id[i]!=null && !id[i].equals("")){
            		updateUserRight(myData, id[i]);
            		myData.addBatch("delete from s_dataanalysis where id=?", id[i]);
            	}
            }
            myData.commit();
            myData.endTransaction();
            result = true;
        } catch (SQLException e)
        {
            e.printStackTrace();
        } finally
        {
            myData.closeConnection();
        }
        
        return result;
    }
    
    /**
     * Rewrites each s_userinfo_right.style that contains id as text, replacing module entries
     * equal to id with "0". A style is a ;-separated list of tab:modules segments. Each segment is
     * rebuilt with exactly four comma slots, with missing slots left empty and extra ones dropped.
     * Segments that do not split into exactly two parts on ':' are removed. Example for id "7":
     * "3:7,2,9;4:1,7" becomes "3:0,2,9,;4:1,0,,". The LIKE match works on substrings, so a style
     * holding "17" is also selected and rewritten in this normalised form.
     */
    private void updateUserRight(DataConfig myData,String id) throws SQLException{
    	ResultSet rs = null;
    	rs = myData.executeQuery("select id,style from s_userinfo_right where style like ?", "%" + id + "%");
    	while(rs.next()){
    		String userRightId = rs.getString(1);
    		String style = rs.getString(2);
    		String temstr = "";
    		String tabModule="";
    		//分割输入
    		String[] tabModules = style.split(";");
    		for(int i=0;i<tabModules.length;i++){
    			String[] tabModules2 = tabModules[i].split(":");
    			
    			if(tabModules2.length==2){
    				tabModule =tabModules2[0] + ":"; //tabid
    				String[] modules = tabModules2[1].split(",");
    				// j always runs to 4, so every segment gets four slots. split drops trailing
    				// empty strings, so "1,2,," counts as two modules and is padded back out.
    				for(int j=0;j<4;j++){
    					if(j>=modules.length){
    						tabModule = tabModule+",";
    					}else{
    						if(j==3){
    							if(modules.length==3){
    								tabModule = tabModule+",";
    							}else{
    								if(modules[j].equals(id))
        								tabModule = tabModule+"0,";
        							else
        								tabModule = tabModule +modules[j] +",";
    							}
    						}else{
    							if(modules[j].equals(id))
    								tabModule = tabModule+"0,";
    							else
    								tabModule = tabModule +modules[j] +",";
    						}
    					}
    					
    				}
    				// Drops the comma written after the fourth slot, e.g. "4:1,0,,," becomes
    				// "4:1,0,,".
    				if(tabModule.length()>0){
    					tabModule = tabModule.substring(0, tabModule.length() - 1);
    				}
    				temstr = temstr+ tabModule + ";";
    			}  				
    		}
    		// Removes the final ';'. If no segment survived, style is set to the empty string.
    		if(temstr.length() >0)
    			temstr = temstr.substring(0, temstr.length() - 1);
    		
    		myData.executeUpdate("update s_userinfo_right set style=? where id=?", temstr, userRightId);
    	}
    }
    
    /**
     * The returned bean is never null; when no row matches the id, all its fields stay unset.
     */
    public DataAUpdateActionBean select(String id){
    	DataAUpdateActionBean dataBean = new DataAUpdateActionBean();
    	DataConfig myData = new DataConfig();
        try
        {
            myData.openConnection();
            ResultSet rs =null;
            rs = myData.executeQuery("select a.id,a.name,a.modelname,a.showtype,a.field,a.rows_r"
					+ " from s_dataanalysis a where  a.id=?", id);
           
            if (rs.next()) {
        		// For any showtype other than "3", the row is read again joined to s_module on
        		// modelname = portal_link, so the module's name can go into value. If no module
        		// matches, the bean is returned empty.
        		if(!rs.getString("showtype").equals("3")){
        			rs = myData.executeQuery("select a.id,a.name name,a.modelname,b.name showmodelname,a.showtype,a.field,a.rows_r"
        					+ " from s_dataanalysis a,s_module b where a.modelname=b.portal_link and a.id=?", id);
        			   
                    while (rs.next()) {
                    	dataBean.setId(rs.getString("id"));
                        dataBean.setName(rs.getString("name"));
                        dataBean.setModelName(rs.getString("modelname"));
                        dataBean.setValue(rs.getString("showmodelname"));
                        dataBean.setShowtype(rs.getString("showtype"));
                        dataBean.setFields(rs.getString("field"));
                        dataBean.setRow(rs.getString("rows_r"));
        		    }
        			// Returning inside try still runs the finally block, which closes the
        			// connection.
        			return dataBean;
        		}
        		// Showtype "3" entries are filled from the first query and get no value.
        		dataBean.setId(rs.getString("id"));
                dataBean.setName(rs.getString("name"));
                dataBean.setModelName(rs.getString("modelname"));
                dataBean.setShowtype(rs.getString("showtype"));
                dataBean.setFields(rs.getString("field")); 
                dataBean.setRow(rs.getString("rows_r"));                        
            }
            
    	}catch (SQLException e)
        {
            e.printStackTrace();
        } finally{
        	myData.closeConnection();
        }
    	return dataBean;
    }
    
    public RoleActionBean getRoleStyle(String roleid) {
    	// Stays null when no role has this id or the query fails.
    	RoleActionBean bean = null;

        DataConfig myData = new DataConfig();
        try {
        	myData.openConnection();
            ResultSet rs = myData.executeQuery("select a.id,a.name,a.style from s_role a where a.id=?",
                    roleid);
            if (rs.next()) {
            	bean = new RoleActionBean();
            	bean.setId(rs.getString("id"));
            	bean.setName(rs.getString("name"));
            	bean.setStyle(rs.getString("style"));
            }
            rs.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            myData.closeConnection();
        }
        return bean;
    }
    
    public ArrayList<?> getTitlesLinks() {
		ArrayList<RoleActionBean> list = new ArrayList<RoleActionBean>();

		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			// There is no order by, so tabs come back in the database's order, each wrapped in a
			// RoleActionBean with only id and name.
			ResultSet rs = myData.executeQuery("select a.id,a.name from s_title_link a");
			RoleActionBean bean = null;
			while (rs.next()) {
				bean = new RoleActionBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				list.add(bean);
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return list;
	}
    
    public ArrayList<?> getDataanalysisList(String roleId) {
		ArrayList<RoleActionBean> list = new ArrayList<RoleActionBean>();

		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			// Picks distinct analyses whose modelname equals the url of an s_left entry linked to
			// the role through s_role_left, sorted by name.
			ResultSet rs = myData.executeQuery("select distinct c.id,c.name,c.modelname from s_left a,s_role_left b,s_dataanalysis c where a.id=b.left_id and a.url=c.modelname and b.role_id=? order by c.name", roleId);
			RoleActionBean bean = null;
			while (rs.next()) {
				bean = new RoleActionBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				String url = rs.getString("modelname");
				// The part after the first dot is used as a module id: "def.12" looks up s_module
				// id 12, and "spe.12" looks up s_module2 id 12.
				String[] urls = url.split("\\.");			
				// An entry is kept only if that module row exists with is_open null or 0. Entries
				// with any other prefix are never added.
				if(url.startsWith("spe.")){
					String sql = "select id,name from s_module2 where (is_open is null or is_open=0) and id=?";
					ResultSet rs2 = myData.executeQuery(sql, urls[1]);
					if(rs2.next())
						list.add(bean);
					rs2.close();
				}else if(url.startsWith("def.")){
					String sql = "select id,name from s_module where (is_open is null or is_open=0) and id=?";
					ResultSet rs2 = myData.executeQuery(sql, urls[1]);
					if(rs2.next())
						list.add(bean);
					rs2.close();
				}
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return list;
	}
    
    public void updateRoleStyle(String role,String style) {
    	DataConfig myData = new DataConfig();
        try
        {
            myData.openConnection();          
            // Overwrites the role's whole style string; nothing is returned, so a failed update is
            // only printed.
            myData.executeUpdate("update s_role set style=? where id=?", style, role);               
    	}catch (SQLException e)
        {
            e.printStackTrace();
        } finally{
        	myData.closeConnection();
        }
	}
}
