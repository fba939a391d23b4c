/*
 * Checks login credentials against user tables and decides admin rights from a role value of "0".
 * check looks up s_userinfo by username and reports whether the row read last has the given
 * password and role_id "0". checkDeveloper does the same against s_d_userinfo by name and returns
 * a UserinfoBean for a matching row, or null. loginAdmin uses no database and only tests a
 * non-empty user name and a role id of "0". Each database method opens its own DataConfig
 * connection and closes it in finally.
 */
package com.jaldarix.adminmanager.login;

import com.jaldarix.adminmanager.userinfo.UserinfoBean;

import java.sql.ResultSet;

import org.genius.data.DataConfig;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class Login extends HibernateDaoSupport{

	/**
	 *	检测用户合法性，返回true是超级管理员，否则返回false
	 */
	public boolean check(String username,String password)
	{
		DataConfig myData = new DataConfig();
		ResultSet rs = null;
		boolean haveRight= false;
		try
		{
			myData.openConnection();
			String sql = "select * from s_userinfo where username=?";
			rs = myData.executeQuery(sql, username);
			while(rs.next())
			{
				// The stored password is trimmed before comparing but the argument is not, so
				// trailing padding in the column is ignored. A null password argument throws
				// inside the try and ends in the catch, giving false.
				if(password.equals(rs.getString("password").trim()) && rs.getString("role_id").equals("0"))
				{
					haveRight = true;
				}
				else
				{
					// Every row overwrites the flag, so when several rows share the username, the
					// last row read decides the result.
					haveRight = false;
				}	
			}
			rs.close();
			return haveRight;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{myData.closeConnection();}
		// Reached only after an exception; it returns whatever the flag held when the exception
		// was thrown.
		return haveRight;
	}
	
	/**
	 *	检测用户合法性，返回UserinfoBean
	 */
	public UserinfoBean checkDeveloper(String username,String password)
	{
		DataConfig myData = new DataConfig();
		ResultSet rs = null;
		UserinfoBean bean = null;
		try
		{
			myData.openConnection();
			String sql = "select * from s_d_userinfo where name=?";
			rs = myData.executeQuery(sql, username);
			while(rs.next())
			{
				// This table keeps the role in a column named role, not role_id.
				if(password.equals(rs.getString("password").trim()) && rs.getString("role").equals("0"))
				{
					// A new bean is built for each matching row, so the last match wins. Name and
					// password are copied from the arguments, not from the row.
					bean = new UserinfoBean();
					bean.setName(username);
					bean.setPassword(password);
					bean.setRoleId(rs.getString("role"));
				}
			}
			rs.close();
			return bean;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{myData.closeConnection();}
		// After an exception this returns the bean built so far, or null if no row matched before
		// it.
		return bean;
	}
	
	/**
	 *	检测用户合法性，返回true是超级管理员，否则返回false
	 */
	public static boolean loginAdmin(String username,String roleId)
	{
		// A null or empty name gives false, whatever the role. Otherwise the role id must equal
		// "0" exactly.
		if(username != null && username.length()>0)
		{
			if(roleId != null && roleId.length()>0 && roleId.equals("0"))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
}
