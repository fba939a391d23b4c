/*
 * Reads and writes role-to-operation permission rows in s_role_operate, and lists roles,
 * operations, datatypes and modules for a permission screen. Each database method opens its own
 * connection and closes it in finally. Multi-row writes are queued with addBatch inside
 * beginTransaction and sent on commit. modulePowerOpt applies a list of role/operation/datatype
 * triples by calling the key-based helpers, each of which commits on its own. The paged select
 * also stores a row total in the public totalSize field.
 */
package com.jaldarix.adminmanager.power_new;

import com.jaldarix.adminmanager.power_new.actionbean.DatatypeActionBean;
import com.jaldarix.adminmanager.power_new.actionbean.OperatenameActionBean;
import com.jaldarix.adminmanager.power_new.actionbean.PowerSelectActionBean;
import com.jaldarix.adminmanager.power_new.actionbean.PowerUpdateActionBean;
import com.jaldarix.adminmanager.power_new.actionbean.RolenameActionBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import org.genius.data.DataConfig;
import org.genius.data.PageDataConfig;

public class Power_new implements IPower_new {
	/**
	 * Written only by the paged select, after its rows are read. It keeps the value from the last
	 * successful call and is not reset when a query fails.
	 */
	public int totalSize;

	// Columns offered by the module listing that may be searched or ordered by.
	private static boolean isSelectColumn(String field) {
		// Matches case-insensitively, so "NAME" passes, and null fails because
		// equalsIgnoreCase(null) is false. Callers paste the field name into SQL text, so only
		// names that pass here reach a query.
		return "id".equalsIgnoreCase(field) || "name".equalsIgnoreCase(field)
				|| "moduletype".equalsIgnoreCase(field);
	}

	public ArrayList<?> select(int pageNo, String orderField, String orderType, String searchField, String searchValue,
			String roleId) {
		// Pages of 20 rows, positioned by pageNo.
		PageDataConfig myData = new PageDataConfig(20, pageNo);
		ArrayList<PowerSelectActionBean> myList = new ArrayList<PowerSelectActionBean>();
		try {
			myData.openConnection();
			// Joins both module tables into one list and tags each row with a fixed label in
			// moduletype that tells the source table. UNION also drops rows that are identical
			// across the two tables.
			String sql = "select id,name,'普通模块' moduletype from s_module where is_open is null or is_open=0 Union select id,name,'连接模块' moduletype from s_module2 where is_open is null or is_open=0";
			Object[] params = {};
			ResultSet rs;
			// On SQL Server the helper is given the key column "id", the order column and the
			// direction, and applies the paging itself. The other branch appends its own ORDER BY.
			if (DataConfig.databaseType.equals("MicrosoftSqlServer")) {
				// The literal text "null" counts as absent, the same as a Java null. The search
				// value is bound as a parameter wrapped in % for a substring LIKE match.
				if (searchField != null && searchValue != null && !searchField.equals("null")
						&& !searchValue.equals("null") && isSelectColumn(searchField)) {
					// SQL Server requires a derived table to have an alias, hence my_table.
					sql = "select * from(" + sql + ") my_table where " + searchField + " like ?";
					params = new Object[] { "%" + searchValue + "%" };
				}
				// Falls back to id, so this branch always orders.
				if (orderField == null || orderField.equals("null") || !isSelectColumn(orderField)) {
					orderField = "id";
				}
				boolean isDesc = false;
				// Only "true" gives descending. Any other value, missing or not, gives ascending.
				if (orderType != null && !orderType.equals("null")) {
					if (orderType.equals("true")) {
						isDesc = true;
					} else if (orderType.equals("false")) {
						isDesc = false;
					} else {
						isDesc = false;
					}
				}
				rs = myData.executeQueryForSqlServer(sql, "id", orderField, isDesc, params);
			} else {
				if (searchField != null && searchValue != null && !searchField.equals("null")
						&& !searchValue.equals("null") && isSelectColumn(searchField)) {
					sql = "select * from(" + sql + ") where " + searchField + " like ?";
					params = new Object[] { "%" + searchValue + "%" };
				}
				// Without a valid order field no ORDER BY is added. "true" gives desc, "false" or
				// a missing type gives asc, and any other text gives desc. For example, "yes"
				// sorts descending here but ascending in the SQL Server branch.
				if (orderField != null && !orderField.equals("null") && isSelectColumn(orderField)) {
					sql = "select * from(" + sql + ") order by " + orderField;
					if (orderType != null && !orderType.equals("null")) {
						if (orderType.equals("true")) {
							sql = sql + " desc";
						} else if (orderType.equals("false")) {
							sql = sql + " asc";
						} else {
							sql = sql + " desc";
						}
					} else {
						sql = sql + " asc";
					}
				}
				rs = myData.executeQuery(sql, params);
			}
			while (rs.next()) {
				PowerSelectActionBean powerBean = new PowerSelectActionBean();
				powerBean.setId(rs.getString("id"));
				powerBean.setName(rs.getString("name"));
				powerBean.setDatatype(rs.getString("moduletype"));
				myList.add(powerBean);
				powerBean = null;
			}
			// Read after the rows have been consumed.
			totalSize = myData.getTotalSize();
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			myData.closeConnection();
		}
		return myList;
	}

