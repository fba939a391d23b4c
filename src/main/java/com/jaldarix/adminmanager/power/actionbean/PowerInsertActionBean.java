package com.jaldarix.adminmanager.power.actionbean;

/**
 * ActionBean
 * 
 */
public class PowerInsertActionBean
{
	private static final long serialVersionUID = 1L;
	//操作权限表单名称
	private String rolename;
	//操作基本ID
	private String operateid;
	//数据类型
	private String datatype;
	//数据ID
	private String sid;
	//数据内容
	private String sqlcontent;
	
	/**
	 * @return 操作权限表单名称
	 */
	public String getRolename()
	{
		// Fields have no defaults, so each getter returns null until its setter has been called.
		return rolename;
	}
	
	/**
	 * @param rolename 操作权限表单名称
	 */
	public void setRolename(String rolename)
	{
		// The value is stored as given, with no trimming or null check. The other setters work the
		// same way.
		this.rolename = rolename;
	}
	
	/**
	 * @return 获取操作基本ID
	 */
	public String getOperateid()
	{
		return operateid;
	}
	
	/**
	 * @param operateid 操作基本ID
	 */
	public void setOperateid(String operateid)
	{
		this.operateid = operateid;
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
}
