/*
 * Stand-in for Permission of the maker's org.genius library, which no registry
 * serves: whether a user's role is granted an operation (s_role_operate), and
 * the grant's s_id_array.
 */
package org.genius.power;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.genius.data.DataConfig;

public class Permission
{
	private boolean granted;
	private String idArray;

	public Permission(String userId, String className, String methodName)
	{
		// cglib 代理类名为 “真实类名$$...”
		int proxy = className.indexOf("$$");
		if (proxy > 0)
		{
			className = className.substring(0, proxy);
		}
		DataConfig myData = new DataConfig();
		try
		{
			myData.openConnection();
			PreparedStatement ps = myData.getConnection().prepareStatement(
					"select ro.s_id_array from s_role_operate ro,s_operate o,s_userinfo u"
					+ " where u.id=? and ro.role_id=u.role_id and ro.operate_id=o.id and o.class_name=? and o.method_name=?");
			ps.setString(1, userId);
			ps.setString(2, className);
			ps.setString(3, methodName);
			ResultSet rs = ps.executeQuery();
			if (rs.next())
			{
				granted = true;
				idArray = rs.getString(1);
			}
			rs.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			myData.closeConnection();
		}
	}

	public boolean pass()
	{
		return granted;
	}

	public String filter()
	{
		return idArray;
	}
}
