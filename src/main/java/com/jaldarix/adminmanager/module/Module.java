/*
 * Reads and writes rows of s_module through DataConfig, with PageDataConfig used for the paged
 * listing. It covers a searchable, sortable list, insert returning the new id, single-row fetch,
 * update, delete that also removes linked s_dataanalysis entries, and tree listings. Each method
 * opens its own connection and closes it in finally. On SQLException each method prints the trace
 * and returns its default: null, false, an empty or partly filled list, or an unfilled bean.
 */
package com.jaldarix.adminmanager.module;

import com.jaldarix.adminmanager.dataanalysis.DataAnalysisExt;
import com.jaldarix.adminmanager.module.actionbean.ModuleDataAUpdateActionBean;
import com.jaldarix.adminmanager.module.actionbean.ModuleSelectActionBean;
import com.jaldarix.adminmanager.module.actionbean.ModuleUpdateActionBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.genius.data.DataConfig;
import org.genius.data.PageDataConfig;

/**
 * 页面适配器结构模块类
 */

public class Module implements IModule{
	/**
	 * Written only by the paged select after its rows are read. Callers must read it after that
	 * call, and a failed query leaves the previous value.
	 */
	public int totalSize;

	/**
	 * 查询结构模块
	 * @param pageNo 显示的页数
	 * @param order 排序字段
	 * @param orderType 排序方式
	 * @param searchField 查询字段
	 * @param searchValue 查询值
	 * @return 结构模块列表
	 */

	public ArrayList select(int pageNo,String order,String orderType,
			String searchField,String searchValue){
		// searchField and order are pasted into the SQL text, so only these two column names are
		// allowed. Any other value becomes null, which drops the search or the sort. For example,
		// order="name" is kept and order="x" is dropped.
		List columns=Arrays.asList(new String[]{"id","name"});	//本列表查询的列，查询字段和排序字段只能是其中之一
		if(!columns.contains(searchField)) searchField=null;
		if(!columns.contains(order)) order=null;
		//创建页面显示的总项数
		int num=20;

		PageDataConfig myData=new PageDataConfig(num,pageNo);
		//创建数组列表对象
		ArrayList myList=new ArrayList();
		try{
			myData.openConnection();

			ResultSet rs;
			// The SQL Server branch hands sorting to executeQueryForSqlServer. Other databases get
			// the order clause built into the SQL text.
			if (DataConfig.databaseType.equals("MicrosoftSqlServer")) {

				String sql="select id,name from s_module";
				Object[] params={};

				if(searchField!=null&&searchValue!=null&&
				!searchField.equals("null")&&!searchValue.equals("null"))
				{
					// SQL Server needs an alias on the derived table, hence my_table. searchValue
					// is bound as a parameter wrapped in wildcards, so "ab" matches "%ab%".
					sql="select * from("
					+sql+") my_table where "+searchField+" like ?";
					params=new Object[]{"%"+searchValue+"%"};
				}

				// In this branch the sort column defaults to id. Only orderType "true" sorts
				// descending, and every other value, including unknown text, sorts ascending.
				if(order == null || order.equals("null"))
					order = "id";
				//设置默认的排序方式
				boolean isDesc=false;
				if(orderType!=null
				&&!orderType.equals("null"))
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

				// The key column "id", the sort column and the direction are passed separately
				// instead of as ORDER BY text.
				rs = myData.executeQueryForSqlServer(sql,"id",order,isDesc,params);

			} else {
				// The base query is already ordered by id. A search wraps it in a derived table
				// without an alias.
				String sql="select id,name from s_module order by id";
				Object[] params={};

				if(searchField!=null&&searchValue!=null&&
				!searchField.equals("null")&&!searchValue.equals("null"))
				{
					sql="select * from("
					+sql+") where "+searchField+" like ?";
					params=new Object[]{"%"+searchValue+"%"};
				}

				// The outer ORDER BY is added only when order survived the column check. Here
				// unknown orderType text such as "abc" gives " desc", while null or "null" gives "
				// asc". That differs from the SQL Server branch, where "abc" sorts ascending.
				if(order!=null
				&&!order.equals("null"))
				{
					sql="select * from("
					+sql+") order by "+order;
					//设置默认的排序方式
					String sIsDesc="";
					if(orderType!=null
					&&!orderType.equals("null"))
					{
						if(orderType.equals("true"))
						{
							sIsDesc=" desc";
						}
						else if(orderType.equals("false"))
						{
							sIsDesc=" asc";
						}
						else
						{
							sIsDesc=" desc";
						}
					}
					else
					{
						sIsDesc=" asc";
					}
					sql+=sIsDesc;
				}
			//执行查询语句
			rs=myData.executeQuery(sql,params);
			}

			// Only id and name are copied into each ModuleSelectActionBean.
			while(rs.next()){
				//创建结构模块类对象
				ModuleSelectActionBean moduleBean=new ModuleSelectActionBean();
				//为对象赋ID值
				moduleBean.setId(rs.getString("id"));
				//为对象赋名称值
				moduleBean.setName(rs.getString("name"));
				//将结构模块对象加入到数组列表中
				myList.add(moduleBean);
				moduleBean=null;
			}
			//取出总项数
			totalSize=myData.getTotalSize();
			rs.close();
		}catch(SQLException e){
			// Rows mapped before the failure stay in the returned list, and totalSize is not
			// updated.
			e.printStackTrace();
		}finally{
			//关闭数据库连接
			myData.closeConnection();
		}
		return myList;

	}

