package com.jaldarix.adminmanager.userinfo;

/**
 * 用户信息Bean
 * 
 */
public class UserinfoBean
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
	private String departmentId;
	//角色ID
	private String roleId;
	//界面样式
	private String style;
	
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
	public String getDepartmentId()
	{
		return departmentId;
	}
	
	/**
	 * @param departmentId 部门ID
	 */
	public void setDepartmentId(String departmentId)
	{
		this.departmentId = departmentId;
	}
	
	/**
	 * @return 获取角色ID
	 */
	public String getRoleId()
	{
		return roleId;
	}
	
	/**
	 * @param roleId 角色ID
	 */
	public void setRoleId(String roleId)
	{
		this.roleId = roleId;
	}
	
	/**
	 * @return 获取界面样式
	 */
	public String getStyle()
	{
		return style;
	}
	
	/**
	 * @param style 界面样式
	 */
	public void setStyle(String style)
	{
		this.style = style;
	}
}
