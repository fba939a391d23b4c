package com.jaldarix.adminmanager.role;

import com.jaldarix.adminmanager.role.actionbean.RoleUpdateActionBean;

import java.util.ArrayList;

/**
 * 功能：角色接口
 * 用途：角色接口
 */
public interface IRole {
	
		/**
		 * 功能：查询符合条件的所有数据
		 * 参数：pageNo:页码
		 * 		order:顺序字段
		 * 		orderType:顺序类型
		 * 		searchField:搜索字段
		 * 		searchValue:搜索值
		 * 返回：ArrayList 根据条件查询的所有数据，保存在RoleSelectActionBean的List中
		*/ 
		public ArrayList select(int pageNo,String order,String orderType,String searchField, String searchValue);
		
		/**
		 * 功能：插入记录
		 * 参数：name存放的角色名
		 * 		remark:角色的描述
		 * 返回：boolean 插入的时候是否成功的结果
		*/ 
		public boolean insert(String name,String remark);
		
		
		/**
		 * Loads one role for the edit form. In Role, an unknown id or a database error gives a
		 * bean with all fields unset, never null.
		 */
		public RoleUpdateActionBean select(String id);
		
		/**
		 * 功能：更新
		 * 参数：id 角色号
		 * 		name 角色名
		 * 		remark 角色描述
		 * 返回：boolean 更新的时候是否成功的结果
		*/ 
		public boolean update(String id,String name,String remark);
		
		
		
		
		/**
		 * 功能：删除角色
		 * 参数：id 角色号
		 * 		 
		 * 返回：boolean 删除的时候是否成功的结果
		*/ 
		public boolean delete(String[] id);
		
	
}
