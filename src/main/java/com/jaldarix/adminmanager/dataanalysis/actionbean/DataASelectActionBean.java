package com.jaldarix.adminmanager.dataanalysis.actionbean;

/**
 * 数据分析查询ActionBean
 * 
 */
public class DataASelectActionBean
{
	private static final long serialVersionUID = 1L;
	//数据分析ID
	private String id;
	//数据分析名称
	private String name;
	//模型名称
	private String modelName;
	
	/**
	 * @return 获取数据分析ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 数据分析ID
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * @return 获取数据分析名称
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @param name 数据分析名称
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * @return 获取模型名称
	 */
	public String getModelName()
	{
		return modelName;
	}
	
	/**
	 * @param modelName 模型名称
	 */
	public void setModelName(String modelName)
	{
		this.modelName = modelName;
	}
}
