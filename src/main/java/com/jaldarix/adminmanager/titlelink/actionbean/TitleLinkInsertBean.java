package com.jaldarix.adminmanager.titlelink.actionbean;

/**
 * 栏目新增ActionBean
 * 
 */
public class TitleLinkInsertBean
{
	private static final long serialVersionUID = 1L;
	//菜单ID
	private String id;
	//菜单名称
	private String name;
	
	/**
	 * @return 获取菜单ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 菜单ID
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * @return 获取菜单名称
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @param name 菜单名称
	 */
	public void setName(String name)
	{
		this.name = name;
	}
}
