package com.jaldarix.adminmanager.userinfo;

import com.jaldarix.adminmanager.userinfo.actionbean.UserinfoUpdateActionBean;

import java.util.ArrayList;

/**
 * Operations on user accounts. select is overloaded: with paging, sort and search arguments it
 * returns a page of users, and with a single userId it returns one user for the update form.
 */
public interface IUserinfo {
	/**
	 * 功能描述：用户信息列表查询
	 * @param pageNO		页码
	 * @param sortkey		排序字段
	 * @param ordertype		升序或降序（true/false）
	 * @param searchfield	搜索条件
	 * @param searchvalue	搜索内容
	 */
	public ArrayList select(int pageNO, String sortkey, String ordertype,String searchfield,String searchvalue,String roleName);
	/**
	 * 功能描述：插入用户信息记录
	 * @param userName	用户名
	 * @param password		密码
	 * @param roleId		角色Id
	 * @param realName		真实姓名
	 * @param phone			固定电话
	 */
	public boolean insert(String userName,String password,String roleId,String realName, String phone);
	/**
	 * 功能描述：查询所有角色
	 */
	public ArrayList rolenameSelect();
	/**
	 * 功能描述：查询用户信息
	 * @param userId		用户Id
	 */
	public UserinfoUpdateActionBean select(String userId);
	/**
	 * 功能描述：更新用户信息
	 * @param userId		用户Id
	 * @param userName		用户名
	 * @param password		密码
	 * @param roleId		角色Id
	 * @param realName		真实姓名
	 * @param phone			固定电话
	 */
	public boolean update(String userId,String userName,String password,String roleId,String realName, String phone);
	/**
	 * 功能描述：获取所有对更新角色的权限
	 */
	public ArrayList rolenameSelectForUpdate();
	/**
	 * 功能描述：删除用户信息
	 * @param userId		用户ID
	 */
	public boolean delete(String userId[]);
}
