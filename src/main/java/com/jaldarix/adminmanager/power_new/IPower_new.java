package com.jaldarix.adminmanager.power_new;

import com.jaldarix.adminmanager.power_new.actionbean.PowerUpdateActionBean;

import java.util.ArrayList;

/**
 * 此接口提供对权限添加、修改、删除、查询等操作的抽象访问方法
 * 
 */
public interface IPower_new
{
	/***************************************************************************
	 * 查询所有的Power
	 * 
	 * @param pageNo 页码
	 * @param order 排序字段名
	 * @param orderType 排序方式
	 * @param searchField 查询字段
	 * @param searchValue 查询字段的值
	 * @param roleId 角色ID
	 * @return 权限ArrayList集合
	 **************************************************************************/
	ArrayList select(
	        int pageNo,
	        String order,
	        String orderType,
	        String searchField,
	        String searchValue,
	        String roleId);
	
	/***************************************************************************
	 * 增加权限
	 * 
	 * @param rolename 操作权限表单名称
	 * @param sidtype 数据ID类型
	 * @param operateid 操作基本ID
	 * @param datatype 数据类型
	 * @param sid 数据ID
	 * @param sqlcontent 数据内容
	 * @return boolean值，插入成功则返回true，否则，返回false
	 **************************************************************************/
	boolean insert(
	        String rolename,
	        String sidtype,
	        String operateid,
	        String datatype,
	        String sid,
	        String sqlcontent);
	
	/***************************************************************************
	 * 获取数据类型名称列表
	 * 
	 * @return 数据类型名称列表
	 **************************************************************************/
	ArrayList datatypeSelect();
	
	/***************************************************************************
	 * 根据ID查询
	 * 
	 * @param myId ID
	 * @return 权限信息
	 **************************************************************************/
	PowerUpdateActionBean select(String myId);
	
	/***************************************************************************
	 * 修改权限信息
	 * 
	 * @param id Power_Name_Id
	 * @param roleId role_Id
	 * @param sidtype sid_Type
	 * @param operateId Operate_Id
	 * @param datatypeType dataType
	 * @param sid sId
	 * @param sqlcontent sqlContent
	 * @return boolean
	 **************************************************************************/
	boolean update(
	        String id,
	        String roleId,
	        String sidtype,
	        String operateId,
	        String datatypeType,
	        String sid,
	        String sqlcontent);
	
	/***************************************************************************
	 * 删除权限信息
	 * 
	 * @param myids 要删除的权限ID
	 * @return 如果删除成功返回true,否则返回false
	 **************************************************************************/
	boolean delete(String[] myids);
}
