package com.jaldarix.adminmanager.titlelink.actionbean;

/**
 * 栏目修改ActionBean
 * 
 */
public class TitleLinkUpdateBean
{
	private static final long serialVersionUID = 1L;
	//栏目ID
	private String id;
	//栏目名称
	private String name;
	//关联菜单ID
	private String linkids;
	
	/**
	 * @return 获取栏目ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 栏目ID
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * @return 获取栏目名称
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @param name 栏目名称
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * @return 获取关联菜单ID
	 */
	public String getLinkids()
	{
		return linkids;
	}
	
	/**
	 * @param linkids 关联菜单ID
	 */
	public void setLinkids(String linkids)
	{
		this.linkids = linkids;
	}
}
