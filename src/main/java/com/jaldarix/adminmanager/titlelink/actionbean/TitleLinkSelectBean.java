package com.jaldarix.adminmanager.titlelink.actionbean;

/**
 * 栏目查询ActionBean
 * 
 */
public class TitleLinkSelectBean
{
	private static final long serialVersionUID = 1L;
	//栏目ID
	private String id;
	//栏目名称
	private String name;
	//关联菜单名称
	private String linknames;
	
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
	 * @return 获取关联菜单名称
	 */
	public String getLinknames()
	{
		return linknames;
	}
	
	/**
	 * @param linknames 关联菜单名称
	 */
	public void setLinknames(String linknames)
	{
		this.linknames = linknames;
	}
}
