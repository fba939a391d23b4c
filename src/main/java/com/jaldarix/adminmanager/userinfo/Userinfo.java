/*
 * Reads and writes user accounts and their related department and role lookups. Each method opens
 * its own DataConfig or PageDataConfig connection, runs its SQL, copies rows into bean objects and
 * closes the connection in a finally block, so no connection is shared between calls. The one
 * piece of shared state is totalSize, which the two paged listing methods set after their query;
 * callers read it after calling select or selectdelete on the same instance. A SQLException is
 * printed and not rethrown, so the caller gets back the starting value instead: an empty list or
 * bean, false, or a default string.
 */
package com.jaldarix.adminmanager.userinfo;

import com.jaldarix.adminmanager.userinfo.actionbean.DepartmentnameActionBean;
import com.jaldarix.adminmanager.userinfo.actionbean.RolenameActionBean;
import com.jaldarix.adminmanager.userinfo.actionbean.UserinfoSelectActionBean;
import com.jaldarix.adminmanager.userinfo.actionbean.UserinfoUpdateActionBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.genius.data.DataConfig;
import org.genius.data.PageDataConfig;

public class Userinfo implements IUserinfo {
	/**
	 * Row count of the last paged query, taken from PageDataConfig after the rows are read; it
	 * keeps its old value when that query throws, and each select or selectdelete call on the
	 * instance overwrites it.
	 */
	public int totalSize;
	/**
	 * Returns one page of 20 users joined to their department and role names, optionally limited
	 * to one department, filtered by a LIKE search and sorted. Only the search value and
	 * department id are bound as parameters; the column names are put into the SQL text, which is
	 * why both are checked against the columns list first.
	 */
	public ArrayList select(int pageNo, String orderField, String orderType, String searchField, String searchValue, String departmentId) {
		List columns=Arrays.asList(new String[]{"id","name","username","department_name","role_name","sign"});	//本列表查询的列，查询字段和排序字段只能是其中之一
		// A name not in the list becomes null and turns that feature off; for example searchField
		// "password" gives an unfiltered page.
		if(!columns.contains(searchField)) searchField=null;
		if(!columns.contains(orderField)) orderField=null;
		PageDataConfig myData = new PageDataConfig(20, pageNo);
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql;
			// Parameters must follow the order of the '?' marks: the department id comes from the
			// inner query, and the search pattern is added later for the outer wrapper.
			ArrayList params=new ArrayList();	//查询参数：部门编号、查询内容
			if (departmentId != null && departmentId.length() > 0) {
				sql = "select a.id id,a.name name,a.username username,b.name department_name,c.name role_name,a.sign from s_userinfo a,s_department b,s_role c where a.department_id=b.id and a.role_id=c.id and b.id=?";
				params.add(departmentId);
			} else {
				sql = "select a.id id,a.name name,a.username username,b.name department_name,c.name role_name,a.sign from s_userinfo a,s_department b,s_role c where a.department_id=b.id and a.role_id=c.id";
			}
			ResultSet rs = null;
			// On SQL Server the sort and paging are passed to executeQueryForSqlServer with "id"
			// as the key column; on other databases the sort is written into the SQL as an order
			// by.
			if (DataConfig.databaseType.equals("MicrosoftSqlServer")) {
				if (searchField != null && searchValue != null
						&& !searchField.equals("null")
						&& !searchValue.equals("null")) {
					// The join is wrapped in a derived table so searchField can use alias names
					// such as department_name, which are not columns of any base table.
					sql = "select * from(" + sql + ") my_table where "
							+ searchField + " like ?";
					// Contains-match: searchValue "li" becomes "%li%" and matches any value
					// holding "li".
					params.add("%" + searchValue + "%");
				}
				// The SQL Server path always sorts by some column, id when none is given; the
				// literal text "null" counts as missing, as in the search check above.
				if (orderField == null || orderField.equals("null")) {
					orderField = "id";
				}
				boolean isDesc = false;
				// Only "true" sorts descending; "false", null, "null" or any other text sorts
				// ascending.
				if (orderType != null && !orderType.equals("null")) {
					if (orderType.equals("true")) {
						isDesc = true;
					} else if (orderType.equals("false")) {
						isDesc = false;
					} else {
						isDesc = false;
					}
				} else {
					isDesc = false;
				}
				rs = myData.executeQueryForSqlServer(sql, "id", orderField, isDesc, params.toArray());
			} else {
				if (searchField != null && searchValue != null
						&& !searchField.equals("null")
						&& !searchValue.equals("null")) {
					sql="select a.* from("+sql+")a where "+ searchField + " like ?";
					params.add("%" + searchValue + "%");
				}
				// With no valid orderField no order by is added, and row order is left to the
				// database.
				if (orderField != null && !orderField.equals("null")) {
					sql="select a.* from("+sql+")a order by " + orderField;
					// On this path an unrecognised orderType such as "yes" gives desc, while the
					// SQL Server path above gives ascending for the same input.
					if (orderType != null && !orderType.equals("null")) {
						if (orderType.equals("true")) {
							sql += " desc";
						} else if (orderType.equals("false")) {
							sql += " asc";
						} else {
							sql += " desc";
						}
					} else {
						sql += " asc";
					}
				}
				rs = myData.executeQuery(sql, params.toArray());
			}
			while (rs.next()) {
				UserinfoSelectActionBean userinfoBean = new UserinfoSelectActionBean();
                userinfoBean.setId(rs.getString("id"));
                userinfoBean.setUsername(rs.getString("username"));
				userinfoBean.setName(rs.getString("name"));
				userinfoBean.setDepartmentname(rs.getString("department_name"));
				userinfoBean.setRolename(rs.getString("role_name"));
				userinfoBean.setSign(rs.getString("sign"));
				myList.add(userinfoBean);
				userinfoBean = null;
			}
			// Read after the rows so it reflects this query; skipped when an exception is thrown
			// earlier.
			totalSize = myData.getTotalSize();
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}
	
	
	/**
	 * Lists users whose department_id is '-1' or whose sign is 0, leaving out the user named
	 * admin, with the role name taken from a correlated subquery. department_name is absent from
	 * the allowed columns because this query does not select it.
	 */
	public ArrayList selectdelete(int pageNo, String orderField,
			String orderType, String searchField, String searchValue,
			String departmentId) {
		List columns=Arrays.asList(new String[]{"id","name","username","role_name","sign"});	//本列表查询的列，查询字段和排序字段只能是其中之一
		if(!columns.contains(searchField)) searchField=null;
		if(!columns.contains(orderField)) orderField=null;
		PageDataConfig myData = new PageDataConfig(20, pageNo);
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select id,name,username,(select name from s_role where id=role_id)role_name,[sign] from s_userinfo where (department_id='-1' or [sign]=0) and username<>'admin'";
			// The base query has no placeholders, so a search replaces this empty array with a
			// single pattern instead of appending to it.
			Object[] params={};
			ResultSet rs = null;
			if (DataConfig.databaseType.equals("MicrosoftSqlServer")) {
				if (searchField != null && searchValue != null
						&& !searchField.equals("null")
						&& !searchValue.equals("null")) {
					sql = "select * from(" + sql + ") my_table where "
							+ searchField + " like ?";
					params=new Object[]{"%"+searchValue+"%"};
				}
				if (orderField == null || orderField.equals("null")) {
					orderField = "id";
				}
				boolean isDesc = false;
				if (orderType != null && !orderType.equals("null")) {
					if (orderType.equals("true")) {
						isDesc = true;
					} else if (orderType.equals("false")) {
						isDesc = false;
					} else {
						isDesc = false;
					}
				} else {
					isDesc = false;
				}
				rs = myData.executeQueryForSqlServer(sql, "id", orderField,
						isDesc, params);
			} else {
				if (searchField != null && searchValue != null
						&& !searchField.equals("null")
						&& !searchValue.equals("null")) {
					// Same wrapping steps as in select, but the derived tables carry no alias.
					sql = "select * from(" + sql + ") where "
							+ searchField + " like ?";
					params=new Object[]{"%"+searchValue+"%"};
				}
				if (orderField != null && !orderField.equals("null")) {
					sql = "select * from(" + sql + ") order by "
							+ orderField;
					if (orderType != null && !orderType.equals("null")) {
						if (orderType.equals("true")) {
							sql += " desc";
						} else if (orderType.equals("false")) {
							sql += " asc";
						} else {
							sql += " desc";
						}
					} else {
						sql += " asc";
					}
				}
				rs = myData.executeQuery(sql, params);
			}
			// These beans get no department name, since the query does not return one.
			while (rs.next()) {
				UserinfoSelectActionBean userinfoBean = new UserinfoSelectActionBean();
                userinfoBean.setId(rs.getString("id"));
                userinfoBean.setUsername(rs.getString("username"));
				userinfoBean.setName(rs.getString("name"));
				userinfoBean.setRolename(rs.getString("role_name"));
				userinfoBean.setSign(rs.getString("sign"));
				myList.add(userinfoBean);
				userinfoBean = null;
			}
			totalSize = myData.getTotalSize();
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}

