package com.jaldarix.adminmanager.userinfo.actionbean;

/**
 * 角色名称ActionBean
 * 
 */
public class RolenameActionBean
{
	private static final long serialVersionUID = 1L;
	//角色ID
	private String id;
	//角色名称
	private String name;
	
	/**
	 * @return 获取角色ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 角色ID
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * @return 获取角色名称
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @param name 角色名称
	 */
	public void setName(String name)
	{
		this.name = name;
	}
}
