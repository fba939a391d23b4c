package com.jaldarix.adminmanager.module2.actionbean;

/**
 * 特殊模块修改ActionBean
 * 
 */
public class ModuleUpdateActionBean
{
	private static final long serialVersionUID = 1L;
	//模块ID
	private String id;
	//模块名称
	private String name;
	//模块路径
	private String link;
	//是否开放
	private String is_open;
	//首页地址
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
	 * @return 获取模块路径
	 */
	public String getLink()
	{
		return link;
	}
	
	/**
	 * @param link 模块路径
	 */
	public void setLink(String link)
	{
		this.link = link;
	}
	
	/**
	 * @return 获取是否开放
	 */
	public String getIs_open()
	{
		return is_open;
	}
	
	/**
	 * @param is_open 是否开放
	 */
	public void setIs_open(String is_open)
	{
		this.is_open = is_open;
	}
	
	/**
	 * @return 获取首页地址
	 */
	public String getPortal()
	{
		return portal;
	}
	
	/**
	 * @param portal 首页地址
	 */
	public void setPortal(String portal)
	{
		this.portal = portal;
	}
}