	/**
	 * Reconciles one role's permissions. operateids is the full candidate list, and operatename
	 * holds the comma-separated ids that are checked. With operateids "1,2,3" and operatename "2",
	 * operation 2 is inserted or updated with datatype, sid and sqlcontent, and 1 and 3 are
	 * deleted for role_id = rolename.
	 */
	public boolean insert(String operateids, String rolename, String operatename, String datatype, String sid,
			String sqlcontent) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			// String.split on an empty string yields one empty element, so "" still makes one pass
			// through the loop.
			String[] operateid_arr = operateids.split(",");
			String[] operateid2_arr = operatename.split(",");
			for (String operateid : operateid_arr) {
				boolean found = false;
				for (String id : operateid2_arr) {
					if (operateid.equals(id)) {
						found = true;
						break;
					}
				}
				if (found) {
					String sql1 = "select id from s_role_operate where role_id=? and operate_id=?";
					// This lookup runs at once, but the writes wait in the batch. A duplicate id
					// in operateids therefore finds no row twice and queues two inserts.
					ResultSet rs = myData.executeQuery(sql1, rolename, operateid);
					String sql2 = "";
					Object[] params;
					if (rs.next()) {
						String id = rs.getString(1);
						sql2 = "update s_role_operate set datatype_type=?,s_id_array=?,sql_content=? where id=?";
						params = new Object[] { datatype, sid, sqlcontent, id };
					} else {
						sql2 = "insert into s_role_operate(role_id,operate_id,datatype_type,s_id_array,sql_content) "
								+ "values(?,?,?,?,?)";
						params = new Object[] { rolename, operateid, datatype, sid, sqlcontent };
					}
					myData.addBatch(sql2, params);
					rs.close();
				} else {
					String sql = "delete from s_role_operate where role_id=? and operate_id=?";
					myData.addBatch(sql, rolename, operateid);
				}
			}
			// On a SQLException the method skips commit and returns false.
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
	 * On a query error it logs and returns the roles read so far, which may be an empty list.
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

