/*
 * Reads and edits the menu tree stored in the s_left table, and reads per-user menu entries from
 * s_left_custom. Each method creates its own DataConfig, opens a connection, runs one or more SQL
 * statements, copies rows into beans, and closes the connection in finally. An SQLException is
 * printed and not rethrown, so callers get an empty list, a blank bean or false instead. Removing
 * a subtree works in two steps: delete queues the chosen rows, and deleteChildren walks down the
 * parent links recursively, each call on a separate DataConfig.
 */
package com.jaldarix.adminmanager.left;

import com.jaldarix.adminmanager.left.actionbean.LeftMenuBean;
import com.jaldarix.adminmanager.left.actionbean.UserLeftBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.genius.data.DataConfig;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class LeftMenubak extends HibernateDaoSupport implements ILeftMenu{
	
	/**
	 * 找种子结点
	 */
	public List<LeftMenuBean> selectTopNode(){
		// Stays empty when no row matches or the query throws an SQLException.
		List<LeftMenuBean> myList = new ArrayList<LeftMenuBean>();

		DataConfig myData = new DataConfig();
		try{
			myData.openConnection();
			// Top-level rows are the ones whose parent is the text '0', the same id that
			// getLeftMenu treats as the synthetic root.
			String sql = "select id,rownum,name,url,target,parent from s_left where parent='0'";
			ResultSet rs = myData.executeQuery(sql);
			while(rs.next()){
				LeftMenuBean bean = new LeftMenuBean();
				bean.setId(rs.getString("id"));
				bean.setRownum(rs.getString("rownum"));
				bean.setName(rs.getString("name"));
				bean.setUrl(rs.getString("url"));
				bean.setTarget(rs.getString("target"));
				bean.setParent(rs.getString("parent"));
				myList.add(bean);
				bean = null;
			}
			rs.close();
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}

		return myList;
	}
	
	/**
	 * 找父结点为parentId的所有子结点
	 */
	public List<LeftMenuBean> selectChildOrGrandNode(String parentId){
		List<LeftMenuBean> myList = new ArrayList<LeftMenuBean>();

		DataConfig myData = new DataConfig();
		try{
			myData.openConnection();
			// parentId is passed as a bind parameter to executeQuery rather than concatenated into
			// the SQL.
			String sql = "select id,rownum,name,url,target,parent from s_left where parent=?";
			ResultSet rs = myData.executeQuery(sql, parentId);
			while(rs.next()){
				LeftMenuBean bean = new LeftMenuBean();
				bean.setId(rs.getString("id"));
				bean.setRownum(rs.getString("rownum"));
				bean.setName(rs.getString("name"));
				bean.setUrl(rs.getString("url"));
				bean.setTarget(rs.getString("target"));
				bean.setParent(rs.getString("parent"));
				myList.add(bean);
				bean = null;
			}
			rs.close();
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}

		return myList;
	}

	/**
	 * 取得菜单的数据列表
	 * 说明：查询所有左树结点
	 */
	public List<LeftMenuBean> select(){
		DataConfig myData = new DataConfig();
		List<LeftMenuBean> myList = new ArrayList<LeftMenuBean>();
		
		try{
			myData.openConnection();
			// Only id, name and parent are read, so rownum, url and target stay unset on these
			// beans; rows come back ordered by rownum.
			String sql = "select id,name,parent from s_left order by rownum";
			ResultSet rs = myData.executeQuery(sql);
			while(rs.next()){
				LeftMenuBean bean = new LeftMenuBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setParent(rs.getString("parent"));
				myList.add(bean);
				bean = null;
			}
			rs.close();
			
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		
		return myList;
	}
	
	/**
	 * 通过菜单的IDcode取得一条菜单的数据
	 */
	public LeftMenuBean selectById(String id){
		// The bean is returned even when no row matches, with every field unset; if several rows
		// share the id, the last one wins; parent is not read.
		LeftMenuBean leftBean = new LeftMenuBean();
		
		DataConfig myData = new DataConfig();
		try{
			myData.openConnection();
			ResultSet rs = myData.executeQuery(
						"select id,rownum,name,url,target from s_left where id=?",
						id);
			while(rs.next()){
				leftBean.setId(rs.getString("id"));
				leftBean.setRownum(rs.getString("rownum"));
				leftBean.setName(rs.getString("name"));
				leftBean.setUrl(rs.getString("url"));
				leftBean.setTarget(rs.getString("target"));
			}
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		
		return leftBean;
	}
	
	/**
	 * 取得菜单结点，id为0时返回根目录结点
	 */
	public LeftMenuBean getLeftMenu(String id){
		LeftMenuBean bean = new LeftMenuBean();
		// id must not be null, because equals is called on it; "0" never reaches the database and
		// yields a root bean with rownum "-1".
		if(id.equals("0")){
			bean.setId("0");
			bean.setName("根目录");
			bean.setParent("0");
			bean.setRownum("-1");
		}else{
			DataConfig myData = new DataConfig();
			try{
				myData.openConnection();
				// Although every column is selected, only id and name are copied into the bean.
				ResultSet rs = myData.executeQuery("select * from s_left where id=?", id);
				while(rs.next()){
					bean.setId(rs.getString("id"));
					bean.setName(rs.getString("name"));
				}
			}catch(SQLException e){
				e.printStackTrace();
			}finally{
				myData.closeConnection();
			}
		}
		return bean;
	}

	/**
	 * 插入一个结点
	 */
	public boolean insert(String name,String rowNum,String url,String target,String parent){
		// Becomes true only if queuing, commit and endTransaction all finish without an
		// SQLException.
		boolean result = false;
		DataConfig myData = new DataConfig();
		//插入菜单结点
		try{
			myData.openConnection();
			myData.beginTransaction();
			String sql1 = "insert into s_left(name,rownum,url,target,parent)" +
						 "  values(?,?,?,?,?)";
			myData.addBatch(sql1, name, rowNum, url, target, parent);
			myData.commit();
			myData.endTransaction();
			result = true;
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		
		return result;
	}
	
	/**
	 * 修改左树结点内容
	 */
	public boolean update(String id,
			String name,
			String rowNum,
			String url,
			String target){
		boolean result = false;
		DataConfig myData = new DataConfig();
		
		try{
			myData.openConnection();
			String updateSql = "update s_left set name=?"+
							   ",rownum=?"+
							   ",url=?"+
							   ",target=?"+
							   " where id=? ";
			// result is set to true whether or not a row with this id existed, because the call's
			// return value is not checked.
			myData.executeUpdate(updateSql, name, rowNum, url, target, id);
			result = true;
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * 删除：左树表中所选结点及其所有子及其子孙
	 * return 是否删除成功
	 * 先删所选结点，再递归删除其子孙结点
	 */
	public boolean delete(String[] id){
		boolean result = false;
		DataConfig myData = new DataConfig();
		
		try{
			myData.openConnection();
			myData.beginTransaction();
			// For each id, the row's own delete is queued and then its descendants are removed.
			// With ids {"5"}, child 7 and grandchild 9: deleteChildren("5") calls
			// deleteChildren("7"), which deletes rows with parent 7 (row 9) and commits; the outer
			// call then deletes parent 5 (row 7) and commits; finally this loop's batch deletes
			// row 5. An empty array commits nothing and returns true.
			for(int i=0; i<id.length; i++){
				myData.addBatch("delete from s_left where id=?", id[i]);
				// The boolean returned by deleteChildren is ignored, so a failure lower in the
				// tree does not change this method's result.
				deleteChildren(id[i]);
			}
			myData.commit();
			myData.endTransaction();
			result = true;
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * 递归删除所有子结点数据,只删除左树表数据
	 * Description:删除左树时的子结点删除
	 */
	public boolean deleteChildren(String parentid){
		boolean result = false;
		DataConfig myData = new DataConfig();
		
		try{
			myData.openConnection();
			myData.beginTransaction();
			//在当前跟dataconfig联系的connection下新建一个resultset
			ResultSet rs = myData.executeQuery(
					"select * from s_left where parent=?", parentid);
			// The first next() only checks whether any child exists; beforeFirst then rewinds the
			// cursor so the loop below starts at the first child, which needs a scrollable
			// ResultSet.
			if(rs.next()){//有子结点
				//对每个子结点递归删除其子孙结点
				rs.beforeFirst();//游标移到位置-1，后面才能访问到第一个结点
				while(rs.next()){
					String id = rs.getString("id");
					// Recursion depth equals the depth of the subtree, and parent links must
					// contain no cycle, or the recursion never stops.
					deleteChildren(id);
				}
			}
			//以上的子孙结点删除后，删除本层的子结点
			myData.addBatch("delete from s_left where parent=?", parentid);
			myData.commit();
			myData.endTransaction();
			result = true;
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return result;
	}
	
	/**(用户)人员的左树
	 * 取得当前用户的左树结点名称-表-s_left_custom
	 */
	public List<UserLeftBean> getUserLeft(String id){
		List<UserLeftBean> beans = new ArrayList<UserLeftBean>();
		UserLeftBean bean = null;
		DataConfig myData = new DataConfig();
		try{
			myData.openConnection();			
			// Rows are selected by user_id; the entries carry only id, name, url and target.
			ResultSet rs = myData.executeQuery("select id,name,url,target from s_left_custom where user_id=?", id);
			while(rs.next()){
				bean = new UserLeftBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setUrl(rs.getString("url"));
				bean.setTarget(rs.getString("target"));
				beans.add(bean);
			}	
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return beans;
	}
}
