package com.jaldarix.adminmanager.dataanalysis.actionbean;

/**
 * 角色ActionBean
 * 
 */
public class RoleActionBean
{
	private static final long serialVersionUID = 1L;
	//ID
	private String id;
	//名称
	private String name;
	//样式
	private String style;
	
	/**
	 * @return 获取ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id ID
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * @return 获取名称
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @param name 名称
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * @return 获取样式
	 */
	public String getStyle()
	{
		return style;
	}
	
	/**
	 * @param style 样式
	 */
	public void setStyle(String style)
	{
		this.style = style;
	}
}
