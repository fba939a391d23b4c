package com.jaldarix.adminmanager.operate.actionbean;

/**
 * 操作修改ActionBean
 * 
 */
public class OperateUpdateActionBean
{
	private static final long serialVersionUID = 1L;
	//操作ID
	private String id;
	//操作名称
	private String name;
	//所属模块ID
	private String moduleid;
	//类名
	private String classname;
	//方法名
	private String methodname;
	
	/**
	 * @return 获取操作ID
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @param id 操作ID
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
	 * @return 获取所属模块ID
	 */
	public String getModuleid()
	{
		return moduleid;
	}
	
	/**
	 * @param moduleid 所属模块ID
	 */
	public void setModuleid(String moduleid)
	{
		this.moduleid = moduleid;
	}
	
	/**
	 * @return 获取类名
	 */
	public String getClassname()
	{
		return classname;
	}
	
	/**
	 * @param classname 类名
	 */
	public void setClassname(String classname)
	{
		this.classname = classname;
	}
	
	/**
	 * @return 获取方法名
	 */
	public String getMethodname()
	{
		return methodname;
	}
	
	/**
	 * @param methodname 方法名
	 */
	public void setMethodname(String methodname)
	{
		this.methodname = methodname;
	}
}
