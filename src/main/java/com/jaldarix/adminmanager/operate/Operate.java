/*
 * Reads and writes rows of the s_operate table through the DataConfig and PageDataConfig helpers,
 * joining s_module where a module name is needed. Each method opens its own connection and closes
 * it in finally, so calls share no connection. Every id that reaches SQL passes through numeric,
 * and every column name spliced into SQL passes through column, while other values go in as bound
 * parameters. The paged select also stores the row total in totalSize for the caller to read once
 * select has returned.
 */
package com.jaldarix.adminmanager.operate;

import com.jaldarix.adminmanager.operate.actionbean.ModuleidActionBean;
import com.jaldarix.adminmanager.operate.actionbean.OperateSelectActionBean;
import com.jaldarix.adminmanager.operate.actionbean.OperateUpdateActionBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.genius.data.DataConfig;
import org.genius.data.PageDataConfig;

public class Operate implements IOperate {

	/**
	 * Row total stored by the paged select after its query; until select runs it holds the
	 * previous value, and OperateSelectAction reads it right after select to build the page
	 * toolbar.
	 */
	public int totalSize;

	/**
	 * Only names in this list may be spliced into the paged query's where and order by clauses;
	 * they match the aliases the inner select gives its columns.
	 */
	private static final String[] COLUMNS = { "id", "name", "module_name", "class_name", "method_name" };

	/**
	 * Trims the value and requires an optionally signed whole number before it is bound as an id,
	 * e.g. " 42 " gives "42" while "4a" or null throws SQLException, which the write methods catch
	 * and turn into a false result.
	 */
	private static String numeric(String value) throws SQLException {
		if (value == null || !value.trim().matches("-?\\d+")) {
			throw new SQLException("Invalid numeric value: " + value);
		}
		return value.trim();
	}

	// the column of this list that value names, or null when it names none
	private static String column(String value) {
		// Compares ignoring case and outer spaces, so " NAME " returns "name"; the text "null"
		// matches nothing and also yields null.
		for (String c : COLUMNS) {
			if (value != null && c.equalsIgnoreCase(value.trim())) {
				return c;
			}
		}
		return null;
	}