	/**
	 * 添加结构模块
	 * @param name 名称
	 * @param link 连接地址
	 * @param portal 首页地址
	 * @param is_open 是否开放
	 * @return 模块id
	 */

	public String insert(String name,String link,String portal,String is_open){
		//结构模块id
		String result=null;
		// parent_id is always stored as '0'. The new id is found afterwards as max(id) among rows
		// matching all four inserted values. result stays null if that lookup finds no row or
		// anything throws.
		DataConfig myData=new DataConfig();

		try{
			myData.openConnection();
			//创建插入语句
			String sql="insert into s_module "
				+"(name,parent_id,portal_link,portal,is_open) "
				+"values(?,'0',?,?,?)";
			//执行插入语句
			myData.executeUpdate(sql,name,link,portal,is_open);

			//执行查询语句取出当前添加的模块id
			ResultSet rs=myData.executeQuery("select max(id) id from "
				+" s_module where name=? and portal_link=? and portal=? and is_open=?",name,link,portal,is_open);
			if(rs.next()){
				result=rs.getString("id");
			}
			rs.close();
		}

		catch(SQLException e){
			e.printStackTrace();
		}
		finally{
			//关闭数据库连接
			myData.closeConnection();
		}

		return result;
	}

	/**
	 * 查询指定的结构模块
	 * @param id 结构模块的id
	 * @return 返回指定的结构模块的信息
	 */
	public ModuleUpdateActionBean select(String id){
		// A bean is returned even when no row matches, with its fields unset. If several rows
		// match, the last one wins.
		ModuleUpdateActionBean moduleBean=new ModuleUpdateActionBean();
		DataConfig myData=new DataConfig();



		try{
			//打开连接
			myData.openConnection();
			String sql="select id,name,portal_link,portal,is_open from s_module where id=?";
			ResultSet rs=myData.executeQuery(sql,id);
			while(rs.next())
			{
				//为结构模块对象赋id值
				moduleBean.setId(rs.getString("id"));
				//为结构模块对象赋名称值
				moduleBean.setName(rs.getString("name"));
				//为结构模块对象赋链接值
				moduleBean.setLink(rs.getString("portal_link"));
				//判断结构模块首页地址是否为空，为了防止移除JSP中取出的值为null
				if(rs.getString("portal")==null)
				{
					moduleBean.setPortal("");
				}
				else
				{
					//为结构模块对象赋首页地址值
					moduleBean.setPortal(rs.getString("portal"));
				}
				// A null is_open, or the literal text "null", is stored as "", just as a null
				// portal is.
				if(rs.getString("is_open")==null||rs.getString("is_open").equals("null"))
				{
					moduleBean.setIs_open("");
				}
				else
				{
					moduleBean.setIs_open(rs.getString("is_open"));
				}

			}


		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return moduleBean;
	}

	/**
	 * 更新结构模块
	 * @param id 结构模块id
	 * @param name 名称
	 * @param link 连接地址
	 * @param portal 首页地址
	 * @param is_open 是否开放
	 * @return 更新是否成功
	 */

	public boolean update(String id,String name,String link,String portal,String is_open){
		//更新是否成功
		boolean result=false;
		// The result is true whenever executeUpdate does not throw, even if no row has that id.
		DataConfig myData=new DataConfig();

		try{
			//打开连接
			myData.openConnection();
			//创建update语句
			String sql="update s_module set is_open=?,name=?"
			+",portal_link=?,portal=? where id=?";

			//执行update语句
			myData.executeUpdate(sql,is_open,name,link,portal,id);

			//更新成功
			result=true;
		}catch(SQLException e){
			e.printStackTrace();
		}
		finally{
			//关闭连接
			myData.closeConnection();
		}

		return result;
	}

	/**
	 * 删除结构模块
	 * @param id 结构模块id
	 * @return 删除是否成功
	 */

	public boolean delete(String[] id){
		boolean result=false;
		// Inside one transaction, a delete is queued for each id. The linked analysis row is
		// looked up by modelname "def." plus the module id, so id 7 looks up "def.7". Only the
		// first match per module is collected.
		DataConfig myData=new DataConfig();

		try{

			myData.openConnection();
			//开始数据库事务处理
			myData.beginTransaction();
			ResultSet rs = null;
			ArrayList<String> dataAList = new ArrayList<String>();
			for(int i=0;i<id.length;i++){
				//添加删除结构模块语句到批处理中

				myData.addBatch("delete from s_module where id=?",id[i]);

				//查询对应的数据适配器id
				String sql = "select id from s_dataanalysis where modelname=?";
				rs = myData.executeQuery(sql,"def."+id[i]);
				if(rs.next())

					dataAList.add(rs.getString(1));
				rs.close();
		    }

			//删除对应的数据适配器
			DataAnalysisExt dataA = new DataAnalysisExt();
			String[] dataAIds = new String[dataAList.size()];
			dataAList.toArray(dataAIds);
			// Called even when no analysis ids were found, in which case it gets an empty array.
			// This happens before commit, so a SQLException here skips both commit and
			// endTransaction.
			dataA.delete(dataAIds);

			//提交数据库操作
			myData.commit();
			//结束数据库处理
			myData.endTransaction();
			//删除成功
			result=true;
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			//关闭连接
			myData.closeConnection();
		}

		return result;
	}

	/**
	 * 取得指定的结构模块
	 * @param id 结构模块id
	 * @return 结构模块信息
	 */
	public ModuleBean getModule(String id){
		// Fills only id, name and parentId. The last matching row wins, and an unmatched id
		// returns an empty bean.
		ModuleBean bean=new ModuleBean();
		DataConfig myData=new DataConfig();
		try{
			myData.openConnection();

			String sql="select * from s_module where id=?";
			ResultSet rs=myData.executeQuery(sql,id);
			while(rs.next()){
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setParentId(rs.getString("parent_id"));
			}


		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return bean;
	}



	/**
	 * 取得所有结构模块
	 * @return 结构模块列表
	 */
	public ArrayList tree(){
		DataConfig myData=new DataConfig();
		ArrayList myList=new ArrayList();
		try{
			myData.openConnection();
			// Returns every module ordered by id, filling only id and name.
			String sql="select * from s_module order by id ";
			ResultSet rs=myData.executeQuery(sql);
			while(rs.next()){
				ModuleBean bean=new ModuleBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				myList.add(bean);
				bean=null;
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
	 * 取得指定上级模块下的结构模块
	 * @param mid 上级模块id
	 * @return 结构模块列表
	 */
	public ArrayList tree(String mid){
		DataConfig myData=new DataConfig();
		ArrayList myList=new ArrayList();
		try{
			myData.openConnection();
			// Returns the direct children of parent mid. The bean's portal field receives the
			// portal_link column, not the portal column.
			String sql="select id,name,portal_link from s_module where parent_Id=? order by id ";
			ResultSet rs=myData.executeQuery(sql,mid);
			while(rs.next()){
				ModuleBean bean=new ModuleBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setPortal(rs.getString("portal_link"));
				myList.add(bean);
				bean=null;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return myList;
	}

	/**
	 * 取数据分析适配器
	 * @param id 模型名称
	 * @return 数据分析适配器信息
	 */
	public ModuleDataAUpdateActionBean getModuleDataA(String id){
		DataConfig myData=new DataConfig();
		ModuleDataAUpdateActionBean actionBean=new ModuleDataAUpdateActionBean();
		try{
			myData.openConnection();
			// The id argument is compared with modelname, not with the id column. delete above
			// builds that value as "def." plus the module id.
			String sql="select id,name,modelname,showtype,field,rows_r from s_dataanalysis where modelname=?";
			ResultSet rs=myData.executeQuery(sql,id);
			while(rs.next()){
				actionBean.setId(rs.getString("id"));
				actionBean.setName(rs.getString("name"));
				actionBean.setModelName(rs.getString("modelname"));
				actionBean.setShowtype(rs.getString("showtype"));
				actionBean.setFields(rs.getString("field"));
				actionBean.setRow(rs.getString("rows_r"));
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return actionBean;
	}
}
