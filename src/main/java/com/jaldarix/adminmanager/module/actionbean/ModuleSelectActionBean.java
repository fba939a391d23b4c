package com.jaldarix.adminmanager.module.actionbean;

/**
 * 结构模块查询ActionBean
 * 
 */
public class ModuleSelectActionBean
{
	private static final long serialVersionUID = 1L;
	//模块ID
	private String id;
	//模块名称
	private String name;
	
	/**
	 * @return 获取模块ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 模块ID
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * @return 获取模块名称
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @param name 模块名称
	 */
	public void setName(String name)
	{
		this.name = name;
	}
}
