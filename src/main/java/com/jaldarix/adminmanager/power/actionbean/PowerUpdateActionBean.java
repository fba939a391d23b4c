package com.jaldarix.adminmanager.power.actionbean;

/**
 * 权限修改ActionBean
 * 
 */
public class PowerUpdateActionBean
{
	private static final long serialVersionUID = 1L;
	//权限ID
	private String id;
	//角色ID
	private String roleId;
	//操作ID
	private String operateId;
	//操作名称
	private String operateName;
	//数据类型
	private String datatypeType;
	//数据ID
	private String sid;
	//数据内容
	private String sqlcontent;
	//数据ID类型
	private String sidtype;
	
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
	 * @return 获取角色ID
	 */
	public String getRoleId()
	{
		return roleId;
	}
	
	/**
	 * @param roleId 角色ID
	 */
	public void setRoleId(String roleId)
	{
		this.roleId = roleId;
	}
	
	/**
	 * @return 获取操作ID
	 */
	public String getOperateId()
	{
		return operateId;
	}
	
	/**
	 * @param operateId 操作ID
	 */
	public void setOperateId(String operateId)
	{
		this.operateId = operateId;
	}
	
	/**
	 * @return 获取操作名称
	 */
	public String getOperateName()
	{
		return operateName;
	}
	
	/**
	 * @param operateName 操作名称
	 */
	public void setOperateName(String operateName)
	{
		this.operateName = operateName;
	}
	
	/**
	 * @return 获取数据类型
	 */
	public String getDatatypeType()
	{
		return datatypeType;
	}
	
	/**
	 * @param datatypeType 数据类型
	 */
	public void setDatatypeType(String datatypeType)
	{
		this.datatypeType = datatypeType;
	}
	
	/**
	 * @return 获取数据ID
	 */
	public String getSid()
	{
		return sid;
	}
	
	/**
	 * @param sid 数据ID
	 */
	public void setSid(String sid)
	{
		this.sid = sid;
	}
	
	/**
	 * @return 获取数据内容
	 */
	public String getSqlcontent()
	{
		return sqlcontent;
	}
	
	/**
	 * @param sqlcontent 数据内容
	 */
	public void setSqlcontent(String sqlcontent)
	{
		this.sqlcontent = sqlcontent;
	}
	
	/**
	 * @return 获取数据ID类型
	 */
	public String getSidtype()
	{
		return sidtype;
	}
	
	/**
	 * @param sidtype 数据ID类型
	 */
	public void setSidtype(String sidtype)
	{
		this.sidtype = sidtype;
	}
}