	/**
	 * An unknown search field drops the search; an unknown order field makes the SQL Server branch
	 * sort by id, and the other branch adds no outer order by.
	 */
	public ArrayList select(int pageNo, String order, String ordertype, String searchfield, String searchvalue, String moduleid) {
		searchfield = column(searchfield); // search and order fields must be columns of this list
		order = column(order);

		// The 20 matches the value OperateSelectAction passes, together with totalSize, when it
		// builds the toolbar.
		PageDataConfig myData = new PageDataConfig(20, pageNo);
		ArrayList myList = new ArrayList();

		try {
			myData.openConnection();
			ResultSet rs;
			String sql = null;
			// Bound values in placeholder order: the module id first when one is given, then the
			// search pattern.
			ArrayList params = new ArrayList();
			if (moduleid != null && moduleid.length() > 0) {
				if (DataConfig.databaseType.equals("MicrosoftSqlServer")) {
					sql = "select a.id id,a.name name,b.name module_name,a.class_name class_name,a.method_name method_name from s_operate a,s_module b where a.module_id=b.id and b.id=?";
				} else {
					sql = "select a.id id,a.name name,b.name module_name,a.class_name class_name,a.method_name method_name from s_operate a,s_module b where a.module_id=b.id and b.id=?";
				}
				// A non-numeric module id throws here, and the catch below rethrows it as a
				// RuntimeException, unlike the other methods, which only print it.
				params.add(numeric(moduleid));
			} else {
				if (DataConfig.databaseType.equals("MicrosoftSqlServer")) {
					sql = "select a.id id,a.name name,b.name module_name,a.class_name class_name,a.method_name method_name from s_operate a,s_module b where a.module_id=b.id ";
				} else {
					sql = "select a.id id,a.name name,b.name module_name,a.class_name class_name,a.method_name method_name from s_operate a,s_module b where a.module_id=b.id order by id ";
				}
			}

			if (DataConfig.databaseType.equals("MicrosoftSqlServer")) {
				// The text "null" counts as absent because OperateSelectAction builds its links by
				// concatenating parameters that may be null.
				if (searchfield != null && searchvalue != null && !searchfield.equals("null") && !searchvalue.equals("null")) {
					// The derived table lets the search use the aliases, e.g. searchfield name and
					// value abc give "... my_table where name like ?" with "%abc%" bound.
					sql = "select * from(" + sql + ") my_table where " + searchfield + " like ?";
					params.add("%" + searchvalue + "%");
				}
				if (order == null || order.equals("null")) {
					order = "id";
				}
				boolean isDesc = false;
				// Here only "true" sorts descending; any other value or none sorts ascending.
				if (ordertype != null && !ordertype.equals("null")) {
					if (ordertype.equals("true")) {
						isDesc = true;
					} else if (ordertype.equals("false")) {
						isDesc = false;
					} else {
						isDesc = false;
					}
				} else {
					isDesc = false;
				}
				// On SQL Server the sort is handed to the helper as arguments, with id and the
				// chosen column, instead of being appended to the SQL.
				rs = myData.executeQueryForSqlServer(sql, "id", order, isDesc, params.toArray());
			} else {
				if (searchfield != null && searchvalue != null && !searchfield.equals("null") && !searchvalue.equals("null")) {
					sql = "select * from(" + sql + ") where " + searchfield + " like ?";
					params.add("%" + searchvalue + "%");
				}
				if (order != null && !order.equals("null")) {
					sql = "select * from(" + sql + ") order by " + order;
					// In this branch an ordertype other than "true" or "false" sorts descending,
					// and a missing one sorts ascending.
					if (ordertype != null && !ordertype.equals("null")) {
						if (ordertype.equals("true")) {
							sql += " desc";
						} else if (ordertype.equals("false")) {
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
				OperateSelectActionBean operateBean = new OperateSelectActionBean();
				operateBean.setId(rs.getString("id"));
				operateBean.setName(rs.getString("name"));
				operateBean.setModulename(rs.getString("module_name"));
				operateBean.setClassname(rs.getString("class_name"));
				operateBean.setMethodname(rs.getString("method_name"));
				myList.add(operateBean);
				operateBean = null;
			}

			// Stored on the instance so the caller can read the total after select returns.
			this.totalSize = myData.getTotalSize();
			rs.close();
			return myList;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			myData.closeConnection();
		}
	}

	public boolean insert(String name, String moduleid, String classname, String methodname) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			// The single insert runs in a transaction; if numeric rejects the module id, commit is
			// never reached and false is returned, with the connection still closed in finally.
			myData.beginTransaction();
			String sql1 = "insert into s_operate(name,module_id,class_name,method_name) values(?,?,?,?)";
			myData.addBatch(sql1, name, numeric(moduleid), classname, methodname);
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
	 * Lists every s_module row as an id and name bean; if reading fails partway, the rows already
	 * read are still returned.
	 */
	public ArrayList moduleidSelect() {
		DataConfig myData = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select * from s_module";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				ModuleidActionBean moduleidBean = new ModuleidActionBean();
				moduleidBean.setId(rs.getString("id"));
				moduleidBean.setName(rs.getString("name"));
				myList.add(moduleidBean);
				moduleidBean = null;
			}
			rs.close();
			return myList;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}

	/**
	 * Loads one operation for editing; with no matching row, or an id that numeric rejects, the
	 * bean comes back with its fields unset, and if several rows matched the last one would win
	 * because the loop overwrites.
	 */
	public OperateUpdateActionBean select(String id) {
		OperateUpdateActionBean operateBean = new OperateUpdateActionBean();
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select id,module_id,name,class_name,method_name from s_operate where id=?";
			ResultSet rs = myData.executeQuery(sql, numeric(id));
			while (rs.next()) {
				operateBean.setId(rs.getString("id"));
				operateBean.setName(rs.getString("name"));
				operateBean.setModuleid(rs.getString("module_id"));
				operateBean.setClassname(rs.getString("class_name"));
				operateBean.setMethodname(rs.getString("method_name"));
			}
			return operateBean;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return operateBean;
	}

	public boolean update(String id, String name, String moduleid, String classname, String methodname) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			String sql1 = "update s_operate set module_id=?,name=?,class_name=?,method_name=? where id=?";
			// Values follow the placeholder order, with the id last for the where clause; a
			// non-numeric module id or id skips commit and returns false.
			myData.addBatch(sql1, numeric(moduleid), name, classname, methodname, numeric(id));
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
	 * Runs the same query and builds the same result as moduleidSelect.
	 */
	public ArrayList moduleidSelectForUpdate() {
		DataConfig myData = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select * from s_module";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				ModuleidActionBean moduleidBean = new ModuleidActionBean();
				moduleidBean.setId(rs.getString("id"));
				moduleidBean.setName(rs.getString("name"));
				myList.add(moduleidBean);
				moduleidBean = null;
			}
			rs.close();
			return myList;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}

	/**
	 * Queues one delete per id in one transaction, e.g. {"3","5"} adds two statements before a
	 * single commit; a non-numeric id skips commit and returns false, and an empty array commits
	 * nothing and returns true.
	 */
	public boolean delete(String[] id) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			for (int i = 0; i < id.length; i++) {
				String sql = "delete from s_operate where id=?";
				myData.addBatch(sql, numeric(id[i]));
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
	 * Returns every operation ordered by id, with only id, name and module id filled in.
	 */
	public ArrayList tree() {
		DataConfig myData = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select * from s_operate order by id ";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				OperateBean operateBean = new OperateBean();
				operateBean.setId(rs.getString("id"));
				operateBean.setName(rs.getString("name"));
				operateBean.setModuleId(rs.getString("module_id"));
				myList.add(operateBean);
				operateBean = null;
			}
			rs.close();
			return myList;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}

	/**
	 * Same as tree() but limited to one module; a non-numeric mid leaves the list empty.
	 */
	public ArrayList tree(String mid) {
		DataConfig myData = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select * from s_operate where module_Id=? order by id";
			ResultSet rs = myData.executeQuery(sql, numeric(mid));
			while (rs.next()) {
				OperateBean operateBean = new OperateBean();
				operateBean.setId(rs.getString("id"));
				operateBean.setName(rs.getString("name"));
				operateBean.setModuleId(rs.getString("module_id"));
				myList.add(operateBean);
				operateBean = null;
			}
			rs.close();
			return myList;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}

	/**
	 * Scans the whole table and matches ids as exact strings, putting each name at the index of
	 * its id, e.g. ids {"5","9"} with only row 5 named Add give {"Add", null}; ids with no row
	 * stay null, and the break fills only the first index when an id repeats.
	 */
	public String[] getOperateNames(String[] operateids) {
		DataConfig myData = new DataConfig();
		int size = operateids.length;
		String[] operateNames = new String[size];
		try {
			myData.openConnection();
			String sql = "select * from s_operate order by id ";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				for (int i = 0; i < size; i++) {
					if (rs.getString("id").equals(operateids[i])) {
						operateNames[i] = rs.getString("name");
						break;
					}
				}
			}
			rs.close();
			return operateNames;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return operateNames;
	}

	/**
	 * 通过模块id获得操作描述
	 * 
	 * @param id
	 *            模块ID
	 * @return ArrayList myList 操作bean的集合
	 */
	public ArrayList selectOperateById(String id) {
		// Only id and name are set on each bean; a non-numeric module id leaves the list empty.
		DataConfig myData = new DataConfig();
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			ResultSet rs = myData.executeQuery("select * from s_operate where module_id=?", numeric(id));
			while (rs.next()) {
				OperateSelectActionBean operate = new OperateSelectActionBean();
				operate.setId(rs.getString("id"));
				operate.setName(rs.getString("name"));
				myList.add(operate);
				operate = null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}
}
