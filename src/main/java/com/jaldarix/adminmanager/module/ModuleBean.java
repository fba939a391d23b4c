package com.jaldarix.adminmanager.module;

/**
 * 结构模块Bean
 * 
 */
public class ModuleBean
{
	private static final long serialVersionUID = 1L;
	//模块ID
	private String id;
	//模块名称
	private String name;
	//上级模块ID
	private String parentId;
	//模块链接地址
	private String portal;
	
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
	
	/**
	 * @return 获取上级模块ID
	 */
	public String getParentId()
	{
		return parentId;
	}
	
	/**
	 * @param parentId 上级模块ID
	 */
	public void setParentId(String parentId)
	{
		this.parentId = parentId;
	}
	
	/**
	 * @return 获取模块链接地址
	 */
	public String getPortal()
	{
		return portal;
	}
	
	/**
	 * @param portal 模块链接地址
	 */
	public void setPortal(String portal)
	{
		this.portal = portal;
	}
}
