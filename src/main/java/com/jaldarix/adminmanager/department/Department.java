/*
 * Looks up a single department by id in s_department and copies its id and name into a
 * DepartmentBean, opening and closing its own DataConfig connection on each call.
 */
package com.jaldarix.adminmanager.department;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.genius.data.DataConfig;

/**
 * 部门信息
 * 
 */
public class Department {
	/**
	 * 功能描述：根据部门Id查询部门信息
	 * @param id		部门Id
	 * @return 部门信息（部门不存在时各属性为null）
	 */
	public DepartmentBean getDepartment(String id) {
		DepartmentBean departmentBean = new DepartmentBean();
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select id,name from s_department where id=?";
			ResultSet rs = myData.executeQuery(sql, id);
			// When several rows match, the last one read wins; when none match, the bean is
			// returned with null fields.
			while (rs.next()) {
				departmentBean.setId(rs.getString("id"));
				departmentBean.setName(rs.getString("name"));
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return departmentBean;
	}
}
