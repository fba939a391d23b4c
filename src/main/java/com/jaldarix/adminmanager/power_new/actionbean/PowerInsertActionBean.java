package com.jaldarix.adminmanager.power_new.actionbean;

/**
 * 功能：新增权限的映射bean
 * 用途：映射新增权限时的表单
 */
public class PowerInsertActionBean
{
	/**
	 * This class implements no interface, so it is a plain form holder. Every field stays null
	 * until its setter runs, and setters store values exactly as given.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 角色名：rolename
	 */
	private String rolename;
	/**
	 * 操作id:operateid
	 */
	private String operateid;
	/**
	 * 数据类型
	 */
	private String datatype;
	
	/**
	 * sid and sqlcontent follow the same rule as the fields above: null until set, stored
	 * unchanged.
	 */
	private String sid;
	
	private String sqlcontent;
	/**
	 * 取得rolename属性
	 * @return 返回 rolename
	 */
	public String getRolename() {
		return rolename;
	}
	/**
	 * 设置rolename属性
	 * @param rolename 
	 */
	public void setRolename(String rolename) {
		this.rolename = rolename;
	}
	/**
	 * 取得operateid属性
	 * @return 返回 operateid
	 */
	public String getOperateid() {
		return operateid;
	}
	/**
	 * 设置operateid属性
	 * @param operateid 
	 */
	public void setOperateid(String operateid) {
		this.operateid = operateid;
	}
	/**
	 * 取得datatype属性
	 * @return 返回 datatype
	 */
	public String getDatatype() {
		return datatype;
	}
	/**
	 * 设置datatype属性
	 * @param datatype 
	 */
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getSqlcontent() {
		return sqlcontent;
	}
	public void setSqlcontent(String sqlcontent) {
		this.sqlcontent = sqlcontent;
	}
	
}
