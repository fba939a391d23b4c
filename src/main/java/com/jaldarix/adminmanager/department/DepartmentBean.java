package com.jaldarix.adminmanager.department;

/**
 * 部门Bean
 * 
 */
public class DepartmentBean
{
	private static final long serialVersionUID = 1L;
	//部门ID
	private String id;
	//部门名称
	private String name;
	
	/**
	 * @return 获取部门ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 部门ID
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * @return 获取部门名称
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @param name 部门名称
	 */
	public void setName(String name)
	{
		this.name = name;
	}
}