	public ArrayList operatenameSelect() {
		DataConfig myData = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select * from s_operate";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				OperatenameActionBean operatenameBean = new OperatenameActionBean();
				operatenameBean.setId(rs.getString("id"));
				operatenameBean.setName(rs.getString("name"));
				myList.add(operatenameBean);
				operatenameBean = null;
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
	 * Maps s_datatype rows to type/remark beans and returns an empty or partial list on error.
	 */
	public ArrayList datatypeSelect() {
		DataConfig myData = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select * from s_datatype";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				DatatypeActionBean datatypeBean = new DatatypeActionBean();
				datatypeBean.setType(rs.getString("type"));
				datatypeBean.setRemark(rs.getString("remark"));
				myList.add(datatypeBean);
				datatypeBean = null;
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
	 * Loads one permission row by id together with its operation name from s_operate. If no row
	 * matches, the returned bean has its fields unset. If several match, the last row read wins.
	 */
	public PowerUpdateActionBean select(String id) {
		PowerUpdateActionBean powerBean = new PowerUpdateActionBean();
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select a.id id,a.operate_id operate_id,b.name operate_name,a.role_id role_id,"
					+ "a.datatype_type datatype_type,a.s_id_array s_id_array,a.sql_content sql_content,"
					+ "a.s_id_type s_id_type from s_role_operate a,s_operate b where "
					+ " a.operate_id=b.id and a.id=? order by id desc";
			ResultSet rs = myData.executeQuery(sql, id);
			while (rs.next()) {
				powerBean.setId(rs.getString("id"));
				powerBean.setRoleId(rs.getString("role_id"));
				powerBean.setOperateId(rs.getString("operate_id"));
				powerBean.setOperateName(rs.getString("operate_name"));
				powerBean.setDatatypeType(rs.getString("datatype_type"));
				powerBean.setSid(rs.getString("s_id_array"));
				powerBean.setSqlcontent(rs.getString("sql_content"));
				// A missing s_id_type is reported as "0".
				powerBean.setSidtype(rs.getString("s_id_type") == null ? "0" : rs.getString("s_id_type"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			myData.closeConnection();
		}
		return powerBean;
	}

	/**
	 * Overwrites every editable column of the row with the given id. It returns true even when no
	 * row matches, because the update count is ignored.
	 */
	public boolean update(String id, String roleId, String sidtype, String operateId, String datatypeType, String sid,
			String sqlcontent) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String updateSql = "update s_role_operate set role_id=?,operate_id=?,"
					+ "datatype_type=?, s_id_array=?, sql_content=?,s_id_type=? where id=?";
			myData.executeUpdate(updateSql, roleId, operateId, datatypeType, sid, sqlcontent, sidtype, id);
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}

	/**
	 * Deletes every id in one transaction. An empty array commits nothing and returns true.
	 */
	public boolean delete(String[] id) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			for (int i = 0; i < id.length; i++) {
				String deletePowerSql = "delete from s_role_operate where id=?";
				myData.addBatch(deletePowerSql, id[i]);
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
	 * Reports whether any permission row exists for the role/operation pair.
	 */
	public boolean selectByKey(int sr, int so) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select * from s_role_operate where role_id=? and operate_id=?";
			ResultSet rs = myData.executeQuery(sql, sr, so);
			if (rs.next()) {
				result = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}

	/**
	 * Like selectByKey, but the datatype_type must match as well.
	 */
	public boolean selectByROD(int sr, int so, int sd) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select * from s_role_operate where role_id=? and operate_id=?"
					+ " and datatype_type=?";
			ResultSet rs = myData.executeQuery(sql, sr, so, sd);
			if (rs.next()) {
				result = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}

	/**
	 * Removes every row for the pair in its own transaction.
	 */
	public boolean delByKey(int sr, int so) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			String sql = "delete from s_role_operate where role_id=? and operate_id=?";
			myData.addBatch(sql, sr, so);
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
	 * Changes only datatype_type for the pair. It returns true whether or not a row matched.
	 */
	public boolean updateByKey(int sr, int so, int sd) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "update s_role_operate set datatype_type=? where role_id=? and operate_id=?";
			myData.executeUpdate(sql, sd, sr, so);
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}

	/**
	 * Creates the row with empty s_id_array and sql_content and with s_id_type 0.
	 */
	public boolean insertByKey(int sr, int so, int sd) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			String sql = "insert into s_role_operate(role_id,operate_id,datatype_type,s_id_array,sql_content,s_id_type) "
					+ "values(?,?,?,'','',0)";
			myData.addBatch(sql, sr, so, sd);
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
	 * Each element is a String[] of {role_id, operate_id, datatype}, the shape selectByModule
	 * returns. With {"3","7","-1"}, an existing pair is deleted. With {"3","7","2"}, a missing
	 * pair is inserted, a pair with another datatype is updated to 2, and an equal pair is left as
	 * it is. Each helper commits separately, so earlier elements stay applied when a later one
	 * fails. result turns false if any helper fails.
	 */
	public boolean modulePowerOpt(ArrayList select) {
		boolean result = true;
		for (Iterator sit = select.iterator(); sit.hasNext();) {
			String[] rod = (String[]) sit.next();
			// Integer.parseInt throws NumberFormatException on non-numeric text, and that
			// exception escapes this method.
			int sr = Integer.parseInt(rod[0]);
			int so = Integer.parseInt(rod[1]);
			int sd = Integer.parseInt(rod[2]);
			if (sd == -1) {
				if (selectByKey(sr, so)) {
					result &= delByKey(sr, so);
				}
			} else {
				if (selectByKey(sr, so)) {
					if (!selectByROD(sr, so, sd)) {
						result &= updateByKey(sr, so, sd);
					}
				} else {
					result &= insertByKey(sr, so, sd);
				}
			}
		}
		return result;
	}

	/**
	 * Returns {role_id, operate_id, datatype_type} triples for every permission on operations of
	 * the given module. It rethrows query errors unchecked.
	 */
	public ArrayList selectByModule(String moduleid) {
		ArrayList myList = new ArrayList();
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select * from s_role_operate where operate_id in(select id from s_operate"
					+ " where module_id=?)";
			ResultSet rs = myData.executeQuery(sql, moduleid);
			while (rs.next()) {
				String[] select = new String[3];
				select[0] = rs.getString("role_id");
				select[1] = rs.getString("operate_id");
				select[2] = rs.getString("datatype_type");
				myList.add(select);
				select = null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			myData.closeConnection();
		}
		return myList;
	}

	/**
	 * Open modules sorted by name, with the name stored in modulename rather than name.
	 */
	public ArrayList<PowerSelectActionBean> getModuleTree() {
		ArrayList<PowerSelectActionBean> myList = new ArrayList<PowerSelectActionBean>();
		DataConfig myData = new DataConfig();

		try {
			myData.openConnection();

			ResultSet rs = myData.executeQuery("select * from s_module where is_open is null or is_open=0 order by name");

			while (rs.next()) {
				PowerSelectActionBean actionBean = new PowerSelectActionBean();
				actionBean.setId(rs.getString("id"));
				actionBean.setModulename(rs.getString("name"));
				myList.add(actionBean);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}

	/**
	 * Lists a module's operations, each marked "true" or "false" by whether roleid holds a
	 * permission row for it. Matched rows also carry that row's sql_content, datatype_type and
	 * s_id_array.
	 */
	public ArrayList<PowerSelectActionBean> getModule(String id, String roleid) {
		ArrayList<PowerSelectActionBean> myList = new ArrayList<PowerSelectActionBean>();
		DataConfig myData = new DataConfig();

		try {
			myData.openConnection();

			ResultSet rs = myData
					.executeQuery("select a.id,a.name,a.method_name,b.name modulename from s_operate a,s_module b where a.module_id=b.id and b.id=?",
							id);

			while (rs.next()) {
				PowerSelectActionBean actionBean = new PowerSelectActionBean();
				actionBean.setId(rs.getString("id"));
				actionBean.setName(rs.getString("name"));
				actionBean.setMethod_name(rs.getString("method_name"));
				actionBean.setModulename(rs.getString("modulename"));

				// Runs once per operation, so a module with n operations costs n+1 queries. Only
				// the first matching permission row is used.
				ResultSet rs2 = myData.executeQuery(
						"select sql_content,datatype_type,s_id_array from s_role_operate where role_id=?"
								+ " and operate_id=?", roleid, rs.getString("id"));

				if (rs2.next()) {
					actionBean.setType("true");
					actionBean.setSql(rs2.getString("sql_content"));
					actionBean.setDatatype(rs2.getString("datatype_type"));
					actionBean.setSid(rs2.getString("s_id_array"));
				} else {
					actionBean.setType("false");
				}

				rs2.close();

				myList.add(actionBean);
			}

			rs.close();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}

}
