package com.jaldarix.adminmanager.useronline.actionbean;

/**
 * 在线用户ActionBean
 * 
 */
public class UserOnLine
{
	private static final long serialVersionUID = 1L;
	//用户ID
	private String userid;
	//用户名
	private String username;
	//用户IP
	private String userip;
	//登录时间
	private String logindate;
	//会话ID
	private String sessionid;
	
	/**
	 * @return 获取用户ID
	 */
	public String getUserid()
	{
		return userid;
	}
	
	/**
	 * @param userid 用户ID
	 */
	public void setUserid(String userid)
	{
		this.userid = userid;
	}
	
	/**
	 * @return 获取用户名
	 */
	public String getUsername()
	{
		return username;
	}
	
	/**
	 * @param username 用户名
	 */
	public void setUsername(String username)
	{
		this.username = username;
	}
	
	/**
	 * @return 获取用户IP
	 */
	public String getUserip()
	{
		return userip;
	}
	
	/**
	 * @param userip 用户IP
	 */
	public void setUserip(String userip)
	{
		this.userip = userip;
	}
	
	/**
	 * @return 获取登录时间
	 */
	public String getLogindate()
	{
		return logindate;
	}
	
	/**
	 * @param logindate 登录时间
	 */
	public void setLogindate(String logindate)
	{
		this.logindate = logindate;
	}
	
	/**
	 * @return 获取会话ID
	 */
	public String getSessionid()
	{
		return sessionid;
	}
	
	/**
	 * @param sessionid 会话ID
	 */
	public void setSessionid(String sessionid)
	{
		this.sessionid = sessionid;
	}
}
