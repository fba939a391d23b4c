package com.jaldarix.adminmanager.role.actionbean;

/**
 * 角色修改ActionBean
 * 
 */
public class RoleUpdateActionBean
{
	private static final long serialVersionUID = 1L;
	//角色ID
	private String id;
	//角色名称
	private String name;
	//角色备注
	private String remark;
	
	/**
	 * @return 获取角色ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 角色ID
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * @return 获取角色名称
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @param name 角色名称
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * @return 获取角色备注
	 */
	public String getRemark()
	{
		return remark;
	}
	
	/**
	 * @param remark 角色备注
	 */
	public void setRemark(String remark)
	{
		this.remark = remark;
	}
}
