package com.jaldarix.adminmanager.left.actionbean;

/**
 * 左部菜单ActionBean
 * 
 */
public class LeftMenuBean
{
	private static final long serialVersionUID = 1L;
	//菜单ID
	private String id;
	//菜单序号
	private String rownum;
	//菜单名称
	private String name;
	//链接地址
	private String url;
	//链接名称
	private String urlName;
	//打开目标
	private String target;
	//父节点ID
	private String parent;
	//角色ID
	private String role;
	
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
	 * @return 获取菜单序号
	 */
	public String getRownum()
	{
		return rownum;
	}
	
	/**
	 * @param rownum 菜单序号
	 */
	public void setRownum(String rownum)
	{
		this.rownum = rownum;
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
	 * @return 获取链接名称
	 */
	public String getUrlName()
	{
		return urlName;
	}
	
	/**
	 * @param urlName 链接名称
	 */
	public void setUrlName(String urlName)
	{
		this.urlName = urlName;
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
	
	/**
	 * @return 获取父节点ID
	 */
	public String getParent()
	{
		return parent;
	}
	
	/**
	 * @param parent 父节点ID
	 */
	public void setParent(String parent)
	{
		this.parent = parent;
	}
	
	/**
	 * @return 获取角色ID
	 */
	public String getRole()
	{
		return role;
	}
	
	/**
	 * @param role 角色ID
	 */
	public void setRole(String role)
	{
		this.role = role;
	}
}
