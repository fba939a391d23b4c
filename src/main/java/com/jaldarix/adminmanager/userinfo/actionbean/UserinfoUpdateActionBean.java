package com.jaldarix.adminmanager.userinfo.actionbean;

/**
 * 用户信息修改ActionBean
 * 
 */
public class UserinfoUpdateActionBean
{
	private static final long serialVersionUID = 1L;
	//用户ID
	private String id;
	//姓名
	private String name;
	//用户名
	private String username;
	//密码
	private String password;
	//部门ID
	private String departmentid;
	//部门名称
	private String departmentname;
	//所属角色
	private String rolename;
	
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
	 * @return 获取密码
	 */
	public String getPassword()
	{
		return password;
	}
	
	/**
	 * @param password 密码
	 */
	public void setPassword(String password)
	{
		this.password = password;
	}
	
	/**
	 * @return 获取部门ID
	 */
	public String getDepartmentid()
	{
		return departmentid;
	}
	
	/**
	 * @param departmentid 部门ID
	 */
	public void setDepartmentid(String departmentid)
	{
		this.departmentid = departmentid;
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
	 * @return 获取所属角色
	 */
	public String getRolename()
	{
		return rolename;
	}
	
	/**
	 * @param rolename 所属角色
	 */
	public void setRolename(String rolename)
	{
		this.rolename = rolename;
	}
}
