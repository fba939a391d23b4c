package com.jaldarix.adminmanager.power.actionbean;

/**
 * 权限查询ActionBean
 * 
 */
public class PowerSelectActionBean
{
	private static final long serialVersionUID = 1L;
	//权限ID
	private String id;
	//角色名称
	private String rolename;
	//模块名称
	private String modulename;
	//操作名称
	private String operatename;
	//数据类型
	private String datatype;
	
	/**
	 * @return 获取权限ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 权限ID
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * @return 获取角色名称
	 */
	public String getRolename()
	{
		return rolename;
	}
	
	/**
	 * @param rolename 角色名称
	 */
	public void setRolename(String rolename)
	{
		this.rolename = rolename;
	}
	
	/**
	 * @return 获取模块名称
	 */
	public String getModulename()
	{
		return modulename;
	}
	
	/**
	 * @param modulename 模块名称
	 */
	public void setModulename(String modulename)
	{
		this.modulename = modulename;
	}
	
	/**
	 * @return 获取操作名称
	 */
	public String getOperatename()
	{
		return operatename;
	}
	
	/**
	 * @param operatename 操作名称
	 */
	public void setOperatename(String operatename)
	{
		this.operatename = operatename;
	}
	
	/**
	 * @return 获取数据类型
	 */
	public String getDatatype()
	{
		return datatype;
	}
	
	/**
	 * @param datatype 数据类型
	 */
	public void setDatatype(String datatype)
	{
		this.datatype = datatype;
	}
}
