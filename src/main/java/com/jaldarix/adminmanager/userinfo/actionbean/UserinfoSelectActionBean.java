package com.jaldarix.adminmanager.userinfo.actionbean;

/**
 * 用户信息查询ActionBean
 * 
 */
public class UserinfoSelectActionBean
{
	private static final long serialVersionUID = 1L;
	//用户ID
	private String id;
	//用户名
	private String username;
	//姓名
	private String name;
	//部门名称
	private String departmentname;
	//角色名称
	private String rolename;
	//启用标志
	private String sign;
	
	/**
	 * @return 获取用户ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 用户ID
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * @return 获取用户名
	 */
	public String getUsername()
	{
		return username;
	}
	
	/**
	 * @param username 用户名
	 */
	public void setUsername(String username)
	{
		this.username = username;
	}
	
	/**
	 * @return 获取姓名
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @param name 姓名
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * @return 获取部门名称
	 */
	public String getDepartmentname()
	{
		return departmentname;
	}
	
	/**
	 * @param departmentname 部门名称
	 */
	public void setDepartmentname(String departmentname)
	{
		this.departmentname = departmentname;
	}
	
	/**
	 * @return 获取角色名称
	 */
	public String getRolename()
	{
		return rolename;
	}
	
	/**
	 * @param rolename 角色名称
	 */
	public void setRolename(String rolename)
	{
		this.rolename = rolename;
	}
	
	/**
	 * @return 获取启用标志
	 */
	public String getSign()
	{
		return sign;
	}
	
	/**
	 * @param sign 启用标志
	 */
	public void setSign(String sign)
	{
		this.sign = sign;
	}
}
