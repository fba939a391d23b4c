package com.jaldarix.adminmanager.left.actionbean;

/**
 * 顶层栏目ActionBean
 * 
 */
public class TitleBean
{
	private static final long serialVersionUID = 1L;
	//栏目ID
	private String id;
	//栏目名称
	private String name;
	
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
}
