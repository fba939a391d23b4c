package com.jaldarix.adminmanager.loglogin.actionbean;

/**
 * 登录日志查询ActionBean
 * 
 */
public class LogloginSelectActionBean
{
	private static final long serialVersionUID = 1L;
	//日志ID
	private String id;
	//登录用户
	private String user_id;
	//登录类型
	private String type;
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
	 * @return 获取登录用户
	 */
	public String getUser_id()
	{
		return user_id;
	}
	
	/**
	 * @param user_id 登录用户
	 */
	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}
	
	/**
	 * @return 获取登录类型
	 */
	public String getType()
	{
		return type;
	}
	
	/**
	 * @param type 登录类型
	 */
	public void setType(String type)
	{
		this.type = type;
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
