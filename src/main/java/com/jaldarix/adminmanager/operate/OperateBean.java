package com.jaldarix.adminmanager.operate;

/**
 * 操作Bean
 * 
 */
public class OperateBean
{
	private static final long serialVersionUID = 1L;
	//操作ID
	private String id;
	//操作名称
	private String name;
	//所属模块ID
	private String moduleId;
	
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
	
	/**
	 * @return 获取所属模块ID
	 */
	public String getModuleId()
	{
		return moduleId;
	}
	
	/**
	 * @param moduleId 所属模块ID
	 */
	public void setModuleId(String moduleId)
	{
		this.moduleId = moduleId;
	}
}
