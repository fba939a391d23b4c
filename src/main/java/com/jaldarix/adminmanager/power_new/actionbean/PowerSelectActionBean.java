package com.jaldarix.adminmanager.power_new.actionbean;

/**
 * 权限查询ActionBean
 * 
 */
public class PowerSelectActionBean
{
	private static final long serialVersionUID = 1L;
	//ID
	private String id;
	//操作名称
	private String name;
	//方法名
	private String method_name;
	//模块名称
	private String modulename;
	//是否已授权
	private String type;
	//数据内容
	private String sql;
	//数据类型
	private String datatype;
	//数据ID
	private String sid;
	
	/**
	 * @return 获取ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id ID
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
	 * @return 获取方法名
	 */
	public String getMethod_name()
	{
		return method_name;
	}
	
	/**
	 * @param method_name 方法名
	 */
	public void setMethod_name(String method_name)
	{
		this.method_name = method_name;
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
	 * @return 获取是否已授权
	 */
	public String getType()
	{
		return type;
	}
	
	/**
	 * @param type 是否已授权
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * @return 获取数据内容
	 */
	public String getSql()
	{
		return sql;
	}
	
	/**
	 * @param sql 数据内容
	 */
	public void setSql(String sql)
	{
		this.sql = sql;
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
}
