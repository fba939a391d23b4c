/*
 * Decides whether a menu link may be shown by looking up the module it points to. Links not of the
 * form def.N or spe.N pass without a query.
 */
package com.jaldarix.personalsettings;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.genius.data.DataConfig;

/**
 * 个人设置
 * 
 */
public class PersonalSettings {
	/**
	 * 功能描述：判断菜单链接指向的模块是否可用
	 * 链接为def.N时对应普通模块（s_module），为spe.N时对应特殊模块（s_module2），
	 * 模块不存在或已关闭（is_open=1）时不可用；其他链接均可用
	 * @param url		菜单链接
	 * @return 可用返回true，否则返回false
	 */
	public static boolean checkChild(String url) {
		if (url == null) {
			return true;
		}
		String[] arr = url.split("\\.");
		// Only two-part links are looked up; "a.b.c" or a link without a dot returns true.
		if (arr.length != 2) {
			return true;
		}
		String table;
		if (arr[0].equals("def")) {
			table = "s_module";
		} else if (arr[0].equals("spe")) {
			table = "s_module2";
		} else {
			return true;
		}
		// A module counts as open when is_open is null or 0; no row, or an SQLException, leaves
		// the result false.
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select id from " + table
					+ " where (is_open is null or is_open=0) and id=?";
			ResultSet rs = myData.executeQuery(sql, arr[1]);
			if (rs.next()) {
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
}
