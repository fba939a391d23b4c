package com.jaldarix.adminmanager.module;

import com.jaldarix.adminmanager.module.actionbean.ModuleUpdateActionBean;

import java.util.ArrayList;

/**
 * 页面适配器结构模块接口
 */

public interface IModule{
	/**
	 * 查询结构模块
	 * @param pageNo 显示的页数
	 * @param order 排序字段
	 * @param orderType 排序方式
	 * @param searchField 查询字段
	 * @param searchValue 查询值
	 * @return 结构模块列表
	 */

	public ArrayList select(int pageNo,String order, String orderType,String searchField, String searchValue);

	/**
	 * 添加结构模块
	 * @param name 名称
	 * @param link 连接地址
	 * @param portal 首页地址
	 * @param isOpen 是否开放
	 * @return 模块id
	 */

	public String insert(String name,String link,String portal,String isOpen);

	/**
	 * 查询指定的结构模块
	 * @param id 结构模块的id
	 * @return 返回指定的结构模块的信息
	 */

	public ModuleUpdateActionBean select(String id);

	/**
	 * 更新结构模块
	 * @param id 结构模块id
	 * @param name 名称
	 * @param link 连接地址
	 * @param portal 首页地址
	 * @param isOpen 是否开放
	 * @return 更新是否成功
	 */

	public boolean update(String id,String name,String link,String portal,String isOpen);

	/**
	 * 删除结构模块
	 * @param id 结构模块id
	 * @return 删除是否成功
	 */

	public boolean delete(String[] id);

}
