package com.jaldarix.adminmanager.power.actionbean;

/**
 * 操作名称ActionBean
 * 
 */
public class OperatenameActionBean
{
	private static final long serialVersionUID = 1L;
	//操作ID
	private String id;
	//操作名称
	private String name;
	
	/**
	 * @return 获取操作ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 操作ID
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * @return 获取操作名称
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @param name 操作名称
	 */
	public void setName(String name)
	{
		this.name = name;
	}
}
