package com.jaldarix.adminmanager.logoperate.actionbean;

/**
 * 操作日志查询ActionBean
 * 
 */
public class LogoperateSelectActionBean
{
	private static final long serialVersionUID = 1L;
	//日志ID
	private String id;
	//操作用户
	private String user_id;
	//操作类型
	private String type;
	//类名
	private String class_name;
	//方法名
	private String method_name;
	//方法参数
	private String method_parameter;
	//执行的SQL语句
	private String operate_sql;
	//操作时间
	private String operate_time;
	
	/**
	 * @return 获取日志ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 日志ID
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * @return 获取操作用户
	 */
	public String getUser_id()
	{
		return user_id;
	}
	
	/**
	 * @param user_id 操作用户
	 */
	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}
	
	/**
	 * @return 获取操作类型
	 */
	public String getType()
	{
		return type;
	}
	
	/**
	 * @param type 操作类型
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * @return 获取类名
	 */
	public String getClass_name()
	{
		return class_name;
	}
	
	/**
	 * @param class_name 类名
	 */
	public void setClass_name(String class_name)
	{
		this.class_name = class_name;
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
	 * @return 获取方法参数
	 */
	public String getMethod_parameter()
	{
		return method_parameter;
	}
	
	/**
	 * @param method_parameter 方法参数
	 */
	public void setMethod_parameter(String method_parameter)
	{
		this.method_parameter = method_parameter;
	}
	
	/**
	 * @return 获取执行的SQL语句
	 */
	public String getOperate_sql()
	{
		return operate_sql;
	}
	
	/**
	 * @param operate_sql 执行的SQL语句
	 */
	public void setOperate_sql(String operate_sql)
	{
		this.operate_sql = operate_sql;
	}
	
	/**
	 * @return 获取操作时间
	 */
	public String getOperate_time()
	{
		return operate_time;
	}
	
	/**
	 * @param operate_time 操作时间
	 */
	public void setOperate_time(String operate_time)
	{
		this.operate_time = operate_time;
	}
}
