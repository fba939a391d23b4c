/*
 * Manages the tabs stored in s_title_link, with each method opening its own connection and closing
 * it in finally. select pages through tabs using the same column whitelist, filter and
 * per-database ordering scheme as DataAnalysis.select, and it leaves the count in totalSize.
 * insert and update change a tab's name. delete removes tabs together with their s_dataanalysis
 * rows in one transaction, after dropping each tab's segments from the s_userinfo_right style
 * strings. SQLExceptions are only printed, so failures show up only as false or empty results.
 */
package com.jaldarix.adminmanager.dataanalysis;

import com.jaldarix.adminmanager.dataanalysis.actionbean.DataASelectActionBean;
import com.jaldarix.adminmanager.dataanalysis.actionbean.DataAUpdateActionBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.genius.data.DataConfig;
import org.genius.data.PageDataConfig;

public class TabDataAnalysis
{
    /** 分页查询的总数 **/
    public int totalSize;

    /**
     * 分页查询tab列表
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
     * @return tab列表
     **/
    public ArrayList select(int pageNo, String orderField, String orderType, String searchField, String searchValue)
    {

        PageDataConfig myData = new PageDataConfig(20, pageNo);
        ArrayList<DataASelectActionBean> myList = new ArrayList<DataASelectActionBean>();
        // Only id and name may be spliced into the SQL. Anything else, including null, becomes
        // null, which means no filter and default ordering.
        List columns=Arrays.asList(new String[]{"id","name"});	//本列表查询的列，查询字段和排序字段只能是其中之一
        if(!columns.contains(searchField)) searchField=null;
        if(!columns.contains(orderField)) orderField=null;
        try
        {
            myData.openConnection();
            ResultSet rs;
            DataASelectActionBean selectBean; // 接受一条记录

            if (DataConfig.databaseType.equals("MicrosoftSqlServer"))
            {
                String sql = "select id,name from s_title_link";
                // The base query has no placeholders, so params stays empty unless the search
                // filter adds its pattern.
                Object[] params={};

                if (searchField != null && searchValue != null
                        && !searchField.equals("null")
                        && !searchValue.equals("null"))
                {
                    sql = "select * from(" + sql + ") my_table where "
                            + searchField + " like ?";
                    params=new Object[]{"%"+searchValue+"%"};
                }

                if (orderField == null || orderField.equals("null"))
                {
                    orderField = "id";
                }

                boolean isDesc;

                // Only "true" sorts descending on SQL Server. The other branch also sorts
                // descending for unrecognised text other than "false".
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
                rs = myData.executeQueryForSqlServer(sql, "id", orderField, isDesc, params);
            } else
            {
                String sql = "select id,name from s_title_link";
                Object[] params={};

                if (searchField != null && searchValue != null
                        && !searchField.equals("null")
                        && !searchValue.equals("null"))
                {
                    sql = "select * from(" + sql + ") where " + searchField+ " like ?";
                    params=new Object[]{"%"+searchValue+"%"};
                }

                // With no valid orderField, this query gets no order by, while the SQL Server
                // branch falls back to id.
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
                myList.add(selectBean);
                selectBean = null;
            }

            // totalSize keeps the count from the most recent select on this instance that got this
            // far without throwing.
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
     * 增加一个tab
     * 
     * @param name
     *            tab名称
     * **/
    public boolean insert(String name) 
    {
        boolean result = false;
        DataConfig myData = new DataConfig();
        try
        {
            myData.openConnection();
            String insertSql = "insert into s_title_link(name) values(?)";

            myData.executeUpdate(insertSql, name);
            // result is true only when the insert did not throw.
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
     * 更新tab名称
     * 
     * @param id
     *            tab的id
     * @param name
     *            tab名称
     * **/
    public boolean update(String id, String name)
    {
        boolean result = false;
        DataConfig myData = new DataConfig();
        try
        {
            myData.openConnection();
            String updateSql = "update s_title_link set name=? where id=?";

            // Parameters follow the placeholders: name first, then id.
            myData.executeUpdate(updateSql, name, id);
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
            myData.beginTransaction();
            for (int i = 0; i < id.length; i++)
            {
                // For each id, user rights are pruned first. Then the tab row and every
                // s_dataanalysis row with that tabid are queued with addBatch for the single
                // commit. An SQLException returns false.
                deleteUserRight(myData, id[i]);
            	myData.addBatch("delete from s_title_link where id=?", id[i]);
            	myData.addBatch("delete from s_dataanalysis where tabid=?", id[i]);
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
     * 删除关于上述tabid的角色的权限
     * @param myData
     * @param id
     * @throws SQLException
     */
    private void deleteUserRight(DataConfig myData,String id) throws SQLException{
    	ResultSet rs = null;
    	//首先删除角色关于删除的Tab的权限
    	rs = myData.executeQuery("select style,id from s_userinfo_right where style like ?", "%" + id + ":%");
    	while(rs.next()){
    		String style = rs.getString(1);
    		String userRightId = rs.getString(2);
    		String[] tabModule = style.split(";");
    		String temstr = "";
    		for(int i=0;i<tabModule.length;i++){
    			String[] tabModule2 = tabModule[i].split(":");
    			// Only segments whose tab id equals id exactly are dropped. All others are kept
    			// verbatim, including ones that do not split into two parts on ':'. Example for id
    			// "4": "3:1,2;4:5,6;14:7" becomes "3:1,2;14:7".
    			if(!(tabModule2.length==2 && tabModule2[0].equals(id))){
    				temstr += tabModule[i] + ";";
    			}
    		}
    		// Strips the trailing ';'. A style that held only this tab becomes the empty string.
    		if(temstr.length() >0)
    			temstr = temstr.substring(0, temstr.length() - 1);
    		myData.executeUpdate("update s_userinfo_right set style=? where id=?", temstr, userRightId);
    	}
    }
    
    public DataAUpdateActionBean select(String id){
    	DataAUpdateActionBean dataBean = new DataAUpdateActionBean();
    	DataConfig myData = new DataConfig();
        try
        {
            myData.openConnection();
            ResultSet rs;
            rs = myData.executeQuery("select a.id,a.name from s_title_link a where a.id=?", id);    
            // The bean is never null: a missing id leaves it empty, and if several rows matched,
            // the last one would win.
            while (rs.next()) {
            	dataBean.setId(rs.getString("id"));
            	dataBean.setName(rs.getString("name"));
            }
    	}catch (SQLException e)
        {
            e.printStackTrace();
        } finally{
        	myData.closeConnection();
        }
    	return dataBean;
    }
}