	/**
	 * Adds one user in a transaction and returns true only when the batch, commit and
	 * endTransaction all finish without a SQLException. The departmentname and rolename arguments
	 * are written straight into department_id and role_id, so callers must pass ids.
	 */
	public boolean insert(String username, String password, String name, String departmentname, String rolename) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			// getNextId uses its own connection, so the id is generated outside this transaction.
			String id = getNextId(departmentname);
			String sql1 = "insert into s_userinfo(id,username,password,name,department_id,role_id) values(?,?,?,?,?,?)";	
			myData.addBatch(sql1, id, username, password, name, departmentname, rolename);
			myData.commit();
			myData.endTransaction();
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}

	/**
	 * Asks the stored procedure nextval_user for a new user id, passing the department id as input
	 * 1 and reading a VARCHAR output 2; returns "" when the call throws.
	 */
	public String getNextId(String departmentId) {
		String id = "";
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();

			String sql = "{call nextval_user (?,?)}";
	      java.sql.CallableStatement cs = myData.getConnection().prepareCall(sql);
	      cs.setString(1,departmentId);
	      cs.registerOutParameter(2, java.sql.Types.VARCHAR);
		  cs.execute();
          id = cs.getString(2);
			
			
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return id;
	}

	/**
	 * All rows of s_department as id and name beans, in whatever order the database returns them.
	 */
	public ArrayList departmentnameSelect() {
		DataConfig myData = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select * from s_department";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				DepartmentnameActionBean departmentnameBean = new DepartmentnameActionBean();
				departmentnameBean.setId(rs.getString("id"));
				departmentnameBean.setName(rs.getString("name"));
				myList.add(departmentnameBean);
				departmentnameBean = null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}
	
	/**
	 * All rows of s_role as id and name beans, unordered.
	 */
	public ArrayList rolenameSelect() {
		DataConfig myData = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select * from s_role";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				RolenameActionBean rolenameBean = new RolenameActionBean();
				rolenameBean.setId(rs.getString("id"));
				rolenameBean.setName(rs.getString("name"));
				myList.add(rolenameBean);
				rolenameBean = null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}
	
	/**
	 * Loads one user for editing, joined to the department name. The inner join means a user whose
	 * department has no s_department row yields an empty bean. The role id is stored through
	 * setRolename, and if several rows come back the last one wins.
	 */
	public UserinfoUpdateActionBean select(String id) {
		UserinfoUpdateActionBean userinfoBean = new UserinfoUpdateActionBean();
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select a.id id,a.name name,a.username username,a.password password,a.role_id role_id,a.department_id department_id,b.name department_name "
							+ " from s_userinfo a,s_department b where a.department_id=b.id and a.id=?";
			ResultSet rs = myData.executeQuery(sql, id);
			while (rs.next()) {
				userinfoBean.setId(rs.getString("id"));
				userinfoBean.setName(rs.getString("name"));
				userinfoBean.setUsername(rs.getString("username"));
				userinfoBean.setPassword(rs.getString("password"));
				userinfoBean.setDepartmentid(rs.getString("department_id"));
				userinfoBean.setDepartmentname(rs.getString("department_name"));
				userinfoBean.setRolename(rs.getString("role_id"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return userinfoBean;
	}

	/**
	 * Overwrites the five fields of one user; parameters follow the '?' order, with id last for
	 * the where clause. departmentname and rolename are written as ids.
	 */
	public boolean update(String id, String name, String username, String password, String departmentname, String rolename) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			String sql1 = "update s_userinfo set name=?,username=?,password=?,department_id=?,role_id=? where id=?";
			myData.addBatch(sql1, name, username, password, departmentname, rolename, id);
			myData.commit();
			myData.endTransaction();
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * Same query and mapping as departmentnameSelect.
	 */
	public ArrayList departmentnameSelectForUpdate() {
		DataConfig myData = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select * from s_department";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				DepartmentnameActionBean departmentnameBean = new DepartmentnameActionBean();
				departmentnameBean.setId(rs.getString("id"));
				departmentnameBean.setName(rs.getString("name"));
				myList.add(departmentnameBean);
				departmentnameBean = null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}
	
	/**
	 * Same query and mapping as rolenameSelect.
	 */
	public ArrayList rolenameSelectForUpdate() {
		DataConfig myData = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select * from s_role";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				RolenameActionBean rolenameBean = new RolenameActionBean();
				rolenameBean.setId(rs.getString("id"));
				rolenameBean.setName(rs.getString("name"));
				myList.add(rolenameBean);
				rolenameBean = null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}

	/**
	 * Deletes every given id in one transaction by queuing one batch entry per id and committing
	 * once. An empty array commits nothing and returns true, and a null array throws
	 * NullPointerException, which is not caught here.
	 */
	public boolean delete(String[] id) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			for (int i = 0; i < id.length; i++) {
				String sql = "delete from s_userinfo where id=?";
				myData.addBatch(sql, id[i]);
			}
			myData.commit();
			myData.endTransaction();
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}
	
	
	/**
	 * Every user whose role_id is not 0, ordered by id, as beans holding id, name, username and
	 * department id.
	 */
	public ArrayList tree() {
		DataConfig config = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			config.openConnection();
			String sql = "select * from s_userinfo where role_id<>0 order by id";
			ResultSet rs = config.executeQuery(sql);
			while (rs.next()) {
				UserinfoBean bean = new UserinfoBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setUsername(rs.getString("username"));
				bean.setDepartmentId(rs.getString("department_id"));
				myList.add(bean);
				bean = null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			config.closeConnection();
		}
		return myList;
	}

	/**
	 * Same as tree() but limited to the users of department did.
	 */
	public ArrayList tree(String did) {
		DataConfig config = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			config.openConnection();
			String sql = "select * from s_userinfo where role_id<>0 and department_Id=? order by id";
			ResultSet rs = config.executeQuery(sql, did);
			while (rs.next()) {
				UserinfoBean bean = new UserinfoBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setUsername(rs.getString("username"));
				bean.setDepartmentId(rs.getString("department_id"));
				myList.add(bean);
				bean = null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			config.closeConnection();
		}
		return myList;
	}
	
	
	/**
	 * Same query and mapping as tree(String).
	 */
	public ArrayList Aq_kjgbxctree(String did) {
		DataConfig config = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			config.openConnection();
			String sql = "select * from s_userinfo where role_id<>0 and department_Id=? order by id";
			ResultSet rs = config.executeQuery(sql, did);
			while (rs.next()) {
				UserinfoBean bean = new UserinfoBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setUsername(rs.getString("username"));
				bean.setDepartmentId(rs.getString("department_id"));
				myList.add(bean);
				bean = null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			config.closeConnection();
		}
		return myList;
	}
	

	/**
	 * Looks a user up by username and adds a css_name from s_userinfo_style through a correlated
	 * subquery, which is null when the user has no style row. The username field is not set on the
	 * bean, and an unknown username returns a bean with no fields set.
	 */
	public UserinfoBean getUserinfo(String username) {
		DataConfig config = new DataConfig();
		UserinfoBean bean = new UserinfoBean();
		try {
			config.openConnection();
			String sql = "select id,name,username,role_id,department_id,(select css_name from s_userinfo_style where user_id=a.id) as css_name"
					+ " from s_userinfo a where username=?";
			ResultSet rs = config.executeQuery(sql, username);
			while (rs.next()) {
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setRoleId(rs.getString("role_id"));
				bean.setDepartmentId(rs.getString("department_id"));
				bean.setStyle(rs.getString("css_name"));
			}
			rs.close();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			config.closeConnection();
		}
		return bean;
	}

	/**
	 * Changes a password only when oldPassword exactly matches the stored one (case-sensitive
	 * String.equals), returning false on a mismatch. The stored value is read first and the update
	 * is then run in its own transaction.
	 */
	public boolean updatePassword(String username, String oldPassword, String newPassword) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select * from s_userinfo where username=?";
			ResultSet rs = myData.executeQuery(sql, username);

			String password = new String();
			while (rs.next()) {
				password = rs.getString("password");
			}

			// The read and the write run on separate connections; the ResultSet from the first one
			// is not used after this point.
			myData.closeConnection();
			myData.openConnection();
			if (password.equals(oldPassword)) {
				myData.beginTransaction();
				String sql1 = "update s_userinfo set password=? where username=?";
				
				myData.addBatch(sql1, newPassword, username);
				myData.commit();
				myData.endTransaction();
				result = true;
			} else {
				result = false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * Maps user ids to names, with the result index matching userIds. Every user row, ordered by
	 * id, is compared with every requested id, so the cost is rows × ids. Ids that are not found
	 * stay null, and because of the break, a duplicated id fills only its first position. For
	 * example, userIds {"u2","u9"} against rows u1 and u2 gives {name of u2, null}.
	 */
	public String[] getNames(String[] userIds) {
		DataConfig myData = new DataConfig();
		int size = userIds.length;
		String[] names = new String[size];
		try {
			myData.openConnection();
			String sql = "select * from s_userinfo order by id ";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				for (int i = 0; i < size; i++) {
					if (rs.getString("id").equals(userIds[i])) {
						names[i] = rs.getString("name");
						break;
					}
				}
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return names;

	}
	
	/**
	 * True when no user has this username (the name is free). False when it is taken, and also
	 * when the query throws.
	 */
	public boolean checkUser(String userName) {
		DataConfig myData = new DataConfig();
		boolean result = false;
		try {
			myData.openConnection();
			String sql = "select * from s_userinfo where username=?";
			ResultSet rs = myData.executeQuery(sql, userName);
			if (rs.next()) {
				result = false;
			} else {
				result = true;
			}			
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * Same read-compare-update flow as updatePassword, against s_d_userinfo matched on its name
	 * column.
	 */
	public boolean updateDeveloperPassword(String username, String oldPassword, String newPassword) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select * from s_d_userinfo where name=?";
			ResultSet rs = myData.executeQuery(sql, username);

			String password = new String();
			while (rs.next()) {
				password = rs.getString("password");
			}

			myData.closeConnection();
			myData.openConnection();
			if (password.equals(oldPassword)) {
				myData.beginTransaction();
				String sql1 = "update s_d_userinfo set password=? where name=?";
				
				myData.addBatch(sql1, newPassword, username);
				myData.commit();
				myData.endTransaction();
				result = true;
			} else {
				result = false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}

	/**
	 * Returns a string flag for the user's department: "true" unless that department's sign is
	 * "0".
	 */
	public String Sfqy(String id)
	{
		
		String result = "true";
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select b.sign as department_sign from s_userinfo a,s_department b where a.id=? and b.id=a.department_id";
			ResultSet rs = myData.executeQuery(sql, id);
			rs.next();
			String d_sign=rs.getString("department_sign");
			// The constant-first equals leaves the result at "true" when sign is null.
			if("0".equals(d_sign))
			{
				result = "flase";
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}
	
	
	/**
	 * Writes the opposite state: an argument of "0" stores 1, and any other value stores 0; for
	 * example "1" stores 0. Only the int s is put into the SQL text, so it can only be 0 or 1, and
	 * a null argument throws NullPointerException.
	 */
	public boolean sign(String id,String sign) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			int s=0;
			if(sign.equals("0"))
			{
				s=1;
			}
			String sql1 = "update s_userinfo set sign="+ s + " where id=?";
			myData.addBatch(sql1, id);
			myData.commit();
			myData.endTransaction();
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}


	/**
	 * Runs the stored procedure pro_departmentDelete using syntax chosen by databaseTypeid: EXEC
	 * through the batch for 0 and 1, and the JDBC call escape through a CallableStatement for 2.
	 * Any other id runs nothing and returns false.
	 */
	public boolean DepartmentDelete(String department_id) {
		
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
		    
			String sql = "";
			if(DataConfig.databaseTypeid == 0){
				sql = "EXEC pro_departmentDelete @departmentId=?";
				myData.addBatch(sql, department_id);
				myData.commit();
				result = true;
			} else if(DataConfig.databaseTypeid == 1){
				
				sql = "EXEC pro_departmentDelete @departmentId=?";
				myData.addBatch(sql, department_id);
				myData.commit();
				result = true;
				
			} else if(DataConfig.databaseTypeid==2){
				
				sql = "{call pro_departmentDelete (?)}";
				java.sql.CallableStatement cs = myData.getConnection().prepareCall(sql);
			    cs.setString(1,department_id);
			    cs.execute();
			    
			    result = true;
			}
			
			
			myData.endTransaction();
			
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * Returns the sign column of a department, or "" when it is not found or the query throws;
	 * [sign] uses bracket quoting for the identifier.
	 */
	public String getDepSign(String depID) {
		String depSign = "";
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select [sign] from s_department where id=? ";
			ResultSet rs = myData.executeQuery(sql, depID);
			if (rs.next()) {
				depSign = rs.getString("sign");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return depSign;
	}
}
