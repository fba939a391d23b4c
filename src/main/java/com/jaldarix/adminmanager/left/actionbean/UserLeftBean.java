package com.jaldarix.adminmanager.left.actionbean;

/**
 * 用户自定义菜单ActionBean
 * 
 */
public class UserLeftBean
{
	private static final long serialVersionUID = 1L;
	//自定义菜单ID
	private String id;
	//菜单名称
	private String name;
	//链接地址
	private String url;
	//打开目标
	private String target;
	
	/**
	 * @return 获取自定义菜单ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 自定义菜单ID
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
	
	/**
	 * @return 获取链接地址
	 */
	public String getUrl()
	{
		return url;
	}
	
	/**
	 * @param url 链接地址
	 */
	public void setUrl(String url)
	{
		this.url = url;
	}
	
	/**
	 * @return 获取打开目标
	 */
	public String getTarget()
	{
		return target;
	}
	
	/**
	 * @param target 打开目标
	 */
	public void setTarget(String target)
	{
		this.target = target;
	}
}
