package com.jaldarix.adminmanager.power_new.actionbean;

/**
 * 数据类型ActionBean
 * 
 */
public class DatatypeActionBean
{
	private static final long serialVersionUID = 1L;
	//数据类型
	private String type;
	//数据类型说明
	private String remark;
	
	/**
	 * @return 获取数据类型
	 */
	public String getType()
	{
		return type;
	}
	
	/**
	 * @param type 数据类型
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * @return 获取数据类型说明
	 */
	public String getRemark()
	{
		return remark;
	}
	
	/**
	 * @param remark 数据类型说明
	 */
	public void setRemark(String remark)
	{
		this.remark = remark;
	}
}
