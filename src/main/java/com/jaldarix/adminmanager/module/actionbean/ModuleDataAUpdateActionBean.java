package com.jaldarix.adminmanager.module.actionbean;

/**
 * 结构模块数据分析适配器ActionBean
 * 
 */
public class ModuleDataAUpdateActionBean
{
	private static final long serialVersionUID = 1L;
	//数据分析ID
	private String id;
	//数据分析名称
	private String name;
	//模型名称
	private String modelName;
	//显示方式
	private String showtype;
	//显示字段
	private String fields;
	//已选中的显示字段
	private String fields2;
	//全部字段
	private String fieldsAll;
	//显示行数
	private String row;
	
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
	
	/**
	 * @return 获取显示方式
	 */
	public String getShowtype()
	{
		return showtype;
	}
	
	/**
	 * @param showtype 显示方式
	 */
	public void setShowtype(String showtype)
	{
		this.showtype = showtype;
	}
	
	/**
	 * @return 获取显示字段
	 */
	public String getFields()
	{
		return fields;
	}
	
	/**
	 * @param fields 显示字段
	 */
	public void setFields(String fields)
	{
		this.fields = fields;
	}
	
	/**
	 * @return 获取已选中的显示字段
	 */
	public String getFields2()
	{
		return fields2;
	}
	
	/**
	 * @param fields2 已选中的显示字段
	 */
	public void setFields2(String fields2)
	{
		this.fields2 = fields2;
	}
	
	/**
	 * @return 获取全部字段
	 */
	public String getFieldsAll()
	{
		return fieldsAll;
	}
	
	/**
	 * @param fieldsAll 全部字段
	 */
	public void setFieldsAll(String fieldsAll)
	{
		this.fieldsAll = fieldsAll;
	}
	
	/**
	 * @return 获取显示行数
	 */
	public String getRow()
	{
		return row;
	}
	
	/**
	 * @param row 显示行数
	 */
	public void setRow(String row)
	{
		this.row = row;
	}
}
